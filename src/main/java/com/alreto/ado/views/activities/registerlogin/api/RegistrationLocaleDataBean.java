/*
 * Middle level of the registration asset response, between localeData and its custom object. Gson
 * fills the single field from the key custom and leaves it null when that key is absent.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationLocaleDataBean {

    @SerializedName("custom")
    @Expose
    private RegistrationCustomBean registrationCustomBean;

    public RegistrationLocaleDataBean() {
    }

    public RegistrationCustomBean getRegistrationCustomBean() {
        return registrationCustomBean;
    }

    public void setRegistrationCustomBean(RegistrationCustomBean registrationCustomBean) {
        this.registrationCustomBean = registrationCustomBean;
    }

    @Override
    public String toString() {
        return "RegistrationLocaleDataBean{" +
                "registrationCustomBean=" + registrationCustomBean +
                '}';
    }
}
