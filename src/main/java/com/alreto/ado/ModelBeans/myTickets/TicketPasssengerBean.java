/*
 * Carries one passenger's ticket between Android components as a Parcelable. The no-argument
 * constructor serves the JSON mapping, while the Parcel constructor rebuilds the bean through
 * CREATOR from the three fields that writeToParcel wrote.
 */
package com.alreto.ado.ModelBeans.myTickets;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A passenger's ticket of a purchase order: its folio, seat and status.
 */
public class TicketPasssengerBean implements Parcelable {
    private String estatusBoleto;
    private String folioBoleto;
    private int asiento;

    public TicketPasssengerBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes: status, folio, then seat. A new field
     * must go at the same position in both places, or every later read gets a shifted value.
     */
    protected TicketPasssengerBean(Parcel in) {
        estatusBoleto = in.readString();
        folioBoleto = in.readString();
        asiento = in.readInt();
    }

    public static final Creator<TicketPasssengerBean> CREATOR = new Creator<TicketPasssengerBean>() {
        @Override
        public TicketPasssengerBean createFromParcel(Parcel in) { return new TicketPasssengerBean(in); }

        @Override
        public TicketPasssengerBean[] newArray(int size) { return new TicketPasssengerBean[size]; }
    };

    public String getEstatusBoleto() { return estatusBoleto; }

    public String getFolioBoleto() { return folioBoleto; }

    public int getAsiento() { return asiento; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(estatusBoleto);
        dest.writeString(folioBoleto);
        dest.writeInt(asiento);
    }
}
