/*
 * Maps a single float read from the JSON key SALDO_BAJO. @Expose matters only when Gson is built
 * to exclude unannotated fields.
 */
package com.alreto.ado.ModelBeans.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AfiliadoBean {

    @SerializedName("SALDO_BAJO")
    @Expose
    private float mNivelSaldoBajo;

    public float getNivelSaldoBajo() {
        return mNivelSaldoBajo;
    }

    public void setNivelSaldoBajo(float nivelSaldoBajo) {
        mNivelSaldoBajo = nivelSaldoBajo;
    }

}
