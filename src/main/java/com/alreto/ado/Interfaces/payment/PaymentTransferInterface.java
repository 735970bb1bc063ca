package com.alreto.ado.Interfaces.payment;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.payment.transfer.TransferReferenceBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for paying by bank transfer: the reference of the purchase in progress for a bank
 * ("BANAMEX", or "OTROS" for the other banks).
 */
public interface PaymentTransferInterface {

    interface Model {
        void requestReference(String bank, ErrorListener errorListener);
    }

    interface Presenter {
        void requestReference(String bank);

        void responseReference(TransferReferenceBean reference);
    }

    interface ViewI extends IBaseViewError {
        void responseReference(TransferReferenceBean reference);
    }
}
