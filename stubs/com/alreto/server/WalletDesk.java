package com.alreto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The wallet API's side of the stand-in (part of StandInServer, under /wallet/): the NIP check
 * (a wrong NIP, 01MONE002, counts an attempt and says how many are left; after three the wallet is
 * locked, 01MONE004), the wallet sale (NIP checked; a total above the balance is refused,
 * 01MONE005; otherwise the balance drops at once), the sale's status (pending, 01ERPE018, on the
 * first request, then the sale), the forgotten NIP (mailed to the wallet's owner) and the
 * history of the wallet's movements. Answers go in "result", as the wallet API's do.
 */
class WalletDesk {
    private static final int ATTEMPTS = 3;

    private final Map<String, JsonObject> wallets;
    private final BiConsumer<String, String> mail;
    private final Map<String, JsonObject> sales = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    WalletDesk(Map<String, JsonObject> wallets, BiConsumer<String, String> mail) {
        this.wallets = wallets;
        this.mail = mail;
    }

    private static JsonObject result(JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.add("result", content);
        return answer;
    }

    private JsonObject wallet(JsonObject body, String field) {
        JsonElement id = body.get(field);
        JsonObject wallet = id == null || id.isJsonNull() ? null : wallets.get(id.getAsString());
        if (wallet == null) {
            throw new StandInServer.Failure(404, "01MONE001", "El monedero no existe");
        }
        return wallet;
    }

    /** Checks the NIP, counting the failed attempts; a locked wallet takes none. */
    private void checkNip(JsonObject wallet, JsonElement nip) {
        int failed = wallet.has("intentosFallidos") ? wallet.get("intentosFallidos").getAsInt() : 0;
        if (failed >= ATTEMPTS) {
            throw new StandInServer.Failure(423, "01MONE004", "Tu monedero está bloqueado por intentos fallidos de NIP");
        }
        if (nip == null || nip.isJsonNull() || !wallet.get("nip").getAsString().equals(nip.getAsString())) {
            wallet.addProperty("intentosFallidos", ++failed);
            wallet.addProperty("ultimoIntentoFallido", System.currentTimeMillis());
            throw new StandInServer.Failure(401, "01MONE002", failed >= ATTEMPTS
                    ? "El NIP es incorrecto. Tu monedero quedó bloqueado."
                    : "El NIP es incorrecto. Te quedan " + (ATTEMPTS - failed) + " intentos.");
        }
        wallet.addProperty("intentosFallidos", 0);
    }

    JsonObject validateNip(JsonObject body) {
        JsonObject wallet = wallet(body, "idWallet");
        checkNip(wallet, body.get("nip"));
        JsonObject data = new JsonObject();
        data.add("idCustomerUnique", body.get("idCustomerUnique"));
        data.add("walletId", wallet.get("idWallet"));
        data.add("nip", wallet.get("nip"));
        data.addProperty("failedNIP", 0);
        return result(data);
    }

    /**
     * Charges the wallet's part of the sale (importeMonedero: the whole total, or only the wallet's
     * balance when a second method pays the rest, with no purchase order) and keeps it, pending, for
     * the status requests.
     */
    JsonObject confirmSale(JsonObject body) {
        JsonObject wallet = wallet(body, "idMonedero");
        checkNip(wallet, body.get("nip"));
        double total = Double.parseDouble(body.get("importeMonedero").getAsString());
        double balance = wallet.get("saldo").getAsDouble();
        if (total <= 0) {
            throw new StandInServer.Failure(400, "01MONE006", "El importe de la compra no es válido");
        }
        if (total > balance) {
            throw new StandInServer.Failure(400, "01MONE005", "El saldo de tu monedero no alcanza para esta compra");
        }
        wallet.addProperty("saldo", balance - total);
        String operation = String.valueOf(100000 + random.nextInt(900000));
        JsonObject sale = new JsonObject();
        sale.addProperty("numeroOperacion", operation);
        sale.addProperty("importeTotal", String.format(Locale.US, "%.2f", total));
        sale.addProperty("pendiente", true);
        sales.put(operation, sale);
        movement(wallet, "Compra de boletos, operación " + operation, -total);
        JsonObject content = new JsonObject();
        content.addProperty("numeroOperacion", operation);
        return result(content);
    }

    /** Pending on the first request after the sale; the sale from then on. */
    JsonObject saleStatus(JsonObject body) {
        JsonObject sale = sales.get(body.get("numeroOperacion").getAsString());
        if (sale == null) {
            throw new StandInServer.Failure(404, "01ERPE019", "La venta no existe");
        }
        if (sale.get("pendiente").getAsBoolean()) {
            sale.addProperty("pendiente", false);
            throw new StandInServer.Failure(409, "01ERPE018", "Tu pago con el monedero está en proceso");
        }
        JsonObject answer = sale.deepCopy();
        answer.remove("pendiente");
        return result(answer);
    }

    /** Mails the NIP to the wallet's owner; the answer is a notice. */
    JsonObject recoverNip(JsonObject body) {
        JsonObject wallet = wallet(body, "idWallet");
        String email = wallet.get("correo").getAsString();
        mail.accept(email, "El NIP de tu monedero " + wallet.get("idWallet").getAsString() + " es " + wallet.get("nip").getAsString());
        JsonObject notice = new JsonObject();
        notice.addProperty("message", "Enviamos tu NIP a " + email);
        return notice;
    }

    JsonObject history(JsonObject body) {
        JsonObject wallet = wallet(body, "idWallet");
        JsonObject content = new JsonObject();
        content.add("idWallet", wallet.get("idWallet"));
        content.add("walletBalance", wallet.get("saldo"));
        content.add("movements", wallet.has("movimientos") ? wallet.get("movimientos") : new JsonArray());
        return result(content);
    }

    private static void movement(JsonObject wallet, String concept, double amount) {
        if (!wallet.has("movimientos")) {
            wallet.add("movimientos", new JsonArray());
        }
        JsonObject movement = new JsonObject();
        movement.addProperty("date", java.time.LocalDate.now().toString());
        movement.addProperty("concept", concept);
        movement.addProperty("amount", amount);
        JsonArray movements = new JsonArray();
        movements.add(movement);
        movements.addAll(wallet.getAsJsonArray("movimientos"));
        wallet.add("movimientos", movements);
    }

    /** The sale of an operation, as its status will answer it; StandInServer makes it a trip (TripsDesk.sold). */
    JsonObject sale(String operation) {
        return sales.get(operation);
    }
}
