/*
 * Represents one run of a paid order, with its tickets, as the card, PayPal and Mercado Pago
 * answers return it. It implements Parcelable with a CREATOR that builds instances through the
 * Parcel constructor, so it can be handed between Android components.
 */
package com.alreto.ado.ModelBeans.payment.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A run of a paid order, as the payment answers return it, with its tickets.
 */
public class PaymentTransferRun implements Parcelable {

    /**
     * There is no setter, so the list is set only when the answer is deserialized and is null
     * until then.
     */
    private ArrayList<PaymentTransferTicket> boletos;

    public PaymentTransferRun() {
    }

    protected PaymentTransferRun(Parcel in) {
    }

    public ArrayList<PaymentTransferTicket> getBoletos() {
        return boletos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentTransferRun> CREATOR = new Creator<PaymentTransferRun>() {
        @Override
        public PaymentTransferRun createFromParcel(Parcel in) {
            return new PaymentTransferRun(in);
        }

        @Override
        public PaymentTransferRun[] newArray(int size) {
            return new PaymentTransferRun[size];
        }
    };
}
