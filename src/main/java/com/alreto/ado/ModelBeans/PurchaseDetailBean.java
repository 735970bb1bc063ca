/*
 * Accumulates the purchase summary as the purchase flow fills it in. setOutgoing and setReturning
 * store each leg in one call, addPassenger adds one ticket at a time to its type's totals, and
 * plain setters hold the coupon, services, subtotal and total. Nothing here derives subtotal or
 * total from the parts, so callers must set values that agree. The object crosses Android
 * components as a Parcelable by being written as one Gson JSON string and rebuilt from it.
 */
package com.alreto.ado.ModelBeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The summary of the purchase in progress: each leg's run (brand image, departure, origin and
 * destination) and totals without and with IVA, the passengers and totals by type, the coupon,
 * the additional services, the subtotal (without IVA) and the total.
 */
public class PurchaseDetailBean implements Parcelable {
    /**
     * The brand image URLs start as null, unlike the date, origin and destination strings, which
     * start empty so that a summary without a return leg shows blank text.
     */
    private String outgoingBrandImageUrl;
    private String outgoingDateAndTime = "";
    private String outgoingOrigin = "";
    private String outgoingDestination = "";
    private float outgoingNoTaxPriceTotal;
    private float outgoingTaxTotal;
    private String returningBrandImageUrl;
    private String returningDateAndTime = "";
    private String returningOrigin = "";
    private String returningDestination = "";
    private float returningNoTaxPriceTotal;
    private float returningTaxTotal;
    /**
     * The per-type counts and price sums start at 0 and only grow through addPassenger. Nothing
     * resets them, so reusing an instance for a new selection keeps the earlier tickets.
     */
    private int adultTotalQuantity;
    private float adultTotalPrice;
    private int kidTotalQuantity;
    private float kidTotalPrice;
    private int inapamTotalQuantity;
    private float inapamTotalPrice;
    private float couponTotal;
    private int additionalServicesQuantity;
    private float additionalServicesTotalPrice;
    private float subtotal;
    private float total;

    public String getOutgoingBrandImageUrl() { return outgoingBrandImageUrl; }
    public String getOutgoingDateAndTime() { return outgoingDateAndTime; }
    public String getOutgoingOrigin() { return outgoingOrigin; }
    public String getOutgoingDestination() { return outgoingDestination; }
    public float getOutgoingNoTaxPriceTotal() { return outgoingNoTaxPriceTotal; }
    public float getOutgoingTaxTotal() { return outgoingTaxTotal; }

    /** The outgoing run as the summary shows it, and its totals. */
    public void setOutgoing(String brandImageUrl, String dateAndTime, String origin, String destination, float noTaxPriceTotal, float taxTotal) {
        outgoingBrandImageUrl = brandImageUrl;
        outgoingDateAndTime = dateAndTime;
        outgoingOrigin = origin;
        outgoingDestination = destination;
        outgoingNoTaxPriceTotal = noTaxPriceTotal;
        outgoingTaxTotal = taxTotal;
    }

    public String getReturningBrandImageUrl() { return returningBrandImageUrl; }
    public String getReturningDateAndTime() { return returningDateAndTime; }
    public String getReturningOrigin() { return returningOrigin; }
    public String getReturningDestination() { return returningDestination; }
    public float getReturningNoTaxPriceTotal() { return returningNoTaxPriceTotal; }
    public float getReturningTaxTotal() { return returningTaxTotal; }

    /** The return run as the summary shows it, and its totals. */
    public void setReturning(String brandImageUrl, String dateAndTime, String origin, String destination, float noTaxPriceTotal, float taxTotal) {
        returningBrandImageUrl = brandImageUrl;
        returningDateAndTime = dateAndTime;
        returningOrigin = origin;
        returningDestination = destination;
        returningNoTaxPriceTotal = noTaxPriceTotal;
        returningTaxTotal = taxTotal;
    }

    public int getAdultTotalQuantity() { return adultTotalQuantity; }
    public float getAdultTotalPrice() { return adultTotalPrice; }
    public int getKidTotalQuantity() { return kidTotalQuantity; }
    public float getKidTotalPrice() { return kidTotalPrice; }
    public int getInapamTotalQuantity() { return inapamTotalQuantity; }
    public float getInapamTotalPrice() { return inapamTotalPrice; }

    /** Counts a ticket of the given passenger type (1 adult, 2 kid, 3 INAPAM) and its price. */
    public void addPassenger(int idTipoPasajero, float price) {
        // Any type id other than 2 or 3, including 1, 0 or an unknown id, is counted as an adult.
        // For example, addPassenger(2, 150f) then addPassenger(5, 300f) leaves kidTotalQuantity 1
        // with kidTotalPrice 150, and adultTotalQuantity 1 with adultTotalPrice 300.
        switch (idTipoPasajero) {
            case 2:
                kidTotalQuantity++;
                kidTotalPrice += price;
                break;
            case 3:
                inapamTotalQuantity++;
                inapamTotalPrice += price;
                break;
            default:
                adultTotalQuantity++;
                adultTotalPrice += price;
        }
    }

    public float getCouponTotal() { return couponTotal; }
    public void setCouponTotal(float couponTotal) { this.couponTotal = couponTotal; }

    public int getAdditionalServicesQuantity() { return additionalServicesQuantity; }
    public void setAdditionalServicesQuantity(int quantity) { additionalServicesQuantity = quantity; }
    public float getAdditionalServicesTotalPrice() { return additionalServicesTotalPrice; }
    public void setAdditionalServicesTotalPrice(float totalPrice) { additionalServicesTotalPrice = totalPrice; }

    public float getSubtotal() { return subtotal; }
    public void setSubtotal(float subtotal) { this.subtotal = subtotal; }

    public float getTotal() { return total; }
    public void setTotal(float total) { this.total = total; }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole object goes as a single JSON string, so there is no per-field write order to
        // keep in step with reading. Gson skips the static CREATOR. createFromParcel must read
        // back exactly one string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<PurchaseDetailBean> CREATOR = new Creator<PurchaseDetailBean>() {
        @Override
        public PurchaseDetailBean createFromParcel(Parcel in) {
            // Gson builds the instance through the default constructor and then sets the fields
            // found in the JSON. A plain Gson leaves null fields out when writing, so a date set
            // to null by setOutgoing comes back as the initial empty string.
            return new Gson().fromJson(in.readString(), PurchaseDetailBean.class);
        }

        @Override
        public PurchaseDetailBean[] newArray(int size) {
            // Android calls this when it needs an array of this type; it only allocates, and every
            // slot is null.
            return new PurchaseDetailBean[size];
        }
    };
}
