/*
 * Holds the id of a travel cancellation transaction, mapped by Gson from the
 * idTransaccionCancelacion key, and implements Serializable so it can go through Java
 * serialization, such as Bundle extras.
 */
package com.alreto.ado.ModelBeans.travels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TravelCancellationModel implements Serializable {

    @SerializedName("idTransaccionCancelacion")
    @Expose
    private String idTransaccionCancelacion;

    public String getIdTransaccionCancelacion() {
        return idTransaccionCancelacion;
    }

    public void setIdTransaccionCancelacion(String idTransaccionCancelacion) {
        this.idTransaccionCancelacion = idTransaccionCancelacion;
    }
}
