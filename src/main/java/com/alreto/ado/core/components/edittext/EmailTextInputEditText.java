/*
 * A text field whose input filter strips whitespace from each piece of inserted text unless
 * setAllowSpaces(true) was called.
 */
package com.alreto.ado.core.components.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text field of the user and e-mail inputs. Typed spaces are dropped unless setAllowSpaces(true).
 */
public class EmailTextInputEditText extends TextInputEditText {
    private boolean allowSpaces;

    public EmailTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter returns null to keep the inserted text unchanged, or returns the text with
        // every whitespace character removed, so pasting "a b@c" inserts "ab@c".
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String typed = source.subSequence(start, end).toString();
            // The (?s) flag lets . match line breaks, so a newline anywhere in the inserted text
            // is also caught and removed.
            return allowSpaces || !typed.matches("(?s).*\\s.*") ? null : typed.replaceAll("\\s", "");
        }});
    }

    public void setAllowSpaces(boolean allowSpaces) {
        this.allowSpaces = allowSpaces;
    }
}
