/*
 * Builds the card payment object. The outbound order comes from
 * PaymentFactory.getOrderPurchase(0). When SingletonHelper returns a non-null run, index 1 is
 * added through setCorridaRegreso before the order and the Card are built.
 */
package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.payment.OrderPurchase;

public class CardMethod implements IPaymentMethods {
    @Override
    public BasePayment createObject() {

        OrderPurchase.Builder orderPurchaseBuilder =
                new OrderPurchase.Builder(PaymentFactory.getOrderPurchase(0));

        if (SingletonHelper.getRunReturn() != null){
            orderPurchaseBuilder.setCorridaRegreso(PaymentFactory.getOrderPurchase(1));
        }

        return new Card.Builder(orderPurchaseBuilder.build()).build();
    }

}
