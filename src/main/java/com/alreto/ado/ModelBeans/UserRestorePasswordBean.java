package com.alreto.ado.ModelBeans;

/**
 * Asks for a new password for the customer's e-mail (usuario).
 */
public class UserRestorePasswordBean {
    private int idEmpresa;
    private String usuario;
    private BitacoraBean bitacora;

    public void setIdEmpresa(int idEmpresa) { this.idEmpresa = idEmpresa; }
    public void setUsuario(String usuario) { this.usuario = usuario; }
    public void setBitacora(BitacoraBean bitacora) { this.bitacora = bitacora; }
}
