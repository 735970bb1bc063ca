package com.alreto.libraryutils.model.purchase_process;

import java.io.Serializable;

/**
 * One run of a search as the server lists it (departure, arrival, brand, service, terminals, seats
 * left and the adult fare), and, once its seat map is read, its fares per passenger type with the
 * seats left at each and the quantities and totals of the purchase in progress.
 */
public class RunBean implements Serializable {
    public String idCorrida;
    public String fechaCorrida;
    public String horaCorrida;
    public String fechaLlegada;
    public String horaLlegada;
    /** The departure's time ("HH:mm"), and the arrival's date and time ("dd/MM/yyyy HH:mm"). */
    public String fecHorSal;
    public String fecHorLlegada;
    public String horaDisponibilidad;
    public int idMarca;
    public String marca;
    public int idClaseServicio;
    public String servicio;
    public int idOrigenTerminal;
    public int idDestinoTerminal;
    public String nombreOrigen;
    public String nombreDestino;
    public int asientosDisponibles;
    public float precio;
    public boolean indExcepcionIVA;

    public AdultPromotionSet adultPromotionSet = new AdultPromotionSet();
    public int adultPromotionAvailability;
    public int adultPromotionQuantity;
    public float adultPromotionTotalPriceWithTax;

    public float adultNormalUnitPrice;
    public float adultNormalUnitPriceTax;
    public float adultNormalNoTaxUnitPrice;
    public int adultNormalPurchaseAvailability;
    public int adultNormalPurchaseQuantity;
    public float adultNormalPurchaseTotalPrice;

    public float kidUnitPrice;
    public float kidUnitPriceTax;
    public float kidNoTaxUnitPrice;
    public int kidAvailability;
    public int kidQuantity;
    public float kidTotalPriceWithTax;

    public float inapamUnitPrice;
    public float inapamUnitPriceTax;
    public float inapamNoTaxUnitPrice;
    public int inapamAvailability;
    public int inapamQuantity;
    public float inapamTotalPriceWithTax;

    /** Adds a promotion fare for adults; a fare of the same name replaces the one before. */
    public void addAdultPromotionToSet(AdultPromotion adultPromotion) {
        adultPromotionSet.add(adultPromotion);
    }

    /**
     * Shares the requested passengers among the fares, each up to the seats left at it: adults
     * take the promotion fares first, cheapest first (unless onlyNormalFares), then the normal
     * fare; kids and INAPAM their own fare. Passengers no fare has room for are left out, so a
     * quantity below its request means the availability changed.
     */
    public void calculatePricing(int adults, int kids, int inapam, boolean onlyNormalFares) {
        int promotionAdults = adultPromotionSet.share(onlyNormalFares ? 0 : adults);
        adultPromotionAvailability = adultPromotionSet.getAdultPromotionTotalAvailability();
        adultPromotionQuantity = promotionAdults;
        adultPromotionTotalPriceWithTax = adultPromotionSet.getTotalPrice();
        adultNormalPurchaseQuantity = Math.min(adults - promotionAdults, adultNormalPurchaseAvailability);
        adultNormalPurchaseTotalPrice = adultNormalPurchaseQuantity * adultNormalUnitPrice;
        kidQuantity = Math.min(kids, kidAvailability);
        kidTotalPriceWithTax = kidQuantity * kidUnitPrice;
        inapamQuantity = Math.min(inapam, inapamAvailability);
        inapamTotalPriceWithTax = inapamQuantity * inapamUnitPrice;
    }

    // The route of a bought trip as its detail gives it (ActTravelDetail), for the favourite dialogs.
    public String imagenClaseServicio;
    public boolean isFavorite;

    public void setDescOrigenTerminal(String descOrigenTerminal) { nombreOrigen = descOrigenTerminal; }

    public void setDescDestinoTerminal(String descDestinoTerminal) { nombreDestino = descDestinoTerminal; }

    public void setImagenClaseServicio(String imagenClaseServicio) { this.imagenClaseServicio = imagenClaseServicio; }

    public int getIdOrigenTerminal() { return idOrigenTerminal; }

    public void setIdOrigenTerminal(int idOrigenTerminal) { this.idOrigenTerminal = idOrigenTerminal; }

    public int getIdDestinoTerminal() { return idDestinoTerminal; }

    public void setIdDestinoTerminal(int idDestinoTerminal) { this.idDestinoTerminal = idDestinoTerminal; }

    public int getIdMarca() { return idMarca; }

    public void setIdMarca(int idMarca) { this.idMarca = idMarca; }

    public void setIdClaseServicio(int idClaseServicio) { this.idClaseServicio = idClaseServicio; }

    public boolean isFavorite() { return isFavorite; }

    public void setIsFavorite(boolean isFavorite) { this.isFavorite = isFavorite; }
}
