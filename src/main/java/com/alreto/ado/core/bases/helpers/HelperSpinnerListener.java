package com.alreto.ado.core.bases.helpers;

import android.view.View;
import android.widget.AdapterView;

/**
 * An OnItemSelectedListener whose two methods do nothing, for listeners that override only one.
 */
public class HelperSpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
