/*
 * Holds the single string that Gson reads from the JSON key textsummary, and the accessors read
 * and replace it. The value stays null when the key is absent, and toString prints it for logging.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextSummaryCustomBean {

    @SerializedName("textsummary")
    @Expose
    private String textSummaryString;

    public TextSummaryCustomBean() {
    }

    @Override
    public String toString() {
        return "TextSummaryResourcesBean{" +
                "textSummaryString='" + textSummaryString + '\'' +
                '}';
    }

    public void setTextSummaryString(String textSummaryString) {
        this.textSummaryString = textSummaryString;
    }

    public String getTextSummaryString() {
        return textSummaryString;
    }
}
