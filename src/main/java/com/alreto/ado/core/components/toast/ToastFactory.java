package com.alreto.ado.core.components.toast;

import android.content.Context;
import android.widget.Toast;

import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;

/**
 * Shows a message as a toast; errors stay longer on screen.
 */
public class ToastFactory {

    public static void create(ECustomTypeToast type, Context context, String message) {
        Toast.makeText(context, message, type == ECustomTypeToast.ERROR ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void create(ECustomTypeToast type, Context context, int message) {
        create(type, context, context.getString(message));
    }

    /** The text to show for a server's answer: its header's message when it is an envelope, else the text itself. */
    public static String getFriendlyMessage(String message) {
        return message == null ? "" : NetworkFetch.messageOf(message);
    }
}
