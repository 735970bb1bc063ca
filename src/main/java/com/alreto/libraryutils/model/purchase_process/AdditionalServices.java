package com.alreto.libraryutils.model.purchase_process;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An additional service a ticket can carry (the total assistance): its id, name and price, and
 * whether the passenger took it. A ticket without one has an empty name.
 */
public class AdditionalServices implements Parcelable, Serializable {
    public int id;
    public String name = "";
    public float price;
    private boolean status;

    public AdditionalServices() {
    }

    protected AdditionalServices(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readFloat();
        status = in.readByte() != 0;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeFloat(price);
        dest.writeByte((byte) (status ? 1 : 0));
    }

    public static final Creator<AdditionalServices> CREATOR = new Creator<AdditionalServices>() {
        @Override
        public AdditionalServices createFromParcel(Parcel in) {
            return new AdditionalServices(in);
        }

        @Override
        public AdditionalServices[] newArray(int size) {
            return new AdditionalServices[size];
        }
    };
}
