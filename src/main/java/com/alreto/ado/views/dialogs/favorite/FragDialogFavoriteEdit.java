/*
 * Shows the favourite's current name for editing. On save, it sends an update holding just that
 * favourite through a NetworkFetch and tells the listener the new name on success. The favourite
 * is the caller's own object, not stored in the arguments, so the rename changes it in place. A
 * dialog the system re-creates has no favourite and closes in onCreate before onCreateDialog would
 * read it. The listener has to be set before save is pressed, since success calls it without a
 * check.
 */
package com.alreto.ado.views.dialogs.favorite;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.R;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;

import java.util.Collections;

import retrofit2.Call;

/**
 * Renames a favourite: the new name is sent to the server, then handed to the listener.
 */
public class FragDialogFavoriteEdit extends DialogFragment {
    private static final String TITLE = "TITLE";

    public interface IFavoriteListener {
        void isSaveFavorite(String alias);
    }

    private FavoriteListBean favorite;
    private IFavoriteListener listener;

    public static FragDialogFavoriteEdit newInstance(int title, FavoriteListBean favorite) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        FragDialogFavoriteEdit dialog = new FragDialogFavoriteEdit();
        dialog.setArguments(args);
        // The caller's object is held by reference, so rename edits the very bean the caller
        // passed.
        dialog.favorite = favorite;
        return dialog;
    }

    public void setFavoriteListener(IFavoriteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the dialog has lost its favourite and listener: it closes unshown.
        if (favorite == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.frag_dialog_favorite_edit, null);
        EditText alias = view.findViewById(R.id.et_favorite_alias);
        alias.setText(favorite.getAlias());
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(TITLE))
                .setView(view)
                .setPositiveButton(R.string.frag_add_edit_passenger_save, (dialog, which) -> rename(alias.getText().toString().trim()))
                .setNegativeButton(R.string.frag_add_edit_passenger_cancel, null)
                .create();
    }

    /** The favourite takes the new name at once, and gets the old one back when the server refuses it. */
    private void rename(String alias) {
        // previous lets both failure paths undo the change: renaming Home to Work and getting an
        // error puts Home back.
        String previous = favorite.getAlias();
        favorite.setAlias(alias);
        FavoriteMain change = new FavoriteMain();
        change.setIdUsuario(App.mPreferences.getIdUsuario());
        // idEmpresa is always 1 here, as when adding a favourite.
        change.setIdEmpresa(1);
        // The update list carries this one favourite, already holding the new name, so the server
        // receives its new alias.
        change.setActualizar(Collections.singletonList(favorite));
        // The application context is taken before the request, since the reply may come after the
        // dialog has closed, when requireContext would throw; the error toasts use it.
        Context context = requireContext().getApplicationContext();
        new NetworkFetch<CommonResponseBean>() {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return BaseServices.getToken(token).favoriteOperations(change);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // Only the new name reaches the listener; the favourite object already holds it.
                listener.isSaveFavorite(alias);
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                favorite.setAlias(previous);
                ToastFactory.create(ECustomTypeToast.ERROR, context, messageOf(errorMessage));
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                favorite.setAlias(previous);
                ToastFactory.create(ECustomTypeToast.ERROR, context, errorType);
            }
        };
    }
}
