package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for the status of a wallet sale by its operation number: the sale once it is done, or
 * the error code 01ERPE018 while it is still pending.
 */
public interface StatusSaleWalletInterface {
    interface Model {
        void requesStatusSaleWallet(String numeroOperacion, ErrorListener errorListener);
    }

    interface Presenter {
        void requesStatusSaleWallet(String numeroOperacion);

        void responseStatusSaleWallet(PaymentCardMain sale);
    }

    interface ViewI extends IBaseViewError {
        void responseStatusSaleWallet(PaymentCardMain sale);
    }
}
