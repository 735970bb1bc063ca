package com.alreto.ado.Factory;

import android.os.Parcel;

import com.alreto.libraryutils.model.purchase_process.PassengerBean;

import java.util.ArrayList;

/** Helpers of the purchase detail's ticket rows. */
public class TicketsFactory {

    /**
     * Gives the passenger the assistance choices of the row the user switched, on each leg both
     * have it: always the outgoing one, the return one when both have a return leg with its service.
     */
    public static void copyAdditionalServices(PassengerBean from, PassengerBean to) {
        to.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices()
                .setStatus(from.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().isStatus());
        if (from.getReturningPassengerTripInfoBean() != null && to.getReturningPassengerTripInfoBean() != null
                && from.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices() != null
                && to.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices() != null) {
            to.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices()
                    .setStatus(from.getReturningPassengerTripInfoBean().getTypePassengerBean().getAdditionalServices().isStatus());
        }
    }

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
