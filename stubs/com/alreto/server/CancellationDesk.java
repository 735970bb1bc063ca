package com.alreto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The cancellation of tickets to the wallet (part of StandInServer): the cancellation transaction
 * of a sale's folios (ticketing API), then the cancellation itself (wallet API, NIP checked by
 * WalletDesk): a ticket that can't be cancelled (cancelled already, departed or leaving within two
 * hours, or bought by someone other than the wallet's owner) gets 01GRLE040; the others are
 * cancelled, and their status answers pending (01ERPE014) on the first request, then done, when
 * the amount paid for them goes into the wallet's balance.
 */
class CancellationDesk {
    static final String NOT_CANCELABLE = "01GRLE040";

    private final TripsDesk trips;
    private final WalletDesk walletDesk;
    private final Map<String, JsonObject> wallets;
    private final Map<String, JsonObject> cancellations = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    CancellationDesk(TripsDesk trips, WalletDesk walletDesk, Map<String, JsonObject> wallets) {
        this.trips = trips;
        this.walletDesk = walletDesk;
        this.wallets = wallets;
    }

    private void checkCancelable(String folio, String owner) {
        if (!trips.restriction(folio).equals("99")
                || (owner != null && !trips.tripOf(folio).get("usuario").getAsString().equalsIgnoreCase(owner))) {
            throw new StandInServer.Failure(409, NOT_CANCELABLE, "El boleto " + folio + " no se puede cancelar");
        }
    }

    /** {"foliosBoleto":[{"folioBoleto"}]}: every folio must be cancelable; answers the transaction's id. */
    JsonObject transaction(JsonObject body) {
        for (JsonElement folio : body.getAsJsonArray("foliosBoleto")) {
            checkCancelable(folio.getAsJsonObject().get("folioBoleto").getAsString(), null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("idTransaccionCancelacion", String.valueOf(100000 + random.nextInt(900000)));
        return answer;
    }

    /** Cancels the tickets (boletos[].folioBoleto) to the wallet idMonedero with its nip. */
    JsonObject cancel(JsonObject body) {
        JsonObject nip = new JsonObject();
        nip.add("idWallet", body.get("idMonedero"));
        nip.add("nip", body.get("nip"));
        walletDesk.validateNip(nip);
        JsonObject wallet = wallets.get(body.get("idMonedero").getAsString());
        double refund = 0;
        for (JsonElement ticket : body.getAsJsonArray("boletos")) {
            checkCancelable(ticket.getAsJsonObject().get("folioBoleto").getAsString(), wallet.get("correo").getAsString());
        }
        for (JsonElement ticket : body.getAsJsonArray("boletos")) {
            JsonObject passenger = trips.passenger(ticket.getAsJsonObject().get("folioBoleto").getAsString());
            passenger.addProperty("estatusBoleto", "Cancelado");
            refund += passenger.get("importe").getAsDouble();
        }
        String operation = String.valueOf(100000 + random.nextInt(900000));
        JsonObject cancellation = new JsonObject();
        cancellation.addProperty("idWallet", wallet.get("idWallet").getAsString());
        cancellation.addProperty("importe", refund);
        cancellation.addProperty("pendiente", true);
        cancellations.put(operation, cancellation);
        JsonObject result = new JsonObject();
        result.addProperty("numeroOperacion", operation);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** Pending on the first request; then done, and the refund goes into the wallet once. */
    JsonObject status(JsonObject body) {
        String operation = body.get("numeroOperacion").getAsString();
        JsonObject cancellation = cancellations.get(operation);
        if (cancellation == null) {
            throw new StandInServer.Failure(404, "01ERPE019", "La cancelación no existe");
        }
        if (cancellation.get("pendiente").getAsBoolean()) {
            cancellation.addProperty("pendiente", false);
            throw new StandInServer.Failure(409, "01ERPE014", "Tu cancelación está en proceso");
        }
        if (!cancellation.has("abonada")) {
            JsonObject wallet = wallets.get(cancellation.get("idWallet").getAsString());
            wallet.addProperty("saldo", wallet.get("saldo").getAsDouble() + cancellation.get("importe").getAsDouble());
            cancellation.addProperty("abonada", true);
        }
        JsonObject result = new JsonObject();
        result.addProperty("numeroOperacion", operation);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }
}
