/*
 * Requests an affiliate's balance and routes the reply. A successful response's content goes to
 * the presenter's resultBalance. Server errors and network failures go to the ErrorListener passed
 * with that request. The service is obtained from getToken with the token that the fetch hands to
 * createCall.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.AffiliateBalance;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

public class AffiliateBalanceImpl extends BaseServices implements AffiliateBalance.Model {

    private AffiliateBalance.Presenter presenter;

    public AffiliateBalanceImpl(AffiliateBalance.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the anonymous NetworkFetch is constructed, and no method is called on it here. The bean
     * and listener are captured as final so the callbacks can use them.
     */
    @Override
    public void requestBalance(final AffiliateBean affiliateBean, final ErrorListener errorListener) {
        new NetworkFetch<AffiliateResponseBean>() {

            @Override
            protected Call<CommonResponseBean<AffiliateResponseBean>> createCall(String token) {
                return getToken(token).balanceAffiliate(affiliateBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<AffiliateResponseBean> response) {
                presenter.resultBalance(response.getContenido());
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                errorListener.onNetworKFailure(errorType);
            }
        };
    }
}
