package com.alreto.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Mercado Pago, the outside payment provider, which cannot be had here (part of
 * StandInServer). It creates the checkout reference of a purchase (an id and a checkout address on
 * this machine) and validates its payment. It takes no money: a reference stays unpaid, and its
 * validation answers pending (01MPGE002), until a test pays it with payReference(id); then the
 * validation answers the sale, made once (StandInServer makes it a trip with TripsDesk.sold). A purchase without a reference is refused (01MPGE001),
 * and so is an amount other than the reference's (01MPGE003).
 */
class MercadoPagoDesk {
    private final String checkoutAddress;
    private final SecureRandom random = new SecureRandom();
    /** References by id: the purchase's transaction id ("numeroOperacion"), amount, paid and sale. */
    private final Map<String, JsonObject> references = new HashMap<>();
    /** The id of each purchase's latest reference, by transaction id. */
    private final Map<String, String> byPurchase = new HashMap<>();

    MercadoPagoDesk(String checkoutAddress) {
        this.checkoutAddress = checkoutAddress;
    }

    /** A new reference for the purchase; the answer is its checkout address. */
    String reference(JsonObject body) {
        String purchase = body.get("numeroOperacion").getAsString();
        double amount = Double.parseDouble(body.get("importeTotal").getAsString());
        String id = UUID.randomUUID().toString();
        JsonObject reference = new JsonObject();
        reference.addProperty("numeroOperacion", purchase);
        reference.addProperty("importeTotal", amount);
        reference.addProperty("pagada", false);
        references.put(id, reference);
        byPurchase.put(purchase, id);
        return checkoutAddress + id;
    }

    /** Approves the payment of a reference, as the buyer does on the checkout page. */
    void pay(String id) {
        JsonObject reference = references.get(id);
        if (reference == null) {
            throw new IllegalArgumentException("No existe la referencia " + id);
        }
        reference.addProperty("pagada", true);
    }

    /** The sale of the purchase once its reference is paid. */
    JsonObject validate(JsonObject body) {
        JsonObject reference = references.get(byPurchase.getOrDefault(body.get("numeroOperacion").getAsString(), ""));
        if (reference == null) {
            throw new StandInServer.Failure(404, "01MPGE001", "No existe una referencia de pago para esta compra");
        }
        if (reference.get("importeTotal").getAsDouble() != Double.parseDouble(body.get("importeTotal").getAsString())) {
            throw new StandInServer.Failure(400, "01MPGE003", "El importe no coincide con el de la referencia de pago");
        }
        if (!reference.get("pagada").getAsBoolean()) {
            throw new StandInServer.Failure(402, "01MPGE002", "Tu pago está pendiente en Mercado Pago");
        }
        if (!reference.has("venta")) {
            JsonObject sale = new JsonObject();
            sale.addProperty("numeroOperacion", String.valueOf(100000 + random.nextInt(900000)));
            sale.addProperty("numeroAutorizacion", String.valueOf(100000 + random.nextInt(900000)));
            sale.addProperty("importeTotal", String.format(java.util.Locale.US, "%.2f", reference.get("importeTotal").getAsDouble()));
            reference.add("venta", sale);
        }
        return reference.getAsJsonObject("venta");
    }
}
