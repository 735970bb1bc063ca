package com.alreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app server's payment side (part of StandInServer), seeded from the data file's
 * "pagos": the payment methods offered for a purchase's total (a method, and each of its ways to
 * pay, only up to its highest amount), and the reservation of a purchase to be paid in cash (way 1
 * at Banamex, 11 at other stores): a reservation number and the payment reference to give there,
 * with a 24-hour limit, mailed to the purchase's e-mail; a purchase is reserved once, asking again
 * answers the same reservation.
 * It takes no money: a reservation stays unpaid.
 */
class PaymentsDesk {
    private static final int CASH = 1;
    private final JsonArray methods;
    private final SecureRandom random = new SecureRandom();
    /** Reservations by the purchase's transaction id ("numeroOperacion"). */
    private final Map<String, JsonObject> reservations = new HashMap<>();
    private final java.util.function.BiConsumer<String, String> mail;

    PaymentsDesk(JsonArray methods, java.util.function.BiConsumer<String, String> mail) {
        this.methods = methods;
        this.mail = mail;
    }

    /** The methods that take the purchase's total, each with the ways to pay that take it. */
    JsonObject offered(JsonObject body) {
        double total = body.get("importeTotal").getAsDouble();
        if (total <= 0 || body.get("boletosIda").getAsInt() < 1) {
            throw new StandInServer.Failure(400, "01PAGE001", "La compra no tiene boletos o su importe no es válido");
        }
        JsonArray offered = new JsonArray();
        for (JsonElement element : methods) {
            JsonObject method = element.getAsJsonObject().deepCopy();
            JsonArray ways = new JsonArray();
            for (JsonElement way : method.getAsJsonArray("formasPago")) {
                if (total <= way.getAsJsonObject().get("importeMaximo").getAsDouble()) {
                    ways.add(way);
                }
            }
            if (ways.size() > 0) {
                method.add("formasPago", ways);
                offered.add(method);
            }
        }
        JsonObject main = new JsonObject();
        main.add("tipoPago", offered);
        return main;
    }

    /** Reserves the purchase to be paid in cash with the chosen way. */
    JsonObject reserve(JsonObject body) {
        String purchase = body.get("numeroOperacion").getAsString();
        if (purchase.isEmpty()) {
            throw new StandInServer.Failure(400, "01PAGE001", "La compra no tiene número de operación");
        }
        if (reservations.containsKey(purchase)) {
            return reservations.get(purchase);
        }
        double total = body.get("importeTotal").getAsDouble();
        JsonObject way = cashWay(body.get("idFormaPago").getAsInt());
        if (total <= 0 || total > way.get("importeMaximo").getAsDouble()) {
            throw new StandInServer.Failure(400, "01PAGE002", "El importe excede el máximo para pagar en " + way.get("nombre").getAsString());
        }
        JsonObject reservation = new JsonObject();
        reservation.addProperty("numeroReservacion", "R" + (10000000 + random.nextInt(90000000)));
        reservation.addProperty("referencia", String.format(Locale.US, "%010d%06d", random.nextInt(1000000000), random.nextInt(1000000)));
        reservation.addProperty("importeTotal", String.format(Locale.US, "%.2f", total));
        reservation.addProperty("fechaLimite", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)));
        reservation.addProperty("formaPago", way.get("nombre").getAsString());
        reservation.addProperty("correo", body.get("correo").getAsString());
        reservations.put(purchase, reservation);
        mail.accept(reservation.get("correo").getAsString(), "Tu reservación " + reservation.get("numeroReservacion").getAsString()
                + ": paga $" + reservation.get("importeTotal").getAsString() + " en " + way.get("nombre").getAsString()
                + " con la referencia " + reservation.get("referencia").getAsString() + " antes del " + reservation.get("fechaLimite").getAsString());
        return reservation;
    }

    private JsonObject cashWay(int id) {
        for (JsonElement method : methods) {
            if (method.getAsJsonObject().get("id").getAsInt() == CASH) {
                for (JsonElement way : method.getAsJsonObject().getAsJsonArray("formasPago")) {
                    if (way.getAsJsonObject().get("id").getAsInt() == id) {
                        return way.getAsJsonObject();
                    }
                }
            }
        }
        throw new StandInServer.Failure(400, "01PAGE003", "No se puede pagar en efectivo de esta forma");
    }
}
