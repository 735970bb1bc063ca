package com.alreto.ado.Factory;

import android.os.Parcel;

import com.alreto.libraryutils.model.purchase_process.PassengerBean;

import java.util.ArrayList;

/** Helpers of the purchase detail's ticket rows. */
public class TicketsFactory {

    /** A copy of the passengers (names and both legs' trip info) that the rows can change apart. */
    public static ArrayList<PassengerBean> toClonePassengerList(ArrayList<PassengerBean> passengers) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeTypedList(passengers);
            parcel.setDataPosition(0);
            return parcel.createTypedArrayList(PassengerBean.CREATOR);
        } finally {
            parcel.recycle();
        }
    }
}
