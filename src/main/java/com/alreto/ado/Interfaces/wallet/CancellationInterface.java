package com.alreto.ado.Interfaces.wallet;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.core.Interfaces.IBaseViewError;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;

/**
 * Contract for cancelling tickets to the wallet with its NIP: the operation number of the
 * cancellation, or the error code 01GRLE040 when a ticket can't be cancelled.
 */
public interface CancellationInterface {
    interface Model {
        void requestCancelTicket(Cancellation.Request request, ErrorListener errorListener);
    }

    interface Presenter {
        void requestCancelTicket(Cancellation.Request request);

        void responseCancelTicket(Cancellation.StatusResult response);
    }

    interface ViewI extends IBaseViewError {
        void responseCancelTicket(Cancellation.StatusResult response);
    }
}
