/*
 * Builds a two-column row in code, a title beside a right-aligned value with each taking half the
 * width; init then styles and fills both from a TapeBean.
 */
package com.alreto.ado.core.bases.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreto.ado.core.beans.TapeBean;

/**
 * A row with a title on the left and its value on the right, filled by init.
 */
public class HelperTape extends LinearLayout {
    private final TextView title;
    private final TextView value;

    public HelperTape(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        value = new TextView(context);
        value.setGravity(Gravity.END);
        // Width 0 with weight 1 on both views splits the row evenly between title and value,
        // whatever the length of their text.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void init(TapeBean tape) {
        title.setTextAppearance(tape.getTextAppearance());
        title.setText(tape.getTitle());
        value.setTextAppearance(tape.getTextAppearanceValue());
        value.setText(tape.getValue());
        // The bean's colour is resolved as a colour resource id through the context, so it must
        // hold a resource id, not an ARGB value.
        setBackgroundColor(getContext().getColor(tape.getColor()));
        setMinimumHeight(tape.getHeight());
    }
}
