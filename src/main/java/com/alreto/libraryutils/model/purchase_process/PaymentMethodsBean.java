package com.alreto.libraryutils.model.purchase_process;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One way to pay within a payment method ("formasPago"), e.g. cash at Banamex or at other stores,
 * or a card brand, with the highest amount it takes.
 */
public class PaymentMethodsBean implements Parcelable {
    private int id;
    private String nombre;
    private String importeMaximo;

    public PaymentMethodsBean() {
    }

    protected PaymentMethodsBean(Parcel in) {
        id = in.readInt();
        nombre = in.readString();
        importeMaximo = in.readString();
    }

    public static final Creator<PaymentMethodsBean> CREATOR = new Creator<PaymentMethodsBean>() {
        @Override
        public PaymentMethodsBean createFromParcel(Parcel in) {
            return new PaymentMethodsBean(in);
        }

        @Override
        public PaymentMethodsBean[] newArray(int size) {
            return new PaymentMethodsBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getImporteMaximo() {
        return importeMaximo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nombre);
        dest.writeString(importeMaximo);
    }
}
