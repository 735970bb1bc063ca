/*
 * Relays an affiliate balance request from a view to AffiliateBalanceImpl and relays the model's
 * reply back. The constructor hands the model this presenter, and requestBalance passes it again
 * as the error listener, so results return through resultBalance and failures through onError or
 * onNetworKFailure. Every method checks for a null view first and drops the call if there is none.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.AffiliateBalanceImpl;
import com.alreto.ado.Interfaces.AffiliateBalance;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;

public class AffiliateBalancePresenter implements AffiliateBalance.Presenter, ErrorListener {
    private AffiliateBalance.Model model;
    private AffiliateBalance.ViewI view;

    public AffiliateBalancePresenter(AffiliateBalance.ViewI view) {
        this.view = view;
        model = new AffiliateBalanceImpl(this);

    }

    @Override
    public void requestBalance(AffiliateBean affiliateBean) {
        if (view != null) {
            model.requestBalance(affiliateBean, this);
        }
    }

    @Override
    public void resultBalance(AffiliateResponseBean affiliateResponseBean) {
        if (view != null) {
            view.resultBalance(affiliateResponseBean);
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            view.onError(title, message);
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
