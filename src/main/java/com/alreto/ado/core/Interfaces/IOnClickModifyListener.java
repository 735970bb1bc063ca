package com.alreto.ado.core.Interfaces;

import android.view.View;

/**
 * Told which view of which row of a ticket change was clicked, with the passenger type of the row.
 */
public interface IOnClickModifyListener {
    void onClick(View view, int position, int ageType);
}
