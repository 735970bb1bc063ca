package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.SerializedName;

/**
 * Top level of the log-in widget locale response ("localeData").
 */
public class LoginAssetsResponseBean {

    @SerializedName("localeData")
    private LoginLocaleDataBean loginLocaleDataBean;

    public LoginLocaleDataBean getLoginLocaleDataBean() {
        return loginLocaleDataBean;
    }
}
