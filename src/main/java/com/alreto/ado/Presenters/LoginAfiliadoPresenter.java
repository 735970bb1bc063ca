/*
 * Relays affiliate login and password-change requests from a view to LoginAfiliadoImp, and passes
 * the model's replies back to the view. The model receives this presenter at construction and
 * again with each request as the error listener, so successes return through responseLogin,
 * responseChangePassword or responseOldUser and failures through onError or onNetworKFailure.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.LoginAfiliadoImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.LoginAfiliadoInterface;
import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;

public class LoginAfiliadoPresenter implements LoginAfiliadoInterface.Presenter,ErrorListener {

    private LoginAfiliadoInterface.Model model;
    private LoginAfiliadoInterface.ViewI view;

    public LoginAfiliadoPresenter(LoginAfiliadoInterface.ViewI view) {
        this.view = view;
        model = new LoginAfiliadoImp(this);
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

    /**
     * Like every method here, it does nothing when the view is null, so no request starts without
     * a view to receive the answer.
     */
    @Override
    public void requestLogin(LoginAfiliadoBean loginAfiliadoBean) {
        if(view!=null){
            model.requestLogin(loginAfiliadoBean,this);
        }
    }

    @Override
    public void requetsChangePassword(ChangePasswordAfiliadoBean changePasswordAfiliadoBean) {
        if(view!=null){
            model.requetsChangePassword(changePasswordAfiliadoBean,this);
        }
    }

    /**
     * Hands the model's result code to the view unchanged; the view decides what each value means.
     */
    @Override
    public void responseLogin(int mCveResultadoResult) {
        if (view!=null){
            view.responseLogin(mCveResultadoResult);
        }
    }

    @Override
    public void responseChangePassword() {
        if (view!=null){
            view.responseChangePassword();
        }
    }

    @Override
    public void responseOldUser(String message) {
        if (view!=null){
            view.responseOldUser(message);
        }
    }
}
