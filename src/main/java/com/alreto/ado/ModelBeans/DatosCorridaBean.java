/*
 * Holds search parameters for runs, passed between Android screens as a Parcelable. All five
 * fields are final and set only by the constructor. writeToParcel and CREATOR move the same values
 * in the same order.
 */
package com.alreto.ado.ModelBeans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A search of runs: origin and destination ids, the outgoing date ("dd/MM/yyyy HH:mm"), the return
 * date on a round trip, and when the search was made.
 */
public class DatosCorridaBean implements Parcelable {
    private final String idOrigen;
    private final String idDestino;
    private final String fechaIda;
    /**
     * When null, Parcel's writeString and readString carry the null through unchanged.
     */
    private final String fechaRegreso;
    /**
     * No getter exposes it, but it still travels in the Parcel.
     */
    private final String fechaConsulta;

    public DatosCorridaBean(String idOrigen, String idDestino, String fechaIda, String fechaRegreso, String fechaConsulta) {
        this.idOrigen = idOrigen;
        this.idDestino = idDestino;
        this.fechaIda = fechaIda;
        this.fechaRegreso = fechaRegreso;
        this.fechaConsulta = fechaConsulta;
    }

    public String getIdOrigen() { return idOrigen; }
    public String getIdDestino() { return idDestino; }
    public String getFechaIda() { return fechaIda; }
    public String getFechaRegreso() { return fechaRegreso; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idOrigen);
        dest.writeString(idDestino);
        dest.writeString(fechaIda);
        dest.writeString(fechaRegreso);
        dest.writeString(fechaConsulta);
    }

    public static final Creator<DatosCorridaBean> CREATOR = new Creator<DatosCorridaBean>() {
        @Override
        public DatosCorridaBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five readString calls fill idOrigen,
            // idDestino, fechaIda, fechaRegreso and fechaConsulta in the order writeToParcel wrote
            // them. Reordering the constructor parameters would silently swap fields.
            return new DatosCorridaBean(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public DatosCorridaBean[] newArray(int size) {
            return new DatosCorridaBean[size];
        }
    };
}
