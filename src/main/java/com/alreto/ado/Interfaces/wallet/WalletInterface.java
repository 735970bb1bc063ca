/*
 * Contracts for the wallet balance flow: the view asks the presenter, the presenter forwards to
 * the model, and the model's result comes back through responseCheckBalance on the presenter, then
 * on the view.
 */
package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;

public interface WalletInterface {
    interface Model {
        void requestCheckBalance(CheckBalance.Request params);
    }

    interface Presenter {
        void requestCheckBalance(CheckBalance.Request params);
        void responseCheckBalance(double balance);
    }

    interface ViewI extends IBaseViewError {
        void responseCheckBalance(double balance);
    }
}
