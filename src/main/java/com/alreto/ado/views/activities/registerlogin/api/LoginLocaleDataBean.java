/*
 * Holds the parsed custom object reached through LoginAssetsResponseBean's localeData; the field
 * is null when the JSON has no custom key.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.SerializedName;

/**
 * The log-in widget's "custom" object.
 */
public class LoginLocaleDataBean {

    @SerializedName("custom")
    private LoginCustomBean loginCustomBean;

    public LoginCustomBean getLoginCustomBean() {
        return loginCustomBean;
    }
}
