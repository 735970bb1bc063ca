package com.alreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The app server's card and bank transfer side (part of StandInServer); the bank behind a card is
 * an outside payment provider and is not rebuilt: a charge stays pending until a test's own call
 * approves it (approve, or completeChallenge for a card that asks for 3DS). From the data file's
 * "tarjetas": the BINs it knows (bank, brand, nature, institution type), the cards the bank
 * declines, the cards that ask for 3DS, and the accounts that take transfers. Paths:
 * pagos/tarjeta/bines (BIN lookup), pagos/tarjeta/validacion (checks the card: number, security
 * code, expiry; a declined card gets 01PAGE005; a 3DS card without the holder's phone and mail
 * gets 01CPAE003, with them its challenge), pagos/tarjeta/consulta (the outcome after 3DS: "0"
 * authorized, 01PAGE004 pending), pagos/tarjeta/confirmacion (the sale, once the bank
 * authorized), pagos/transferencia/referencia (the reference to pay a purchase by transfer).
 */
public class CardDesk {
    private final JsonArray bins;
    private final Set<String> declined = new HashSet<>();
    private final Set<String> threeDS = new HashSet<>();
    private final JsonObject accounts;
    private final String baseUrl;
    /** Per purchase (idTransaccion): its card payment, with "estado" VALIDADA, DESAFIO, AUTORIZADA or PAGADA. */
    private final Map<String, JsonObject> payments = new HashMap<>();
    private final Map<String, JsonObject> references = new HashMap<>();

    CardDesk(JsonObject data, String baseUrl) {
        bins = data.getAsJsonArray("bines");
        data.getAsJsonArray("declinadas").forEach(card -> declined.add(card.getAsString()));
        data.getAsJsonArray("con3ds").forEach(card -> threeDS.add(card.getAsString()));
        accounts = data.getAsJsonObject("transferencia");
        this.baseUrl = baseUrl;
    }

    /** The bank authorizes the purchase's card charge (a test's own call). */
    public synchronized void approve(String purchase) {
        JsonObject payment = payments.get(purchase);
        if (payment == null || !"VALIDADA".equals(payment.get("estado").getAsString())) {
            throw new IllegalArgumentException("No card payment to approve for " + purchase);
        }
        payment.addProperty("estado", "AUTORIZADA");
    }

