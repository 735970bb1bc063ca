package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the parts of the payment requests from the purchase in progress.
 */
public class PaymentFactory {

    /** The run of the order (0 outgoing, 1 return) with the prices of its first tickets. */
    public static Map<String, Object> getRuns(int typeRun, int tickets) {
        List<?> prices = typeRun == 0 ? SingletonHelper.getPricesGo() : SingletonHelper.getPricesReturn();
        Map<String, Object> run = new HashMap<>();
        run.put("precios", new ArrayList<>(prices.subList(0, tickets)));
        return run;
    }

    /** The highest amount the chosen payment method takes: the most of its ways to pay (0 without any). */
    public static float getAmountmountMethodPayment() {
        float most = 0f;
        for (com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean way : SingletonHelper.getPaymentMethodsBean()) {
            most = Math.max(most, Float.parseFloat(way.getImporteMaximo()));
        }
        return most;
    }
}
