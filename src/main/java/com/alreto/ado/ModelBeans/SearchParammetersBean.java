/*
 * Mutable holder for a trip search: an origin and a destination, each with an id, a name, a
 * preview name and a search type, plus a flag for whether the search started from a banner. Fields
 * start null or false and are filled one by one through setters, none of which checks its input.
 */
package com.alreto.ado.ModelBeans;

import com.alreto.ado.core.utils.enums.SearchTypeEnum;

public class SearchParammetersBean {

    /**
     * Origin fields; the destination block below mirrors them one for one.
     */
    private String terminalOriginId;
    private String terminalOriginName;
    private String terminalOriginPreviewName;
    /**
     * Kind of the selected origin, as defined by SearchTypeEnum; null until set.
     */
    private SearchTypeEnum terminalOriginType;

    private String terminalDestinationId;
    private String terminalDestinationName;
    private String terminalDestinationPreviewName;
    private SearchTypeEnum terminalDestinationType;

    /**
     * False on a new bean until setFromBanner is called.
     */
    private boolean fromBanner;


    /**
     * Leaves every field at its Java default, so a fresh bean holds null ids, names and types.
     */
    public SearchParammetersBean() {

    }

    public String getTerminalOriginId() {
        return terminalOriginId;
    }

    public void setTerminalOriginId(String terminalOriginId) {
        this.terminalOriginId = terminalOriginId;
    }

    public String getTerminalOriginName() {
        return terminalOriginName;
    }

    public void setTerminalOriginName(String terminalOriginName) {
        this.terminalOriginName = terminalOriginName;
    }

    public String getTerminalOriginPreviewName() {
        return terminalOriginPreviewName;
    }

    public void setTerminalOriginPreviewName(String terminalOriginPreviewName) {
        this.terminalOriginPreviewName = terminalOriginPreviewName;
    }

    public SearchTypeEnum getTerminalOriginType() {
        return terminalOriginType;
    }

    public void setTerminalOriginType(SearchTypeEnum terminalOriginType) {
        this.terminalOriginType = terminalOriginType;
    }

    public String getTerminalDestinationId() {
        return terminalDestinationId;
    }

    public void setTerminalDestinationId(String terminalDestinationId) {
        this.terminalDestinationId = terminalDestinationId;
    }

    public String getTerminalDestinationName() {
        return terminalDestinationName;
    }

    public void setTerminalDestinationName(String terminalDestinationName) {
        this.terminalDestinationName = terminalDestinationName;
    }

    public String getTerminalDestinationPreviewName() {
        return terminalDestinationPreviewName;
    }

    public void setTerminalDestinationPreviewName(String terminalDestinationPreviewName) {
        this.terminalDestinationPreviewName = terminalDestinationPreviewName;
    }

    public SearchTypeEnum getTerminalDestinationType() {
        return terminalDestinationType;
    }

    public void setTerminalDestinationType(SearchTypeEnum terminalDestinationType) {
        this.terminalDestinationType = terminalDestinationType;
    }

    /**
     * The is prefix makes bean-style tools see this property as fromBanner.
     */
    public boolean isFromBanner() {
        return fromBanner;
    }

    public void setFromBanner(boolean fromBanner) {
        this.fromBanner = fromBanner;
    }
}
