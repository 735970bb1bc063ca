/*
 * Carries either a log-in or a sign-up, depending on which setters the caller fills. A log-in
 * needs only usuario and contrasenia, while a sign-up also sets the name fields, newsletter, grupo
 * and idPais, and later codigoVerificacion. Because it is Serializable, a BitacoraBean it holds
 * must also be serializable when an instance is serialized.
 */
package com.alreto.ado.ModelBeans;

import java.io.Serializable;

/**
 * A customer's log-in (usuario, contrasenia) or sign-up (with the name, newsletter choice, group,
 * country and, at confirmation, the verification code sent to the e-mail).
 */
public class UserRegisterBean implements Serializable {
    private String idEmpresa;
    private String usuario;
    private String contrasenia;
    private String nombre;
    private String apellidos;
    /**
     * The Boolean and Integer fields stay null until their setters run, so a log-in leaves
     * newsletter and idPais unset. Their setters take primitives and box them.
     */
    private Boolean newsletter;
    private String grupo;
    private Integer idPais;
    private String codigoVerificacion;
    private BitacoraBean bitacora;

    public void setIdEmpresa(String idEmpresa) { this.idEmpresa = idEmpresa; }

    public String getUsuario() { return usuario; }
    public void setUsuario(String usuario) { this.usuario = usuario; }

    public void setContrasenia(String contrasenia) { this.contrasenia = contrasenia; }
    public void setNombre(String nombre) { this.nombre = nombre; }
    public void setApellidos(String apellidos) { this.apellidos = apellidos; }
    public void setNewsletter(boolean newsletter) { this.newsletter = newsletter; }
    public void setGrupo(String grupo) { this.grupo = grupo; }
    public void setIdPais(int idPais) { this.idPais = idPais; }
    public void setCodigoVerificacion(String codigo) { this.codigoVerificacion = codigo; }
    public void setBitacora(BitacoraBean bitacora) { this.bitacora = bitacora; }
}
