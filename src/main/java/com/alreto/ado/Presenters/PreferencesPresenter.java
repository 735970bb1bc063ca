/*
 * Sends profile updates and the promotions flag to PreferencesImp and relays each outcome to the
 * view. Neither success callback carries data. The presenter gives itself to the interactor as the
 * error callback, and every method does nothing while the view is null.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.PreferencesImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.PreferencesInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.Utils.http.NetworkFetch;

public class PreferencesPresenter implements PreferencesInterface.Presenter, ErrorListener {

    private PreferencesInterface.Model model;
    private PreferencesInterface.ViewI view;

    public PreferencesPresenter(PreferencesInterface.ViewI view) {
        this.view = view;
        model = new PreferencesImp(this);
    }

    @Override
    public void requestUpdateProfile(ProfileDataBean profileDataBean) {
        if (view != null) {
            model.requestUpdateProfile(profileDataBean, this);
        }
    }

    /**
     * The boolean is handed on as given, and this presenter never reads it.
     */
    @Override
    public void requestPromotions(boolean promotions) {
        if (view != null) {
            model.requestPromotions(promotions, this);
        }
    }

    @Override
    public void responseProfileData() {
        if (view != null) {
            view.responseProfileData();
        }
    }

    @Override
    public void responsePromotions() {
        if (view != null) {
            view.responsePromotions();
        }
    }

    /** The screen shows the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The view gets NetworkFetch.messageOf of the message rather than the raw string; the
            // title is unchanged.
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
