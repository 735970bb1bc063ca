package com.alreto.ado.Factory;

import com.belnevio.MME;

/** The device check of a payment: its device logs go to the device-check SDK under the transaction. */
public class InAuthFactory {

    public static void sendLogs(String transactionId) {
        MME.getInstance().sendLogs(transactionId);
    }
}
