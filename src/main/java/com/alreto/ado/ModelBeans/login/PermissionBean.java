package com.alreto.ado.ModelBeans.login;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a profile menu: its id, its label and whether it is active.
 */
public class PermissionBean {
    @SerializedName("id")
    private int id;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("estatus")
    private boolean estatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setEstatus(boolean estatus) {
        this.estatus = estatus;
    }
}
