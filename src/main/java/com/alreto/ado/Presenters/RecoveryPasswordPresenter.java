/*
 * Sends a password restore bean to RecoveryPasswordImp and tells the view when the answer arrives
 * or the request fails. The presenter is its own error callback and ignores every call while the
 * view is null.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.RecoveryPasswordImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.RecoveryPasswordInterface;
import com.alreto.ado.ModelBeans.UserRestorePasswordBean;
import com.alreto.ado.Utils.http.NetworkFetch;

public class RecoveryPasswordPresenter implements RecoveryPasswordInterface.Presenter, ErrorListener {

    private RecoveryPasswordInterface.Model model;
    private RecoveryPasswordInterface.ViewI view;

    public RecoveryPasswordPresenter(RecoveryPasswordInterface.ViewI view) {
        this.view = view;
        model = new RecoveryPasswordImp(this);
    }

    @Override
    public void requestEmail(UserRestorePasswordBean userRestorePasswordBean) {
        if (view != null) {
            model.requestEmail(userRestorePasswordBean, this);
        }
    }

    /**
     * No data comes with the answer; the view gets only the call.
     */
    @Override
    public void responseEmail() {
        if (view != null) {
            view.responseEmail();
        }
    }

    /** The screens show the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message reaching the view is NetworkFetch.messageOf of the argument, not the
            // argument itself.
            view.onError(title, NetworkFetch.messageOf(message));
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
