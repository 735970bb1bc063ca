/*
 * Carries the data of an affiliate request as a plain bean that Gson turns to and from JSON: each
 * field's @SerializedName gives its JSON key, and @Expose keeps the field when Gson is built to
 * skip unannotated fields. Callers fill it through the setters and read it back through the
 * getters, with no checks or derived values in between.
 */
package com.alreto.ado.ModelBeans.recharge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alreto.ado.ModelBeans.BitacoraBean;

/**
 * Gson can build it through the implicit no-argument constructor, so a key missing from the JSON
 * leaves its int field at 0 and its String or BitacoraBean field null.
 */
public class AffiliateBean {

    @SerializedName("idEmpresa")
    @Expose
    private int idEmpresa;

    @SerializedName("usuario")
    @Expose
    private String usuario;

    @SerializedName("rol")
    @Expose
    private int rol;

    @SerializedName("numeroCuenta")
    @Expose
    private int numeroCuenta;

    @SerializedName("idCuentaAfiliacion")
    @Expose
    private int idCuentaAfiliacion;

    @SerializedName("idPuntoVenta")
    @Expose
    private int idPuntoVenta;

    @SerializedName("idPuntoVentaAfiliado")
    @Expose
    private int idPuntoVentaAfiliado;

    /**
     * Unlike the other ids, this one is a String, so it appears quoted in the JSON.
     */
    @SerializedName("idUsuarioAfiliado")
    @Expose
    private String idUsuarioAfiliado;

    /**
     * Nested object that Gson writes and reads as an inner JSON object under the key bitacora.
     */
    @SerializedName("bitacora")
    @Expose
    private BitacoraBean bitacora;

    public int getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getRol() {
        return rol;
    }

    public void setRol(int rol) {
        this.rol = rol;
    }

    public int getNumeroCuenta() {
        return numeroCuenta;
    }

    public void setNumeroCuenta(int numeroCuenta) {
        this.numeroCuenta = numeroCuenta;
    }

    public int getIdCuentaAfiliacion() {
        return idCuentaAfiliacion;
    }

    public void setIdCuentaAfiliacion(int idCuentaAfiliacion) {
        this.idCuentaAfiliacion = idCuentaAfiliacion;
    }

    public int getIdPuntoVenta() {
        return idPuntoVenta;
    }

    public void setIdPuntoVenta(int idPuntoVenta) {
        this.idPuntoVenta = idPuntoVenta;
    }

    public int getIdPuntoVentaAfiliado() {
        return idPuntoVentaAfiliado;
    }

    public void setIdPuntoVentaAfiliado(int idPuntoVentaAfiliado) {
        this.idPuntoVentaAfiliado = idPuntoVentaAfiliado;
    }

    public String getIdUsuarioAfiliado() {
        return idUsuarioAfiliado;
    }

    public void setIdUsuarioAfiliado(String idUsuarioAfiliado) {
        this.idUsuarioAfiliado = idUsuarioAfiliado;
    }

    public BitacoraBean getBitacora() {
        return bitacora;
    }

    public void setBitacora(BitacoraBean bitacora) {
        this.bitacora = bitacora;
    }

    @Override
    public String toString() {
        // Builds a debug text with the String fields in single quotes; a null field prints as
        // null, and bitacora uses its own toString.
        return "AffiliateBean{" +
                "idEmpresa=" + idEmpresa +
                ", usuario='" + usuario + '\'' +
                ", rol=" + rol +
                ", numeroCuenta=" + numeroCuenta +
                ", idCuentaAfiliacion=" + idCuentaAfiliacion +
                ", idPuntoVenta=" + idPuntoVenta +
                ", idPuntoVentaAfiliado=" + idPuntoVentaAfiliado +
                ", idUsuarioAfiliado='" + idUsuarioAfiliado + '\'' +
                ", bitacora=" + bitacora +
                '}';
    }
}
