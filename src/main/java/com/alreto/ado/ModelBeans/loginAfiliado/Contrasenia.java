/*
 * Maps the fechaVencimiento and mensajeVencimiento JSON keys to two strings. LoginAfiliadoBeanMain
 * nests this object under its contrasenia key.
 */
package com.alreto.ado.ModelBeans.loginAfiliado;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Contrasenia {

    /**
     * Kept as the raw string received. Nothing here parses it as a date, so its format is whatever
     * the JSON holds.
     */
    @SerializedName("fechaVencimiento")
    @Expose
    private String fechaVencimiento;
    @SerializedName("mensajeVencimiento")
    @Expose
    private String mensajeVencimiento;

    public String getFechaVencimiento() {
        return fechaVencimiento;
    }

    public void setFechaVencimiento(String fechaVencimiento) {
        this.fechaVencimiento = fechaVencimiento;
    }

    public String getMensajeVencimiento() {
        return mensajeVencimiento;
    }

    public void setMensajeVencimiento(String mensajeVencimiento) {
        this.mensajeVencimiento = mensajeVencimiento;
    }

}
