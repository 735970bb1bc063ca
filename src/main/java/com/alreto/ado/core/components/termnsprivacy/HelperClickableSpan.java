package com.alreto.ado.core.components.termnsprivacy;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A tappable range drawn without an underline, so the colour span over it shows as set.
 */
public abstract class HelperClickableSpan extends ClickableSpan {

    public HelperClickableSpan(Context context) {
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
