package com.alreto.libraryutils.model.purchase_process;

import java.io.Serializable;

/** A promotion fare for adults (such as "Compra anticipada"): its prices, seats left and quantity taken. */
public class AdultPromotion implements Serializable {
    private String name;
    public int adultPromotionQuantity;
    public float adultPromotionUnitPrice;
    public float adultPromotionUnitPriceTax;
    public float adultPromotionNoTaxUnitPrice;
    public int adultPromotionAvailability;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
