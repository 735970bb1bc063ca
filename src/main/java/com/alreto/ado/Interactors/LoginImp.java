/*
 * Both log-in requests go through SessionFetch and differ only in the call they build: the plain
 * one sends the registration bean, the social one the social-network bean. Both share the same
 * success handling. Log-out uses its own fetch and picks the endpoint from the rol stored in the
 * preferences at call time. It clears the stored session before telling the presenter.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Factory.LoginFactory;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.LoginInterface;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.login.LoginBeanMain;
import com.alreto.ado.ModelBeans.login.socialnetwork.LoginSocialNetwork;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;

import retrofit2.Call;

/**
 * A customer's log-in stores the session it opens (the customer's rol is 0); "01USRA013" means an
 * account of the old system, which is handed on by name. Log-out (the affiliates' own for an
 * affiliate) clears the session.
 */
public class LoginImp extends BaseServices implements LoginInterface.Model {

    /** The code of an account of the old system, which is handed on by name. */
    public static final String OLD_USER = "01USRA013";

    private final LoginInterface.Presenter presenter;

    public LoginImp(LoginInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestLogin(final UserRegisterBean userRegisterBean, ErrorListener errorListener) {
        // Only createCall is supplied here; success handling comes from SessionFetch.
        new SessionFetch(errorListener) {
            @Override
            protected Call<CommonResponseBean<LoginBeanMain>> createCall(String token) {
                return getToken(token).login(userRegisterBean);
            }
        };
    }

    @Override
    public void requestLoginSN(final LoginSocialNetwork loginSocialNetwork, ErrorListener errorListener) {
        new SessionFetch(errorListener) {
            @Override
            protected Call<CommonResponseBean<LoginBeanMain>> createCall(String token) {
                return getToken(token).loginSocialNetwork(loginSocialNetwork);
            }
        };
    }

    @Override
    public void requestLogout(final LogoutBean logoutBean, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                // An affiliate (rol 1 or 2) closes the affiliates' session
                return App.mPreferences.getRol() != 0 ? getToken(token).logoutAfiliado(logoutBean)
                        : getToken(token).logout(logoutBean);
            }

            // The session is cleared before the presenter hears of the log-out, so the presenter
            // already sees no stored session.
            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                App.mPreferences.clearSession();
                presenter.responseLogout();
            }
        };
    }

    /**
     * Shared success handling for both log-in requests; subclasses supply only the call.
     */
    private abstract class SessionFetch extends NetworkFetch<LoginBeanMain> {

        SessionFetch(ErrorListener errorListener) {
            super(errorListener);
        }

        @Override
        protected void onSuccess(CommonResponseBean<LoginBeanMain> response) {
            // The header code is checked first: for the old-system code the header message goes to
            // the presenter and nothing is stored, so no session opens. Comparing from the
            // constant's side also copes with a null code.
            if (OLD_USER.equals(response.getEncabezado().getCodigo())) {
                presenter.responseOldUser(response.getEncabezado().getMensaje());
                return;
            }
            // Any other code counts as a log-in: the content is stored through LoginFactory before
            // responseLogin, so the presenter finds the session already in place.
            LoginFactory.storeSession(response.getContenido());
            presenter.responseLogin();
        }
    }
}
