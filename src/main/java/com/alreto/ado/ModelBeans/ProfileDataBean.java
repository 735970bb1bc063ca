/*
 * Carries a customer's profile both ways: its getters expose the received client data to the form,
 * and its setters fill in the edited values plus operacion and idEmpresa before an update.
 */
package com.alreto.ado.ModelBeans;

/**
 * A customer's profile: sent to update it (operacion "actualizar"), received as the client data.
 */
public class ProfileDataBean {
    private String operacion;
    /**
     * An Integer field behind a setter that takes int, so it is null until setIdEmpresa runs and
     * is autoboxed afterwards.
     */
    private Integer idEmpresa;
    private String idUsuario;
    private String correo;
    private String nombre;
    private String apellidos;
    private String genero;
    private String celular;
    private String codigoPais;
    private String fechaNacimiento;
    private String cp;
    /**
     * A Boolean object, so it can be null when no newsletter choice has been received.
     * getNewsletter maps that null to false through Boolean.TRUE.equals, so only a stored true
     * reads as true.
     */
    private Boolean newsletter;

    public void setOperacion(String operacion) { this.operacion = operacion; }
    public void setIdEmpresa(int idEmpresa) { this.idEmpresa = idEmpresa; }

    public String getIdUsuario() { return idUsuario; }
    public void setIdUsuario(String idUsuario) { this.idUsuario = idUsuario; }

    /**
     * No setter exists for correo, so this class itself only ever reads it.
     */
    public String getCorreo() { return correo; }

    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }

    public String getApellidos() { return apellidos; }
    public void setApellidos(String apellidos) { this.apellidos = apellidos; }

    public String getGenero() { return genero; }
    public void setGenero(String genero) { this.genero = genero; }

    public String getCelular() { return celular; }
    public void setCelular(String celular) { this.celular = celular; }

    public String getCodigoPais() { return codigoPais; }
    public void setCodigoPais(String codigoPais) { this.codigoPais = codigoPais; }

    public String getFechaNacimiento() { return fechaNacimiento; }
    public void setFechaNacimiento(String fechaNacimiento) { this.fechaNacimiento = fechaNacimiento; }

    public String getCp() { return cp; }
    public void setCp(String cp) { this.cp = cp; }

    public boolean getNewsletter() { return Boolean.TRUE.equals(newsletter); }
    public void setNewsletter(boolean newsletter) { this.newsletter = newsletter; }
}
