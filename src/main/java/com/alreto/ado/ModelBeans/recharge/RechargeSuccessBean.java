/*
 * Holds the details shown after a successful recharge, all as Strings, and implements Parcelable
 * so the whole object can travel through an Intent or Bundle. writeToParcel flattens the six
 * fields in a fixed order, and CREATOR rebuilds the object through the Parcel constructor, which
 * reads them back in that same order.
 */
package com.alreto.ado.ModelBeans.recharge;

import android.os.Parcel;
import android.os.Parcelable;

public class RechargeSuccessBean implements Parcelable {
    private String dateTime; //Fecha y hora operación
    private String numberAffilied; //Número afiliado
    private String numberOperation; //Número de operación
    private String numberAuthorization; //Número de autorización
    private String total; //Total operación
    private String urlShare; //Compartir Url

    public RechargeSuccessBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * alone would put, for example, the operation number into dateTime.
     */
    protected RechargeSuccessBean(Parcel in) {
        dateTime = in.readString();
        numberAffilied = in.readString();
        numberOperation = in.readString();
        numberAuthorization = in.readString();
        total = in.readString();
        urlShare = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<RechargeSuccessBean> CREATOR = new Creator<RechargeSuccessBean>() {
        @Override
        public RechargeSuccessBean createFromParcel(Parcel in) {
            return new RechargeSuccessBean(in);
        }

        @Override
        public RechargeSuccessBean[] newArray(int size) {
            return new RechargeSuccessBean[size];
        }
    };

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getNumberAffilied() {
        return numberAffilied;
    }

    public void setNumberAffilied(String numberAffilied) {
        this.numberAffilied = numberAffilied;
    }

    public String getNumberOperation() {
        return numberOperation;
    }

    public void setNumberOperation(String numberOperation) {
        this.numberOperation = numberOperation;
    }

    public String getNumberAuthorization() {
        return numberAuthorization;
    }

    public void setNumberAuthorization(String numberAuthorization) {
        this.numberAuthorization = numberAuthorization;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUrlShare() {
        return urlShare;
    }

    public void setUrlShare(String urlShare) {
        this.urlShare = urlShare;
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Null fields are fine here: writeString records them and readString returns them as null.
        parcel.writeString(dateTime);
        parcel.writeString(numberAffilied);
        parcel.writeString(numberOperation);
        parcel.writeString(numberAuthorization);
        parcel.writeString(total);
        parcel.writeString(urlShare);
    }
}
