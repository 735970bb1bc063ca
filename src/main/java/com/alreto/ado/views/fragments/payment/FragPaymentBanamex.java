package com.alreto.ado.views.fragments.payment;

import com.alreto.ado.R;

/**
 * Bank transfer to the Banamex account: as FragPaymentTransferOthers, with its own events (16 the
 * acceptance, 17 the continue), bank and text.
 */
public class FragPaymentBanamex extends FragPaymentTransferOthers {

    public FragPaymentBanamex() {
        bank = "BANAMEX";
        checkedEvent = 16;
        continueEvent = 17;
        infoText = R.string.frag_payment_transfer_banamex_info;
    }

    public static FragPaymentBanamex newInstance() {
        return new FragPaymentBanamex();
    }
}
