package com.alreto.ado.Utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alreto.ado.R;

/**
 * Small view helpers: a part of a text made a tappable link (links already there stay), and the
 * colour of a menu item's text.
 */
public class UtilsView {

    /** Makes the first occurrence of link in the view's text a purple link that runs onClick. */
    public static void addLink(TextView textView, String link, Runnable onClick) {
        addLink(textView, link, onClick, R.color.purple);
    }

    /** As addLink, in red (the cancellation screens). */
    public static void addLinkRed(TextView textView, String link, Runnable onClick) {
        addLink(textView, link, onClick, R.color.dullRed);
    }

    private static void addLink(TextView textView, String link, Runnable onClick, int color) {
        SpannableString text = new SpannableString(textView.getText());
        int start = text.toString().indexOf(link);
        if (start < 0) {
            return;
        }
        int linkColor = ContextCompat.getColor(textView.getContext(), color);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(linkColor);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Colours a menu item's text with the colour resource. */
    public static void changeColorItemMenu(Context context, TextView item, int color) {
        item.setTextColor(ContextCompat.getColor(context, color));
    }
}
