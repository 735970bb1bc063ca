package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;

/**
 * Contract for the status of a cancellation to the wallet by its operation number: the
 * cancellation once it is done, or the error code 01ERPE014 while it is still pending.
 */
public interface StatusCancellationInterface {
    interface Model {
        void requestStatusCancelTicket(String numeroOperacion, ErrorListener errorListener);
    }

    interface Presenter {
        void requestStatusCancelTicket(String numeroOperacion);

        void responseStatusCancelTicket(Cancellation.StatusCancellationResult response);
    }

    interface ViewI extends IBaseViewError {
        void responseStatusCancelTicket(Cancellation.StatusCancellationResult response);
    }
}
