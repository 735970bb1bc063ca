package com.alreto.ado.views.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog about changing a ticket bought as a guest while logged in; only its tag is used, by
 * the cancellation's notices.
 */
public class FragDialogModifyLoggedTicketInvited extends DialogFragment {
    public static final String TAG = "FragDialogModifyLoggedTicketInvited";
}
