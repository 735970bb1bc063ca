package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for a forgotten NIP: the wallet's NIP is mailed to its owner, and the answer is the
 * server's message.
 */
public interface RecoverNipInterface {
    interface Model {
        void requestRecoverNip(String idWallet, ErrorListener errorListener);
    }

    interface Presenter {
        void requestRecoverNip(String idWallet);

        void responseRecoverNip(String message);
    }

    interface ViewI extends IBaseViewError {
        void responseRecoverNip(String message);
    }
}
