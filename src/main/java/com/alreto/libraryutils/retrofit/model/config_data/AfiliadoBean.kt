/*
 * Gson model for one float read from the "SALDO_BAJO" JSON field, left at 0.0f when that field is
 * absent.
 */
package com.alreto.libraryutils.retrofit.model.config_data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AfiliadoBean  {
    //region Members
    @Expose
    @SerializedName("SALDO_BAJO")
    var nivelSaldoBajo = 0.0f
        get() = field
        set(saldoBajo) {
            field = saldoBajo
        }
    //endregion
}
