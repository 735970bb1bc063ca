package com.alreto.libraryutils.model.purchase_process;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A passenger of the purchase in progress: the name given on the passenger data screen, and the
 * trip info (fare, seat, ticket type) of the outgoing run and, on a round trip, of the return run.
 */
public class PassengerBean implements Parcelable {
    public String name;
    public String surname;
    public PassengerTripInfoBean outgoingPassengerTripInfoBean;
    private PassengerTripInfoBean returningPassengerTripInfoBean;
    /** The logged customer's saved passengers offered for this one; not parcelled. */
    private ArrayList<MyPassengersBean> myPassengersList;

    public PassengerBean() {
    }

    protected PassengerBean(Parcel in) {
        name = in.readString();
        surname = in.readString();
        outgoingPassengerTripInfoBean = (PassengerTripInfoBean) in.readSerializable();
        returningPassengerTripInfoBean = (PassengerTripInfoBean) in.readSerializable();
        asistencia = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public PassengerTripInfoBean getOutgoingPassengerTripInfoBean() {
        return outgoingPassengerTripInfoBean;
    }

    public PassengerTripInfoBean getReturningPassengerTripInfoBean() {
        return returningPassengerTripInfoBean;
    }

    public void setReturningPassengerTripInfoBean(PassengerTripInfoBean returningPassengerTripInfoBean) {
        this.returningPassengerTripInfoBean = returningPassengerTripInfoBean;
    }

    public ArrayList<MyPassengersBean> getMyPassengersList() {
        return myPassengersList;
    }

    public void setMyPassengersList(ArrayList<MyPassengersBean> myPassengersList) {
        this.myPassengersList = myPassengersList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeSerializable(outgoingPassengerTripInfoBean);
        dest.writeSerializable(returningPassengerTripInfoBean);
        dest.writeByte((byte) (asistencia ? 1 : 0));
    }

    public static final Creator<PassengerBean> CREATOR = new Creator<PassengerBean>() {
        @Override
        public PassengerBean createFromParcel(Parcel in) {
            return new PassengerBean(in);
        }

        @Override
        public PassengerBean[] newArray(int size) {
            return new PassengerBean[size];
        }
    };

    /** Whether the changed ticket this passenger takes had the total-assistance service (a ticket change). */
    public boolean asistencia;

    public void setName(String name) { this.name = name; }
    public void setOutgoingPassengerTripInfoBean(PassengerTripInfoBean outgoingPassengerTripInfoBean) { this.outgoingPassengerTripInfoBean = outgoingPassengerTripInfoBean; }
    public void setAsistencia(boolean asistencia) { this.asistencia = asistencia; }
}
