/*
 * Carries an affiliate's log-in to the server, filled only through setters. Gson writes each field
 * under its SerializedName key, so the JSON keys stay fixed even if a Java field is renamed. Only
 * usuario and contrasenia can be read back.
 */
package com.alreto.ado.ModelBeans;

import com.google.gson.annotations.SerializedName;

/**
 * Affiliate log-in request; the password travels encrypted with the key named by "llave".
 */
public class LoginAfiliadoBean {
    @SerializedName("idEmpresa")
    private int idEmpresa;
    @SerializedName("usuario")
    private String usuario;
    @SerializedName("contrasenia")
    private String contrasenia;
    /**
     * An int, so it holds 0 until setLlave runs, and Gson writes primitive fields whatever their
     * value.
     */
    @SerializedName("llave")
    private int llave;
    @SerializedName("bitacora")
    private BitacoraBean bitacora;

    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getContrasenia() {
        return contrasenia;
    }

    public void setContrasenia(String contrasenia) {
        this.contrasenia = contrasenia;
    }

    public void setLlave(int llave) {
        this.llave = llave;
    }

    public void setBitacora(BitacoraBean bitacora) {
        this.bitacora = bitacora;
    }
}
