package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalanceHistory;

/** Contract for the wallet's balance with its movements; the balance is kept for the payment methods. */
public interface WalletHistoryInterface {

    interface Model {
        void requestCheckHistory(CheckBalanceHistory.Request request, ErrorListener errorListener);
    }

    interface Presenter {
        void requestCheckHistory(CheckBalanceHistory.Request request);

        void responseCheckHistory(CheckBalanceHistory.Result result);
    }

    interface ViewI extends IBaseViewError {
        void responseCheckHistory(CheckBalanceHistory.Result check_balance_result);
    }
}
