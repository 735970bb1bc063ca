package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.wallet.ValidateNip;

/**
 * Contract for checking a wallet's NIP: the answer is the NIP itself (four digits) when it is
 * right, or the message that says it is wrong and how many attempts are left.
 */
public interface ValidateNipInterface {
    interface Model {
        void requestValidateNip(ValidateNip.Request request, ErrorListener errorListener);
    }

    interface Presenter {
        void requestValidateNip(ValidateNip.Request request);

        void responseValidateNip(String response);
    }

    interface ViewI extends IBaseViewError {
        void responseValidateNip(String response);
    }
}
