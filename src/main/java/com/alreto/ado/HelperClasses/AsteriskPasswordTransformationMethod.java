package com.alreto.ado.HelperClasses;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Hides a card number once it is complete (its length given): every digit but the last four shows
 * as an asterisk; while it is being typed it shows as it is.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
    private final int length;

    public AsteriskPasswordTransformationMethod(int length) {
        this.length = length;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new CharSequence() {
            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                return source.length() >= length && index < source.length() - 4 ? '*' : source.charAt(index);
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return toString().subSequence(start, end);
            }

            @Override
            public String toString() {
                StringBuilder text = new StringBuilder();
                for (int i = 0; i < length(); i++) {
                    text.append(charAt(i));
                }
                return text.toString();
            }
        };
    }
}
