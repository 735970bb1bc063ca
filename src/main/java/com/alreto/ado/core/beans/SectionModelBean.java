package com.alreto.ado.core.beans;

import java.util.ArrayList;

/**
 * A labelled section of a list (e.g. the trips of one month) with its items, and whether its items
 * are shown.
 */
public class SectionModelBean {
    private final String sectionLabel;
    private final ArrayList itemArrayList;
    private boolean travelVisibility = true;

    public SectionModelBean(String sectionLabel, ArrayList itemArrayList) {
        this.sectionLabel = sectionLabel;
        this.itemArrayList = itemArrayList;
    }

    public String getSectionLabel() { return sectionLabel; }

    public ArrayList getItemArrayList() { return itemArrayList; }

    public boolean isTravelVisibility() { return travelVisibility; }

    public void setTravelVisibility(boolean travelVisibility) { this.travelVisibility = travelVisibility; }
}
