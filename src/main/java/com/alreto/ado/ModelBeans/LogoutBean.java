/*
 * Holds the fields of a log-out request, filled only through setters and written to JSON under the
 * SerializedName keys. Every field is an object type, so a field that is never set stays null
 * rather than taking a default such as 0.
 */
package com.alreto.ado.ModelBeans;

import com.google.gson.annotations.SerializedName;

/**
 * Log-out request; a customer's (rol 0) also names the user's id, the session and its refresh token.
 */
public class LogoutBean {
    /**
     * Integer rather than int, so an unset company id stays null instead of 0.
     */
    @SerializedName("idEmpresa")
    private Integer idEmpresa;
    @SerializedName("usuario")
    private String usuario;
    @SerializedName("bitacora")
    private BitacoraBean bitacora;
    @SerializedName("correo")
    private String correo;
    @SerializedName("idUsuario")
    private String idUsuario;
    @SerializedName("idSesion")
    private String idSesion;
    /**
     * The refresh token; its setter is named setrToken, keeping the field's lower-case r.
     */
    @SerializedName("rToken")
    private String rToken;

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setBitacora(BitacoraBean bitacora) {
        this.bitacora = bitacora;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public void setIdSesion(String idSesion) {
        this.idSesion = idSesion;
    }

    public void setrToken(String rToken) {
        this.rToken = rToken;
    }
}
