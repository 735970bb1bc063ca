/*
 * Defines the Model, Presenter and view layers for editing the profile. The Model loads country
 * codes and sends updates, each with an ErrorListener for failures, and the Presenter passes the
 * results to ViewI.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for editing the customer's profile: the phone country codes and the update.
 */
public interface ProfileDataInterface {

    interface Model {
        void requestCountries(ErrorListener errorListener);

        void requestUpdateProfile(ProfileDataBean profileDataBean, ErrorListener errorListener);
    }

    interface Presenter {
        void requestCountries();

        void requestUpdateProfile(ProfileDataBean profileDataBean);

        /**
         * Carries no data, so the country list does not travel through this callback.
         */
        void responseCountries();

        /**
         * Carries a message string for the view after the update.
         */
        void responseProfileData(String message);
    }

    interface ViewI extends IBaseViewError {
        void responseCountries();

        void responseProfileData(String message);
    }
}
