/*
 * Top level of the registration asset response. Gson maps the JSON key localeData into a
 * RegistrationLocaleDataBean, whose custom object in turn becomes a RegistrationCustomBean holding
 * the texts and icons. A missing localeData key leaves the field null, so callers must check it
 * before going deeper.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationAssetsResponseBean {

    @SerializedName("localeData")
    @Expose
    private RegistrationLocaleDataBean registrationLocaleDataBean;

    public RegistrationAssetsResponseBean() {
    }

    public RegistrationLocaleDataBean getRegistrationLocaleDataBean() {
        return registrationLocaleDataBean;
    }

    public void setRegistrationLocaleDataBean(RegistrationLocaleDataBean registrationLocaleDataBean) {
        this.registrationLocaleDataBean = registrationLocaleDataBean;
    }

    @Override
    public String toString() {
        return "RegistrationAssetsResponseBean{" +
                "registrationLocaleDataBean=" + registrationLocaleDataBean +
                '}';
    }
}
