/*
 * Drives plain login, social network login and logout through LoginImp, passing itself as the
 * error callback each time, and forwards each outcome to the view. Three outcome callbacks are
 * relayed: two carry no data, and responseOldUser carries a name string. Every method is a no-op
 * while the view is null.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.LoginImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.LoginInterface;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.login.socialnetwork.LoginSocialNetwork;
import com.alreto.ado.Utils.http.NetworkFetch;

public class LoginPresenter implements LoginInterface.Presenter, ErrorListener {

    private LoginInterface.Model model;
    private LoginInterface.ViewI view;

    public LoginPresenter(LoginInterface.ViewI view) {
        this.view = view;
        model = new LoginImp(this);
    }

    @Override
    public void requestLogin(UserRegisterBean userRegisterBean) {
        if (view != null) {
            model.requestLogin(userRegisterBean, this);
        }
    }

    /**
     * This variant takes a LoginSocialNetwork bean in place of the user bean and uses the same
     * error path.
     */
    @Override
    public void requestLoginSN(LoginSocialNetwork loginSocialNetwork) {
        if (view != null) {
            model.requestLoginSN(loginSocialNetwork, this);
        }
    }

    @Override
    public void requestLogout(LogoutBean logoutBean) {
        if (view != null) {
            model.requestLogout(logoutBean, this);
        }
    }

    @Override
    public void responseLogin() {
        if (view != null) {
            view.responseLogin();
        }
    }

    @Override
    public void responseLogout() {
        if (view != null) {
            view.responseLogout();
        }
    }

    /**
     * The name is forwarded as given; nothing here checks or trims it.
     */
    @Override
    public void responseOldUser(String name) {
        if (view != null) {
            view.responseOldUser(name);
        }
    }

    /** The screens show the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // What the view receives is NetworkFetch.messageOf applied to the message, while the
            // title passes through as it is.
            view.onError(title, NetworkFetch.messageOf(message));
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
