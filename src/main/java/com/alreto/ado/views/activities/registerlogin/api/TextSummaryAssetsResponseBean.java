/*
 * Top level of the text summary asset response. Gson maps the JSON key localeData into a
 * TextSummaryLocaleDataBean and leaves the field null if the key is missing; the no-argument
 * constructor lets Gson create instances.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextSummaryAssetsResponseBean {

    @SerializedName("localeData")
    @Expose
    private TextSummaryLocaleDataBean textSummaryLocaleDataBean;

    public TextSummaryAssetsResponseBean() {
    }

    public TextSummaryLocaleDataBean getTextSummaryLocaleDataBean() {
        return textSummaryLocaleDataBean;
    }

    public void setTextSummaryLocaleDataBean(TextSummaryLocaleDataBean textSummaryLocaleDataBean) {
        this.textSummaryLocaleDataBean = textSummaryLocaleDataBean;
    }

    @Override
    public String toString() {
        return "TextSummaryLocaleDataBean{" +
                "textSummaryLocaleDataBean=" + textSummaryLocaleDataBean +
                '}';
    }
}