    /** The holder passes the bank's 3DS challenge and the bank authorizes (a test's own call). */
    public synchronized void completeChallenge(String purchase) {
        JsonObject payment = payments.get(purchase);
        if (payment == null || !"DESAFIO".equals(payment.get("estado").getAsString())) {
            throw new IllegalArgumentException("No 3DS challenge for " + purchase);
        }
        payment.addProperty("estado", "AUTORIZADA");
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String purchase(JsonObject body) {
        String purchase = text(body, "idTransaccion");
        if (purchase.isEmpty()) {
            throw new StandInServer.Failure(400, "01PAGE001", "No hay una compra en curso");
        }
        return purchase;
    }

    synchronized JsonArray bins(JsonObject body) {
        String bin = text(body, "bin");
        JsonArray found = new JsonArray();
        for (JsonElement known : bins) {
            if (known.getAsJsonObject().get("bin").getAsString().equals(bin)) {
                found.add(known);
            }
        }
        return found;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    /** The header code and message, and the content, of a card validation. */
    synchronized JsonObject validate(JsonObject body) {
        String purchase = purchase(body);
        JsonObject payment = payments.get(purchase);
        if (payment != null && "PAGADA".equals(payment.get("estado").getAsString())) {
            return StandInServer.envelope("000", "La compra ya está pagada", payment);
        }
        String number = text(body, "t_numero");
        boolean amex = number.startsWith("34") || number.startsWith("37");
        if (!number.matches(amex ? "\\d{15}" : "[45]\\d{15}|2\\d{15}") || !luhn(number)) {
            throw new StandInServer.Failure(400, "01PAGE002", "El número de tarjeta no es válido");
        }
        if (!text(body, "t_cvv").matches(amex ? "\\d{4}" : "\\d{3}")) {
            throw new StandInServer.Failure(400, "01PAGE002", "El código de seguridad no es válido");
        }
        String month = text(body, "t_mes");
        String year = text(body, "t_ano");
        if (!month.matches("0?[1-9]|1[0-2]") || !year.matches("\\d{2}")
                || YearMonth.of(2000 + Integer.parseInt(year), Integer.parseInt(month)).isBefore(YearMonth.now())) {
            throw new StandInServer.Failure(400, "01PAGE003", "La tarjeta está vencida o su vencimiento no es válido");
        }
        if (declined.contains(number)) {
            throw new StandInServer.Failure(402, "01PAGE005", "Tarjeta declinada por el banco emisor");
        }
        payment = new JsonObject();
        payment.addProperty("idTransaccion", purchase);
        payment.addProperty("total", new BigDecimal(text(body, "total")).setScale(2, RoundingMode.HALF_UP).toPlainString());
        payment.addProperty("tarjeta", "**** " + number.substring(number.length() - 4));
        if (threeDS.contains(number)) {
            if (!amex && (text(body, "t_phone").isEmpty() || text(body, "t_email").isEmpty())) {
                return StandInServer.envelope("01CPAE003", "Tu banco pide el teléfono y el correo del titular", null);
            }
            payment.addProperty("estado", "DESAFIO");
            payments.put(purchase, payment);
            JsonObject content = new JsonObject();
            content.addProperty("idTransaccion", purchase);
            if (amex) {
                content.addProperty("html", "<html data-transaccion=\"" + purchase + "\"><body>"
                        + "<a href=\"" + baseUrl + "pagos/tarjeta/3ds/fin\">Continuar</a></body></html>");
                content.addProperty("conDesafio", true);
            } else {
                content.addProperty("xml", "<ThreeDSecure><idTransaccion>" + purchase + "</idTransaccion></ThreeDSecure>");
                content.addProperty("urlDesafio", baseUrl + "pagos/tarjeta/3ds/desafio?idTransaccion=" + purchase);
            }
            return StandInServer.envelope("000", "Se requiere autenticación 3DS", content);
        }
        payment.addProperty("estado", "VALIDADA");
        payments.put(purchase, payment);
        JsonObject content = new JsonObject();
        content.addProperty("idTransaccion", purchase);
        content.addProperty("numeroAutorizacion", "A" + UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        payment.add("numeroAutorizacion", content.get("numeroAutorizacion"));
        return StandInServer.envelope("000", "Tarjeta válida", content);
    }

    /** After the 3DS step: "0" when the bank authorized, else 01PAGE004 (pending). */
    synchronized JsonObject consult(JsonObject body) {
        JsonObject payment = payments.get(purchase(body));
        if (payment == null) {
            throw new StandInServer.Failure(404, "01PAGE005", "No hay un pago con tarjeta para la compra");
        }
        String state = payment.get("estado").getAsString();
        if (state.equals("AUTORIZADA") || state.equals("PAGADA")) {
            return StandInServer.envelope("0", "Pago autorizado", payment);
        }
        JsonObject content = new JsonObject();
        content.addProperty("cd_error", "01PAGE004");
        content.addProperty("nb_error", "Autenticación pendiente");
        return StandInServer.envelope("01PAGE004", "El banco aún no autoriza el pago", content);
    }

    /** The sale of a purchase whose card charge the bank authorized; once. */
    synchronized JsonObject confirm(JsonObject body) {
        String purchase = purchase(body);
        JsonObject payment = payments.get(purchase);
        if (payment == null) {
            throw new StandInServer.Failure(400, "01PAGE001", "La tarjeta de la compra no se ha validado");
        }
        switch (payment.get("estado").getAsString()) {
            case "PAGADA":
                throw new StandInServer.Failure(409, "01PAGE006", "La compra ya está pagada");
            case "AUTORIZADA":
                break;
            default:
                throw new StandInServer.Failure(402, "01PAGE004", "El banco no ha autorizado el cargo; el pago está pendiente");
        }
        payment.addProperty("estado", "PAGADA");
        if (!payment.has("numeroAutorizacion")) {
            payment.addProperty("numeroAutorizacion", "A" + UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        }
        JsonObject content = new JsonObject();
        content.addProperty("numeroOperacion", purchase);
        content.add("numeroAutorizacion", payment.get("numeroAutorizacion"));
        content.add("importeTotal", payment.get("total"));
        return content;
    }

    /** The reference to pay the purchase by transfer to the bank's account ("BANAMEX" or "OTROS"); unpaid. */
    synchronized JsonObject transferReference(JsonObject body) {
        String purchase = purchase(body);
        String bank = text(body, "banco");
        JsonObject account = accounts.getAsJsonObject(bank);
        if (account == null) {
            throw new StandInServer.Failure(400, "01TRAE001", "No se aceptan transferencias de " + bank);
        }
        BigDecimal total = new BigDecimal(text(body, "total")).setScale(2, RoundingMode.HALF_UP);
        if (total.signum() <= 0) {
            throw new StandInServer.Failure(400, "01TRAE002", "El importe debe ser mayor que cero");
        }
        JsonObject reference = references.get(purchase + bank);
        if (reference == null) {
            reference = account.deepCopy();
            reference.addProperty("referencia", String.format("%010d", (purchase + bank).hashCode() & 0x7fffffff));
            reference.addProperty("importe", total.toPlainString());
            reference.addProperty("estatus", "PENDIENTE");
            references.put(purchase + bank, reference);
        }
        return reference;
    }
}
