package com.alreto.ado.core.components.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The app's text field for names and codes. customTextChanged tells, on every change, whether the
 * whole text matches a pattern.
 */
public class CustomInputEditText extends TextInputEditText {

    /** Told whether the text matches after each change. */
    public interface OnValidTextListener {
        void onValid(boolean valid);
    }

    public CustomInputEditText(Context context) {
        super(context);
    }

    public CustomInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void customTextChanged(String pattern, OnValidTextListener listener) {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onValid(s.toString().matches(pattern));
            }
        });
    }
}
