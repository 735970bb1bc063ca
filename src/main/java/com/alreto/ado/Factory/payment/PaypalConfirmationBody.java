package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.Utils.paypal.helpers.PaypalInstallmentOption;

import java.util.Locale;

/**
 * The request to pay the purchase in progress with the buyer's PayPal billing agreement: the
 * totals, the device's data-collector id (cmid) and the payment option chosen (months).
 */
public class PaypalConfirmationBody {
    private final String idTransaccion = SingletonHelper.getTransactionID();
    private final String cmid;
    private final String billingAgreementId;
    private final String total;
    private final String subtotal;
    private PaypalInstallmentOption opcionPago;

    public PaypalConfirmationBody(PurchaseDetailBean purchaseDetail, String cmid, String billingAgreementId) {
        this.cmid = cmid;
        this.billingAgreementId = billingAgreementId;
        total = String.format(Locale.US, "%.2f", purchaseDetail.getTotal());
        subtotal = String.format(Locale.US, "%.2f", purchaseDetail.getSubtotal());
    }

    public void setPaymentOption(PaypalInstallmentOption paymentOption) {
        opcionPago = paymentOption;
    }
}
