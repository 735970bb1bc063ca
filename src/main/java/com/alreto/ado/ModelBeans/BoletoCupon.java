/*
 * Holds one coupon discount on one locked ticket and moves it between Android components as a
 * Parcelable. The only constructor reads a Parcel, and there are no setters, so the values stay as
 * read.
 */
package com.alreto.ado.ModelBeans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A locked ticket a coupon applies to: the coupon's code and id, its percentage (0 for a fixed
 * amount) and the amount it takes off the ticket.
 */
public class BoletoCupon implements Parcelable {
    private String idBoletoBloqueado;
    private String codigoUnico;
    private int idCodigoUnico;
    /**
     * A percentage. It is 0 when the discount is a fixed amount, and then impCodigoUnico alone
     * gives the discount.
     */
    private float porcCodigoUnico;
    private float impCodigoUnico;

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, an int, then two
     * floats. Changing either side alone shifts every later field.
     */
    protected BoletoCupon(Parcel in) {
        idBoletoBloqueado = in.readString();
        codigoUnico = in.readString();
        idCodigoUnico = in.readInt();
        porcCodigoUnico = in.readFloat();
        impCodigoUnico = in.readFloat();
    }

    public String getIdBoletoBloqueado() {
        return idBoletoBloqueado;
    }

    public String getCodigoUnico() {
        return codigoUnico;
    }

    public int getIdCodigoUnico() {
        return idCodigoUnico;
    }

    public float getPorcCodigoUnico() {
        return porcCodigoUnico;
    }

    public float getImpCodigoUnico() {
        return impCodigoUnico;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idBoletoBloqueado);
        dest.writeString(codigoUnico);
        dest.writeInt(idCodigoUnico);
        dest.writeFloat(porcCodigoUnico);
        dest.writeFloat(impCodigoUnico);
    }

    public static final Creator<BoletoCupon> CREATOR = new Creator<BoletoCupon>() {
        @Override
        public BoletoCupon createFromParcel(Parcel in) {
            return new BoletoCupon(in);
        }

        @Override
        public BoletoCupon[] newArray(int size) {
            return new BoletoCupon[size];
        }
    };
}
