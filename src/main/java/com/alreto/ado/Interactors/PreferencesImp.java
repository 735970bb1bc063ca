/*
 * Both updates follow the same order: send the change, then write it to App.mPreferences and
 * notify the presenter. The stored values change only inside onSuccess. The caller's ErrorListener
 * is handed to each fetch.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.PreferencesInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.ModelBeans.PromotionsBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;

import retrofit2.Call;

/**
 * Sends the customer's preferences and keeps them in the preferences once the server has them.
 */
public class PreferencesImp extends BaseServices implements PreferencesInterface.Model {

    private final PreferencesInterface.Presenter presenter;

    public PreferencesImp(PreferencesInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestUpdateProfile(final ProfileDataBean profileDataBean, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).updateProfile(profileDataBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // Of the whole profile sent, only the newsletter flag is kept locally here; the
                // other fields are not written by this request.
                App.mPreferences.setNewsletter(profileDataBean.getNewsletter());
                presenter.responseProfileData();
            }
        };
    }

    @Override
    public void requestPromotions(final boolean promotions, ErrorListener errorListener) {
        // The bean pairs the stored user id with the requested flag, both taken at call time.
        final PromotionsBean promotionsBean = new PromotionsBean(App.mPreferences.getIdUsuario(), promotions);
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).promotions(promotionsBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // Stores the flag that was requested, not one read back from the response, which
                // is not inspected.
                App.mPreferences.setPromotions(promotions);
                presenter.responsePromotions();
            }
        };
    }
}
