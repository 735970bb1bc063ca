/*
 * Defines the Model, Presenter and view layers for customer login and logout. Each Model request
 * takes an ErrorListener for failures, and the Presenter mirrors the requests and forwards their
 * outcomes to ViewI. The e-mail and social-network logins both end in the same data-free
 * responseLogin.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.login.socialnetwork.LoginSocialNetwork;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for a customer's log-in (e-mail and password, or a social network's code) and log-out.
 */
public interface LoginInterface {

    interface Model {
        void requestLogin(UserRegisterBean userRegisterBean, ErrorListener errorListener);

        /**
         * Sends the social-network login.
         */
        void requestLoginSN(LoginSocialNetwork loginSocialNetwork, ErrorListener errorListener);

        void requestLogout(LogoutBean logoutBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestLogin(UserRegisterBean userRegisterBean);

        void requestLoginSN(LoginSocialNetwork loginSocialNetwork);

        void requestLogout(LogoutBean logoutBean);

        /**
         * Takes no arguments, so the view learns only that a login succeeded.
         */
        void responseLogin();

        void responseLogout();

        /**
         * A third outcome, apart from success and error, carrying only a name.
         */
        void responseOldUser(String name);
    }

    interface ViewI extends IBaseViewError {
        void responseLogin();

        void responseLogout();

        void responseOldUser(String name);
    }
}
