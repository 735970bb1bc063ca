/*
 * Holds the affiliate's profile as read from the log-in answer. Each field takes the JSON key
 * named in its annotation and is exposed only through getters, so its values come from the JSON
 * mapping and app code never sets them.
 */
package com.alreto.ado.ModelBeans.loginAfiliado;

import com.google.gson.annotations.SerializedName;

/**
 * The affiliate's profile in the log-in answer. The balance is text such as "$ 1250.50".
 */
public class Perfil {
    @SerializedName("id")
    private int id;
    @SerializedName("numeroCuenta")
    private int numeroCuenta;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("apellidos")
    private String apellidos;
    @SerializedName("correo")
    private String correo;
    /**
     * Kept as display text, so the leading "$ " must be removed before the value is parsed as a
     * number, unlike the plain decimal of the balance answer.
     */
    @SerializedName("saldo")
    private String saldo;
    @SerializedName("idCuentaAfiliacion")
    private int idCuentaAfiliacion;
    @SerializedName("idPuntoVenta")
    private int idPuntoVenta;

    public int getId() { return id; }
    public int getNumeroCuenta() { return numeroCuenta; }
    public String getNombre() { return nombre; }
    public String getApellidos() { return apellidos; }
    public String getCorreo() { return correo; }
    public String getSaldo() { return saldo; }
    public int getIdCuentaAfiliacion() { return idCuentaAfiliacion; }
    public int getIdPuntoVenta() { return idPuntoVenta; }
}
