/*
 * Declares model, presenter and view contracts for affiliate login and password change. The
 * presenter repeats the view's three callbacks: login with an int user type, password changed, and
 * responseOldUser with a string. Only the model's requests take an ErrorListener, so failures are
 * reported apart from these callbacks.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

public interface LoginAfiliadoInterface {

    interface Model{
        void requestLogin(LoginAfiliadoBean loginBean, ErrorListener errorListener);
        void requetsChangePassword(ChangePasswordAfiliadoBean changePasswordAfiliadoBean, ErrorListener errorListenerInterface);
    }

    interface Presenter{
        void requestLogin(LoginAfiliadoBean loginBean);
        void responseLogin(int typeUser);
        void requetsChangePassword(ChangePasswordAfiliadoBean changePasswordAfiliadoBean);
        void responseChangePassword();
        void responseOldUser(String finalValue);
    }


    interface ViewI extends IBaseViewError {

        void responseLogin(int typeUser);

        void responseChangePassword();

        void responseOldUser(String finalValue);
    }
}
