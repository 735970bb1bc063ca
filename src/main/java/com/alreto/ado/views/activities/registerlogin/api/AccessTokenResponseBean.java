package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.SerializedName;

/**
 * The admin log-in's answer: the access token to send as the Authorization of the widget calls.
 */
public class AccessTokenResponseBean {

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
