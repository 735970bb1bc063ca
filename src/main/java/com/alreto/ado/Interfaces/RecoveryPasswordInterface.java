package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.UserRestorePasswordBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for asking for a new password, which the server sends to the customer's e-mail.
 */
public interface RecoveryPasswordInterface {

    interface Model {
        void requestEmail(UserRestorePasswordBean userRestorePasswordBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestEmail(UserRestorePasswordBean userRestorePasswordBean);

        void responseEmail();
    }

    interface ViewI extends IBaseViewError {
        void responseEmail();
    }
}
