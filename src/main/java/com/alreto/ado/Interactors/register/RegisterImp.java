/*
 * Handles the two sign-up calls. The code request reads only the answer's header: a codigo equal
 * to LoginImp.OLD_USER sends the mensaje to responseOldUser, and any other codigo sends it to
 * responseVerificationCode. The registration call tells the presenter only that it succeeded. Both
 * pass the caller's bean straight to the API through a fetch, and failures go to the
 * ErrorListener.
 */
package com.alreto.ado.Interactors.register;

import com.alreto.ado.Interactors.LoginImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.RegisterInterface;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.register.RegisterVerificationCode;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;

import retrofit2.Call;

/**
 * Sign-up: the code request answers "01USRA013" with the name of an account of the old system;
 * otherwise the code is on its way to the e-mail.
 */
public class RegisterImp extends BaseServices implements RegisterInterface.Model {

    private final RegisterInterface.Presenter presenter;

    public RegisterImp(RegisterInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestVerificationCode(final RegisterVerificationCode registerVerificationCode, ErrorListener errorListener) {
        // The content type is CommonResponseBean itself, because only the outer header is read
        // below.
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).verificationCode(registerVerificationCode);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // The constant is compared first, so a null codigo falls to the else branch
                // instead of throwing. Both branches pass the header's mensaje.
                if (LoginImp.OLD_USER.equals(response.getEncabezado().getCodigo())) {
                    presenter.responseOldUser(response.getEncabezado().getMensaje());
                } else {
                    presenter.responseVerificationCode(response.getEncabezado().getMensaje());
                }
            }
        };
    }

    @Override
    public void requestRegister(final UserRegisterBean userRegisterBean, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).register(userRegisterBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // Nothing from the response is forwarded; the presenter is only told that
                // registration went through.
                presenter.responseRegister();
            }
        };
    }
}
