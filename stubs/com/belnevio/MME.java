package com.belnevio;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device-check SDK's entry point (com.belnevio; no registry serves it). The app
 * hands it the payments whose device logs are to be sent; the stand-in keeps them, in order, and
 * sends nothing. A payload the SDK's server answers is read as a JSON object.
 */
public class MME {
    private static final MME INSTANCE = new MME();
    private final List<String> sentTransactions = new ArrayList<>();

    public static MME getInstance() {
        return INSTANCE;
    }

    /** Records the device logs of the given payment as sent. */
    public synchronized void sendLogs(String transactionId) {
        sentTransactions.add(transactionId);
    }

    /** The payments whose device logs were sent, oldest first. */
    public synchronized List<String> getSentTransactions() {
        return new ArrayList<>(sentTransactions);
    }

    /** Reads the server's payload, a JSON object, into a map; a payload that is not one is an error. */
    @SuppressWarnings("unchecked")
    public void handlePayload(byte[] payload, InMobileStringObjectMapCallback callback) {
        try {
            callback.onComplete(new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), Map.class), null);
        } catch (JsonParseException e) {
            callback.onComplete(null, new InMobileException(e.getMessage(), e));
        }
    }
}
