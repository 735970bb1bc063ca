package com.belnevio;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device-check SDK's entry point (com.belnevio; no registry serves it). The app
 * hands it the payments whose device logs are to be sent; the stand-in keeps them, in order, and
 * sends nothing.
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
}
