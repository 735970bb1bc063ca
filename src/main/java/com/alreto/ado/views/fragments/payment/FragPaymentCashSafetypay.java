package com.alreto.ado.views.fragments.payment;

import com.alreto.ado.R;

/**
 * Cash payment at other stores (way 11): as FragPaymentReservation, with its own events (10 the
 * acceptance, 11 the continue) and text.
 */
public class FragPaymentCashSafetypay extends FragPaymentReservation {

    public FragPaymentCashSafetypay() {
        wayId = 11;
        checkedEvent = 10;
        continueEvent = 11;
        infoText = R.string.frag_payment_cash_others_info;
    }

    public static FragPaymentCashSafetypay newInstance() {
        return new FragPaymentCashSafetypay();
    }
}
