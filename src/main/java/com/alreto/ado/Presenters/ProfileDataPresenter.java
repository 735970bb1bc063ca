/*
 * Requests the country list and profile updates through ProfileDataImp and relays the outcomes to
 * the view, using the same ProfileDataBean type as the preferences screen. responseCountries
 * carries no list, while responseProfileData passes on a message string. The presenter is the
 * error callback for both requests, and nothing runs when the view is null.
 */
package com.alreto.ado.Presenters;

import com.alreto.ado.Interactors.ProfileDataImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.ProfileDataInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.Utils.http.NetworkFetch;

public class ProfileDataPresenter implements ProfileDataInterface.Presenter, ErrorListener {

    private ProfileDataInterface.Model model;
    private ProfileDataInterface.ViewI view;

    public ProfileDataPresenter(ProfileDataInterface.ViewI view) {
        this.view = view;
        model = new ProfileDataImp(this);
    }

    @Override
    public void requestCountries() {
        if (view != null) {
            model.requestCountries(this);
        }
    }

    @Override
    public void requestUpdateProfile(ProfileDataBean profileDataBean) {
        if (view != null) {
            model.requestUpdateProfile(profileDataBean, this);
        }
    }

    @Override
    public void responseCountries() {
        if (view != null) {
            view.responseCountries();
        }
    }

    /**
     * The success message goes to the view raw, unlike the error path below.
     */
    @Override
    public void responseProfileData(String message) {
        if (view != null) {
            view.responseProfileData(message);
        }
    }

    /** The screen shows the server's message as it is. */
    @Override
    public void onError(String title, String message) {
        if (view != null) {
            // The message passes through NetworkFetch.messageOf, and the title reaches the view
            // unchanged.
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
