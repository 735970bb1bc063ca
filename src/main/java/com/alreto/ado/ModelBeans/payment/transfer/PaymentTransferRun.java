package com.alreto.ado.ModelBeans.payment.transfer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A run of a paid order, as the payment answers return it.
 */
public class PaymentTransferRun implements Parcelable {

    public PaymentTransferRun() {
    }

    protected PaymentTransferRun(Parcel in) {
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
