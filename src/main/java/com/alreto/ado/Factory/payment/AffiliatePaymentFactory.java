/*
 * Each call returns a new, empty AffiliatePaymentValidationBean, so callers never share one
 * instance.
 */
package com.alreto.ado.Factory.payment;

import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationBean;

public class AffiliatePaymentFactory {

    public static AffiliatePaymentValidationBean createPaymentBody(){
        return new AffiliatePaymentValidationBean();
    }
}
