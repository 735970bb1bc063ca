package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.Utils.paypal.helpers.PaypalInstallmentOption;
import com.alreto.ado.views.App;

import java.util.Locale;
import java.util.Map;

/**
 * The request to pay the purchase in progress with the buyer's PayPal billing agreement: the
 * totals, the device's data-collector id (cmid), the payment option chosen (months), the buyer's
 * e-mail and the purchase order.
 */
public class PaypalConfirmationBody {
    private final String idTransaccion = SingletonHelper.getTransactionID();
    private final String cmid;
    private final String billingAgreementId;
    private final String total;
    private final String subtotal;
    private PaypalInstallmentOption opcionPago;
    private final String correo = App.mPreferences.getMail();
    private final Map<String, Object> ordenCompra = PaymentFactory.getOrder();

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
