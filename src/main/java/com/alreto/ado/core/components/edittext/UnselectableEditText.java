package com.alreto.ado.core.components.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The card number's field: its text cannot be selected, so it cannot be copied or cut.
 */
public class UnselectableEditText extends TextInputEditText {

    public UnselectableEditText(Context context) {
        super(context);
        setLongClickable(false);
    }

    public UnselectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
    }

    @Override
    public boolean isTextSelectable() {
        return false;
    }
}
