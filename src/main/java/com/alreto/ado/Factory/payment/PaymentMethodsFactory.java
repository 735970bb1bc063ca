package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;

import java.util.ArrayList;

/**
 * Helpers of the payment methods step.
 */
public class PaymentMethodsFactory {
    private static final int METHOD_CARD = 2;

    /** The passenger type of every ticket of the purchase, outgoing first, then return. */
    public static ArrayList<String> getIdTypePassengerList() {
        ArrayList<String> types = new ArrayList<>();
        for (Tickets ticket : SingletonHelper.getTicketsGoArrayList()) {
            types.add(String.valueOf(ticket.idTipoPasajero));
        }
        for (Tickets ticket : SingletonHelper.getTicketsReturnArrayList()) {
            types.add(String.valueOf(ticket.idTipoPasajero));
        }
        return types;
    }

    /** True when the card method is offered with American Express among its ways to pay. */
    public static boolean isAmexEnabled(PaymentMehodsMain main) {
        for (PaymentTypeBean type : main.getTipoPago()) {
            if (type.getId() == METHOD_CARD) {
                for (PaymentMethodsBean way : type.getFormasPago()) {
                    if ("AMEX".equalsIgnoreCase(way.getNombre())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
