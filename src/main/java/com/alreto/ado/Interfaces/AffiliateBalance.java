/*
 * Declares the three layers for an affiliate balance query. The view and the presenter both
 * receive an AffiliateResponseBean through resultBalance, and only the model's request also takes
 * an ErrorListener for failures.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

public interface AffiliateBalance {

    interface Model{
        void requestBalance(AffiliateBean affiliate, ErrorListener errorListener);
    }

    interface Presenter{
        void requestBalance(AffiliateBean affiliate);
        void resultBalance(AffiliateResponseBean responseBean);
    }

    interface ViewI extends IBaseViewError {
        void resultBalance(AffiliateResponseBean responseBean);
    }
}
