package com.alreto.ado.ModelBeans.register;

/**
 * Asks for a verification code to be sent to the e-mail (usuario) before an account is created.
 */
public class RegisterVerificationCode {
    private String operacion;
    private String usuario;
    private int idEmpresa;
    private boolean newsletter;

    public void setOperacion(String operacion) { this.operacion = operacion; }
    public void setUsuario(String usuario) { this.usuario = usuario; }
    public void setIdEmpresa(int idEmpresa) { this.idEmpresa = idEmpresa; }
    public void setNewsletter(boolean newsletter) { this.newsletter = newsletter; }
}
