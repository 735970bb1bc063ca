package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.google.gson.JsonObject;

/**
 * Contract for paying a purchase with the wallet: the sale (a PurchaseDetail.Request as JSON) is
 * charged to the wallet and answered with its operation number.
 */
public interface ConfirmSaleWalletInterface {
    interface Model {
        void requestConfirmSaleWallet(JsonObject sale, ErrorListener errorListener);
    }

    interface Presenter {
        void requestConfirmSaleWallet(JsonObject sale);

        void responseConfirmSaleWallet(PurchaseDetail.Result result);
    }

    interface ViewI extends IBaseViewError {
        void responseConfirmSaleWallet(PurchaseDetail.Result result);
    }
}
