/*
 * Builds the busy dialog entirely in code, with no layout resource: a horizontal LinearLayout
 * holding a ProgressBar and, when a string resource id is passed, a TextView with that string to
 * its right.
 */
package com.alreto.libraryutils.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The library screens' busy dialog (BaseCompactActivity.showProgress): a spinner with an optional
 * message; it cannot be dismissed by the user.
 */
public class ProgressDialog extends AppCompatDialog {

    public ProgressDialog(Context context) {
        // Message 0 means no text, so the constructor below adds only the spinner.
        this(context, 0);
    }

    public ProgressDialog(Context context, int message) {
        super(context);
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp turned into pixels with the screen density; at density 2.0 this gives 48 px on
        // each side, and the text keeps the same gap from the spinner.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        // 0 marks "no message" because a real resource id is never 0; setText(int) would otherwise
        // look it up as a string resource.
        if (message != 0) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setPadding(padding, 0, 0, 0);
            content.addView(text);
        }
        setContentView(content);
    }
}
