package com.alreto.ado.core.components.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field of the user and e-mail inputs.
 */
public class EmailTextInputEditText extends TextInputEditText {

    public EmailTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
