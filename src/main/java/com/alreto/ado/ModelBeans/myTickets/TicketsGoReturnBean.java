/*
 * Bundles a name, a status flag, and go and return TicketPasssengerBean objects so the pair can
 * pass through an Android Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order, or values are read into the wrong fields.
 */
package com.alreto.ado.ModelBeans.myTickets;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketsGoReturnBean implements Parcelable {

    private String name;
    private boolean status = false;
    private TicketPasssengerBean ticketGo;
    private TicketPasssengerBean ticketReturn;

    public TicketsGoReturnBean() {
    }

    /**
     * Reads in the order written: name, status byte, go ticket, then return ticket.
     */
    protected TicketsGoReturnBean(Parcel in) {
        name = in.readString();
        // Any non-zero byte reads as true, and writeToParcel writes only 1 or 0.
        status = in.readByte() != 0;
        ticketGo = in.readParcelable(TicketPasssengerBean.class.getClassLoader());
        ticketReturn = in.readParcelable(TicketPasssengerBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<TicketsGoReturnBean> CREATOR = new Creator<TicketsGoReturnBean>() {
        @Override
        public TicketsGoReturnBean createFromParcel(Parcel in) {
            return new TicketsGoReturnBean(in);
        }

        @Override
        public TicketsGoReturnBean[] newArray(int size) {
            return new TicketsGoReturnBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public TicketPasssengerBean getTicketGo() {
        return ticketGo;
    }

    public void setTicketGo(TicketPasssengerBean ticketGo) {
        this.ticketGo = ticketGo;
    }

    public TicketPasssengerBean getTicketReturn() {
        return ticketReturn;
    }

    public void setTicketReturn(TicketPasssengerBean ticketReturn) {
        this.ticketReturn = ticketReturn;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeParcelable(ticketGo, flags);
        dest.writeParcelable(ticketReturn, flags);
    }
}
