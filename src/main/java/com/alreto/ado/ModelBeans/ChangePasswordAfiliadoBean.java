/*
 * Holds the body of an affiliate password change. A caller fills it through setters, and Gson
 * writes each field under its @SerializedName key. Only the three passwords have getters as well
 * as setters.
 */
package com.alreto.ado.ModelBeans;

import com.google.gson.annotations.SerializedName;

/**
 * Affiliate password change request; the three passwords travel encrypted with the key named by
 * "llave".
 */
public class ChangePasswordAfiliadoBean {
    /**
     * An int defaults to 0 and is always written. The object fields stay out of the JSON by Gson's
     * default until they are set.
     */
    @SerializedName("idEmpresa")
    private int idEmpresa;
    @SerializedName("usuario")
    private String usuario;
    @SerializedName("contraseniaActual")
    private String contraseniaActual;
    @SerializedName("contraseniaNueva")
    private String contraseniaNueva;
    @SerializedName("contraseniaConfirmacion")
    private String contraseniaConfirmacion;
    /**
     * Only identifies the key. The bean does no encryption, so the password fields must already
     * hold values produced with that key.
     */
    @SerializedName("llave")
    private int llave;
    /**
     * Serialized as a nested object under "bitacora". A null one is left out under Gson's default
     * settings.
     */
    @SerializedName("bitacora")
    private BitacoraBean bitacora;

    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getContraseniaActual() {
        return contraseniaActual;
    }

    public void setContraseniaActual(String contraseniaActual) {
        this.contraseniaActual = contraseniaActual;
    }

    public String getContraseniaNueva() {
        return contraseniaNueva;
    }

    public void setContraseniaNueva(String contraseniaNueva) {
        this.contraseniaNueva = contraseniaNueva;
    }

    public String getContraseniaConfirmacion() {
        return contraseniaConfirmacion;
    }

    public void setContraseniaConfirmacion(String contraseniaConfirmacion) {
        this.contraseniaConfirmacion = contraseniaConfirmacion;
    }

    public void setLlave(int llave) {
        this.llave = llave;
    }

    public void setBitacora(BitacoraBean bitacora) {
        this.bitacora = bitacora;
    }
}
