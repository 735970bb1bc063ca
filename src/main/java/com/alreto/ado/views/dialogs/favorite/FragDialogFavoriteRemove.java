/*
 * Asks for confirmation and, on accept, hands the route to the listener, which does the removal;
 * the dialog itself sends no request. It holds either a TravelBean or a RunBean, set by the
 * matching newInstance, and calls the listener overload for whichever one it has. Both live only
 * in fields, so a dialog the system re-creates has neither and closes in onCreate.
 */
package com.alreto.ado.views.dialogs.favorite;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.libraryutils.model.purchase_process.RunBean;

/**
 * Asks whether a trip's route stops being a favourite; the listener removes it.
 */
public class FragDialogFavoriteRemove extends DialogFragment {
    public static final String TAG = "FragDialogFavoriteRemove";

    public interface OnRemoveFavoriteListener {
        void onRemove(TravelBean travel);

        /**
         * Two overloads let a caller holding either kind of route handle it without conversion.
         */
        void onRemove(RunBean runBean);
    }

    private TravelBean travel;
    private RunBean run;
    private OnRemoveFavoriteListener listener;

    public static FragDialogFavoriteRemove newInstance(TravelBean travel) {
        FragDialogFavoriteRemove dialog = new FragDialogFavoriteRemove();
        dialog.travel = travel;
        return dialog;
    }

    public static FragDialogFavoriteRemove newInstance(RunBean run) {
        FragDialogFavoriteRemove dialog = new FragDialogFavoriteRemove();
        dialog.run = run;
        return dialog;
    }

    public void setOnRemoveFavoriteListener(OnRemoveFavoriteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its route and listener: it closes unshown.
        if (travel == null && run == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.frag_dialog_favorite_remove_message)
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> {
                    // With no listener, accepting just closes the dialog.
                    if (listener == null) {
                        return;
                    }
                    // run is checked first; each factory sets only one of the two, so the order
                    // matters only if both were set.
                    if (run != null) {
                        listener.onRemove(run);
                    } else if (travel != null) {
                        listener.onRemove(travel);
                    }
                })
                .setNegativeButton(R.string.app_button_cancel, null)
                .create();
    }
}
