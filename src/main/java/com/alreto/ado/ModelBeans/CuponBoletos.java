package com.alreto.ado.ModelBeans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A coupon code the server applied: the locked tickets it applies to, each with its discount. */
public class CuponBoletos implements Parcelable {
    private String codigo;
    private ArrayList<BoletoCupon> boletos = new ArrayList<>();

    protected CuponBoletos(Parcel in) {
        codigo = in.readString();
        boletos = in.createTypedArrayList(BoletoCupon.CREATOR);
    }

    public String getCodigo() {
        return codigo;
    }

    public ArrayList<BoletoCupon> getBoletos() {
        return boletos;
    }

    /** The discount on the given locked ticket, or null when the coupon does not apply to it. */
    public BoletoCupon find(String idBoletoBloqueado) {
        for (BoletoCupon boleto : boletos) {
            if (boleto.getIdBoletoBloqueado().equals(idBoletoBloqueado)) {
                return boleto;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codigo);
        dest.writeTypedList(boletos);
    }

    public static final Creator<CuponBoletos> CREATOR = new Creator<CuponBoletos>() {
        @Override
        public CuponBoletos createFromParcel(Parcel in) {
            return new CuponBoletos(in);
        }

        @Override
        public CuponBoletos[] newArray(int size) {
            return new CuponBoletos[size];
        }
    };
}
