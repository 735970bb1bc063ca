/*
 * Gson fills these fields through their lowercase keys. The class has only getters, so its values
 * come only from deserialization, and any key missing from the JSON leaves its field null. Icons
 * and captions pair by number, icon 1 with caption 1 and so on up to 6.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.SerializedName;

/**
 * Log-in screen texts of the "custom" object: the subtitle and six icons with their captions,
 * under lowercase keys as in RegistrationCustomBean.
 */
public class LoginCustomBean {

    @SerializedName("mobileloginsubtitle")
    private String mobileLoginSubtitle;
    @SerializedName("mobileicon1")
    private String mobileIcon1;
    @SerializedName("mobilecaption1")
    private String mobileCaption1;
    @SerializedName("mobileicon2")
    private String mobileIcon2;
    @SerializedName("mobilecaption2")
    private String mobileCaption2;
    @SerializedName("mobileicon3")
    private String mobileIcon3;
    @SerializedName("mobilecaption3")
    private String mobileCaption3;
    @SerializedName("mobileicon4")
    private String mobileIcon4;
    @SerializedName("mobilecaption4")
    private String mobileCaption4;
    @SerializedName("mobileicon5")
    private String mobileIcon5;
    @SerializedName("mobilecaption5")
    private String mobileCaption5;
    @SerializedName("mobileicon6")
    private String mobileIcon6;
    @SerializedName("mobilecaption6")
    private String mobileCaption6;

    /**
     * Each getter returns the parsed string as it came, or null when the key was absent.
     */
    public String getMobileLoginSubtitle() {
        return mobileLoginSubtitle;
    }

    public String getMobileIcon1() {
        return mobileIcon1;
    }

    public String getMobileCaption1() {
        return mobileCaption1;
    }

    public String getMobileIcon2() {
        return mobileIcon2;
    }

    public String getMobileCaption2() {
        return mobileCaption2;
    }

    public String getMobileIcon3() {
        return mobileIcon3;
    }

    public String getMobileCaption3() {
        return mobileCaption3;
    }

    public String getMobileIcon4() {
        return mobileIcon4;
    }

    public String getMobileCaption4() {
        return mobileCaption4;
    }

    public String getMobileIcon5() {
        return mobileIcon5;
    }

    public String getMobileCaption5() {
        return mobileCaption5;
    }

    public String getMobileIcon6() {
        return mobileIcon6;
    }

    public String getMobileCaption6() {
        return mobileCaption6;
    }
}
