package com.alreto.ado.ModelBeans.loginAfiliado;

import com.google.gson.annotations.SerializedName;

/**
 * One menu permission of the affiliate; stored as JSON and read back as PermissionBean.
 */
public class Permiso {
    @SerializedName("id")
    private int id;
    @SerializedName("nombre")
    private String nombre;
    @SerializedName("estatus")
    private boolean estatus;
}
