package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.register.RegisterVerificationCode;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for a customer's sign-up: a verification code is sent to the e-mail, then the account
 * is created with that code.
 */
public interface RegisterInterface {

    interface Model {
        void requestVerificationCode(RegisterVerificationCode registerVerificationCode, ErrorListener errorListener);

        void requestRegister(UserRegisterBean userRegisterBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestVerificationCode(RegisterVerificationCode registerVerificationCode);

        void requestRegister(UserRegisterBean userRegisterBean);

        void responseVerificationCode(String message);

        void responseOldUser(String name);

        void responseRegister();
    }

    interface ViewI extends IBaseViewError {
        void responseVerificationCode(String message);

        void responseOldUser(String name);

        /** The account was created; only the confirmation screen asks for it. */
        default void responseRegister() {
        }
    }
}
