package com.alreto.libraryutils.model.purchase_process;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A run's adult promotion fares, cheapest first. The promotion passengers are numbered from 0 in
 * that order: the first ones take the cheapest fare up to its quantity, and so on.
 */
public class AdultPromotionSet implements Serializable {
    private final List<AdultPromotion> promotions = new ArrayList<>();

    void add(AdultPromotion promotion) {
        promotions.removeIf(other -> other.getName().equals(promotion.getName()));
        promotions.add(promotion);
        promotions.sort(Comparator.comparingDouble(other -> other.adultPromotionUnitPrice));
    }

    /** Gives each fare, cheapest first, as many of the adults as it has seats; returns how many it placed. */
    int share(int adults) {
        int placed = 0;
        for (AdultPromotion promotion : promotions) {
            promotion.adultPromotionQuantity = Math.min(adults - placed, promotion.adultPromotionAvailability);
            placed += promotion.adultPromotionQuantity;
        }
        return placed;
    }

    float getTotalPrice() {
        float total = 0f;
        for (AdultPromotion promotion : promotions) {
            total += promotion.adultPromotionQuantity * promotion.adultPromotionUnitPrice;
        }
        return total;
    }

    private AdultPromotion promotionForPassenger(int passenger) {
        int first = 0;
        for (AdultPromotion promotion : promotions) {
            if (passenger < first + promotion.adultPromotionQuantity) {
                return promotion;
            }
            first += promotion.adultPromotionQuantity;
        }
        throw new IndexOutOfBoundsException("No promotion passenger " + passenger);
    }

    public String getAdultPromotionNameForPassenger(int passenger) {
        return promotionForPassenger(passenger).getName();
    }

    public float getAdultPromotionUnitPriceForPassenger(int passenger) {
        return promotionForPassenger(passenger).adultPromotionUnitPrice;
    }

    public float getAdultPromotionUnitPriceTaxForPassenger(int passenger) {
        return promotionForPassenger(passenger).adultPromotionUnitPriceTax;
    }

    public float getAdultPromotionNoTaxUnitPriceForPassenger(int passenger) {
        return promotionForPassenger(passenger).adultPromotionNoTaxUnitPrice;
    }

    public int getAdultPromotionTotalAvailability() {
        int seats = 0;
        for (AdultPromotion promotion : promotions) {
            seats += promotion.adultPromotionAvailability;
        }
        return seats;
    }
}
