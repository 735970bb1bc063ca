package com.alreto.ado.core.components.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The app's text field for names and codes.
 */
public class CustomInputEditText extends TextInputEditText {

    public CustomInputEditText(Context context) {
        super(context);
    }

    public CustomInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
