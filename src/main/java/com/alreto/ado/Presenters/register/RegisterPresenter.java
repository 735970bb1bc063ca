/*
 * Forwards a verification-code request and a registration to RegisterImp. The answers go back to
 * the screen: a message for the code, a name for a user who already exists, or a bare completion
 * signal for the registration. It also relays errors and network failures, and each call is
 * dropped when the view is null.
 */
package com.alreto.ado.Presenters.register;

import com.alreto.ado.Interactors.register.RegisterImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.RegisterInterface;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.register.RegisterVerificationCode;

public class RegisterPresenter implements RegisterInterface.Presenter, ErrorListener {

    /**
     * Unlike the other presenters in this document, these fields are not final, though nothing in
     * this class reassigns them.
     */
    private RegisterInterface.Model model;
    private RegisterInterface.ViewI view;

    public RegisterPresenter(RegisterInterface.ViewI view) {
        this.view = view;
        model = new RegisterImp(this);
    }

    @Override
    public void requestVerificationCode(RegisterVerificationCode registerVerificationCode) {
        if (view != null) {
            model.requestVerificationCode(registerVerificationCode, this);
        }
    }

    @Override
    public void requestRegister(UserRegisterBean userRegisterBean) {
        if (view != null) {
            model.requestRegister(userRegisterBean, this);
        }
    }

    @Override
    public void responseVerificationCode(String message) {
        if (view != null) {
            // The message string is handed to the view as received.
            view.responseVerificationCode(message);
        }
    }

    @Override
    public void responseOldUser(String name) {
        if (view != null) {
            // This is a separate outcome from responseRegister and carries only the name string.
            view.responseOldUser(name);
        }
    }

    @Override
    public void responseRegister() {
        // There is no payload; the view learns only that registration finished.
        if (view != null) {
            view.responseRegister();
        }
    }

    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message is passed raw, while the other presenters here run it through
            // NetworkFetch.messageOf first.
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
