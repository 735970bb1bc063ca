package com.alreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The stand-in's coupons (part of StandInServer), from the data file's "cupones": a code takes a
 * percentage ("porcentaje") or a fixed amount ("importe", at most the ticket's price) off each
 * locked ticket it is applied to, until its "vigencia" date. It applies only to the tickets whose
 * fare has no promotion; an unknown code is refused with "01CUPE002", an expired one with
 * "01CUPE003", and a code that applies to none of the tickets with "01CUPE004".
 */
class CouponDesk {
    private final JsonArray coupons;
    private final RunsDesk runs;

    CouponDesk(JsonArray coupons, RunsDesk runs) {
        this.coupons = coupons;
        this.runs = runs;
    }

    private JsonObject coupon(String code) {
        for (JsonElement element : coupons) {
            if (element.getAsJsonObject().get("codigo").getAsString().equalsIgnoreCase(code.trim())) {
                return element.getAsJsonObject();
            }
        }
        throw new StandInServer.Failure(404, "01CUPE002", "El código del cupón no existe");
    }

    /** The code applied to the given locked tickets (comma-separated ids): each ticket's discount. */
    JsonObject apply(JsonObject body) {
        JsonObject coupon = coupon(body.get("codigo").getAsString());
        if (LocalDate.parse(coupon.get("vigencia").getAsString()).isBefore(LocalDate.now())) {
            throw new StandInServer.Failure(409, "01CUPE003", "El cupón ya no está vigente");
        }
        JsonArray tickets = new JsonArray();
        for (String id : body.get("idsBoletos").getAsString().split(",")) {
            JsonObject ticket = id.isBlank() ? null : runs.lockedTicket(id.trim());
            if (ticket == null || ticket.get("idPromocion").getAsInt() != 0) {
                continue;
            }
            float price = ticket.get("total").getAsFloat();
            float percentage = coupon.has("porcentaje") ? coupon.get("porcentaje").getAsFloat() : 0f;
            float discount = coupon.has("porcentaje") ? Math.round(price * percentage) / 100f
                    : Math.min(coupon.get("importe").getAsFloat(), price);
            JsonObject applied = new JsonObject();
            applied.addProperty("idBoletoBloqueado", id.trim());
            applied.add("codigoUnico", coupon.get("codigo"));
            applied.add("idCodigoUnico", coupon.get("id"));
            applied.addProperty("porcCodigoUnico", percentage);
            applied.addProperty("impCodigoUnico", discount);
            tickets.add(applied);
        }
        if (tickets.size() == 0) {
            throw new StandInServer.Failure(409, "01CUPE004", "El cupón no aplica a los boletos de tu compra");
        }
        JsonObject content = new JsonObject();
        content.add("codigo", coupon.get("codigo"));
        content.add("boletos", tickets);
        return content;
    }
}
