/*
 * Innermost object of the registration asset response. Gson fills each field from the matching key
 * of the custom JSON object: a subtitle plus five numbered icon and caption pairs. Keys missing
 * from the response leave their fields null, and unknown keys are ignored. The @Expose marks only
 * take effect with a Gson built to require them; the plain Gson of the Retrofit converter maps the
 * fields by their serialized names alone.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationCustomBean {

    /**
     * The Java names differ from the JSON keys, so renaming a field is harmless, but changing a
     * SerializedName value breaks the mapping.
     */
    @SerializedName("mobileregistersubtitle")
    @Expose
    private String mobileRegistrationSubtitle;

    /**
     * Icons and captions match by number, from mobileicon1 with mobilecaption1 through mobileicon5
     * with mobilecaption5. Each key is read on its own, so one half of a pair can be present while
     * the other is null.
     */
    @SerializedName("mobileicon1")
    @Expose
    private String mobileIcon1;

    @SerializedName("mobilecaption1")
    @Expose
    private String mobileCaption1;

    @SerializedName("mobileicon2")
    @Expose
    private String mobileIcon2;

    @SerializedName("mobilecaption2")
    @Expose
    private String mobileCaption2;

    @SerializedName("mobileicon3")
    @Expose
    private String mobileIcon3;

    @SerializedName("mobilecaption3")
    @Expose
    private String mobileCaption3;

    @SerializedName("mobileicon4")
    @Expose
    private String mobileIcon4;

    @SerializedName("mobilecaption4")
    @Expose
    private String mobileCaption4;

    /**
     * The fifth pair is the last; a sixth icon or caption key in the JSON would be dropped.
     */
    @SerializedName("mobileicon5")
    @Expose
    private String mobileIcon5;

    @SerializedName("mobilecaption5")
    @Expose
    private String mobileCaption5;

    /**
     * Gson uses this no-argument constructor to create the object before it sets the fields by
     * reflection.
     */
    public RegistrationCustomBean() {
    }

    public String getMobileRegistrationSubtitle() {
        return mobileRegistrationSubtitle;
    }

    public void setMobileRegistrationSubtitle(String mobileRegistrationSubtitle) {
        this.mobileRegistrationSubtitle = mobileRegistrationSubtitle;
    }

    public String getMobileIcon1() {
        return mobileIcon1;
    }

    public void setMobileIcon1(String mobileIcon1) {
        this.mobileIcon1 = mobileIcon1;
    }

    public String getMobileCaption1() {
        return mobileCaption1;
    }

    public void setMobileCaption1(String mobileCaption1) {
        this.mobileCaption1 = mobileCaption1;
    }

    public String getMobileIcon2() {
        return mobileIcon2;
    }

    public void setMobileIcon2(String mobileIcon2) {
        this.mobileIcon2 = mobileIcon2;
    }

    public String getMobileCaption2() {
        return mobileCaption2;
    }

    public void setMobileCaption2(String mobileCaption2) {
        this.mobileCaption2 = mobileCaption2;
    }

    public String getMobileIcon3() {
        return mobileIcon3;
    }

    public void setMobileIcon3(String mobileIcon3) {
        this.mobileIcon3 = mobileIcon3;
    }

    public String getMobileCaption3() {
        return mobileCaption3;
    }

    public void setMobileCaption3(String mobileCaption3) {
        this.mobileCaption3 = mobileCaption3;
    }

    public String getMobileIcon4() {
        return mobileIcon4;
    }

    public void setMobileIcon4(String mobileIcon4) {
        this.mobileIcon4 = mobileIcon4;
    }


    public String getMobileCaption4() {
        return mobileCaption4;
    }

    public void setMobileCaption4(String mobileCaption4) {
        this.mobileCaption4 = mobileCaption4;
    }

    public String getMobileIcon5() {
        return mobileIcon5;
    }

    public void setMobileIcon5(String mobileIcon5) {
        this.mobileIcon5 = mobileIcon5;
    }

    public String getMobileCaption5() {
        return mobileCaption5;
    }

    public void setMobileCaption5(String mobileCaption5) {
        this.mobileCaption5 = mobileCaption5;
    }

    /**
     * Lists every field with its value, nulls included, under a fixed label, for logging.
     */
    @Override
    public String toString() {
        return "RegistrationResourcesBean{" +
                "mobileRegistrationSubtitle='" + mobileRegistrationSubtitle + '\'' +
                ", mobileIcon1='" + mobileIcon1 + '\'' +
                ", mobileCaption1='" + mobileCaption1 + '\'' +
                ", mobileCaption2='" + mobileCaption2 + '\'' +
                ", mobileIcon2='" + mobileIcon2 + '\'' +
                ", mobileIcon3='" + mobileIcon3 + '\'' +
                ", mobileCaption3='" + mobileCaption3 + '\'' +
                ", mobileIcon4='" + mobileIcon4 + '\'' +
                ", mobileCaption4='" + mobileCaption4 + '\'' +
                ", mobileIcon5='" + mobileIcon5 + '\'' +
                ", mobileCaption5='" + mobileCaption5 + '\'' +
                '}';
    }

}
