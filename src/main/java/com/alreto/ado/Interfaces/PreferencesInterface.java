/*
 * Defines the Model, Presenter and view layers for notification preferences. The profile update
 * and the promotions switch are separate requests, each with its own ErrorListener and its own
 * data-free response to the view.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.core.Interfaces.IBaseViewError;

/**
 * Contract for the customer's notification preferences: the newsletter (part of the profile) and
 * promotions.
 */
public interface PreferencesInterface {

    interface Model {
        void requestUpdateProfile(ProfileDataBean profileDataBean, ErrorListener errorListener);

        /**
         * A single boolean carries the promotions setting, not a bean.
         */
        void requestPromotions(boolean promotions, ErrorListener errorListener);
    }

    interface Presenter {
        void requestUpdateProfile(ProfileDataBean profileDataBean);

        void requestPromotions(boolean promotions);

        /**
         * Takes no arguments; the view gets no updated profile back.
         */
        void responseProfileData();

        void responsePromotions();
    }

    interface ViewI extends IBaseViewError {
        void responseProfileData();

        void responsePromotions();
    }
}
