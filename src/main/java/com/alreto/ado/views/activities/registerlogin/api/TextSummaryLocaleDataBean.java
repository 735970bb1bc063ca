/*
 * Middle level of the text summary response: Gson builds it from the "localeData" object, reached
 * through TextSummaryAssetsResponseBean, and its one field carries the parsed "custom" object that
 * holds the summary text.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the "custom" object. Any level of the chain localeData, custom, textsummary may be null.
 */
public class TextSummaryLocaleDataBean {

    /**
     * Gson writes this field by reflection, so the setter below is not called during parsing.
     */
    @SerializedName("custom")
    @Expose
    private TextSummaryCustomBean textSummaryCustomBean;

    public TextSummaryLocaleDataBean() {
    }

    public TextSummaryCustomBean getTextSummaryCustomBean() {
        return textSummaryCustomBean;
    }

    public void setTextSummaryCustomBean(TextSummaryCustomBean textSummaryCustomBean) {
        this.textSummaryCustomBean = textSummaryCustomBean;
    }

    @Override
    public String toString() {
        return "TextSummaryCustomBean{" +
                "textSummaryCustomBean=" + textSummaryCustomBean +
                '}';
    }
}
