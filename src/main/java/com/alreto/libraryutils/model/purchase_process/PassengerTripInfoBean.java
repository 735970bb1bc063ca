package com.alreto.libraryutils.model.purchase_process;

import java.io.Serializable;

/**
 * A passenger's place on one run: the passenger type and fare name ("Adulto", "Precio Normal";
 * a promotion's name for both), the fare's unit prices, the seats left at that fare, the seat
 * chosen (0 while none) and, once chosen, the ticket type sold for it.
 */
public class PassengerTripInfoBean implements Serializable {
    public String passengerTypeString;
    public String nameComplement;
    public int passengerTypeId;
    private Float unitPrice;
    public float unitPriceTax;
    public float noTaxUnitPrice;
    public int availability;
    public int seatNumber;
    public TypePassengerBean typePassengerBean;

    public Float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPassengerTypeString() {
        return passengerTypeString;
    }

    public int getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public TypePassengerBean getTypePassengerBean() {
        return typePassengerBean;
    }

    public int getAvailability() { return availability; }
    public void setAvailability(int availability) { this.availability = availability; }
    public int getPassengerTypeId() { return passengerTypeId; }
    public void setPassengerTypeId(int passengerTypeId) { this.passengerTypeId = passengerTypeId; }
    public void setPassengerTypeString(String passengerTypeString) { this.passengerTypeString = passengerTypeString; }
    public void setTypePassengerBean(TypePassengerBean typePassengerBean) { this.typePassengerBean = typePassengerBean; }
    public float getUnitPriceTax() { return unitPriceTax; }
    public void setUnitPriceTax(float unitPriceTax) { this.unitPriceTax = unitPriceTax; }
    public float getNoTaxUnitPrice() { return noTaxUnitPrice; }
    public void setNoTaxUnitPrice(float noTaxUnitPrice) { this.noTaxUnitPrice = noTaxUnitPrice; }
}
