/*
 * Prefills an editable name from the trip's origin and destination names. On save, it posts the
 * route's ids with that name to the favourites service through a NetworkFetch, then hands the
 * returned list to the listener or shows an error toast. The trip is stored as a Serializable in
 * the arguments, so it survives re-creation, while the listener is a plain field set by the
 * caller. The RunBean factory copies a run's route into a new TravelBean and goes through the
 * TravelBean factory.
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
import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * Saves a trip's route (brand, origin and destination terminals) as a favourite under a name; the
 * listener gets the customer's favourites as the server then holds them.
 */
public class FragDialogFavoriteAdd extends DialogFragment {
    private static final String TITLE = "TITLE";
    private static final String TRAVEL = "TRAVEL";

    public interface OnFavoriteAddedListener {
        void onFavoriteAdded(ArrayList<FavoriteListBean> favoritesList);
    }

    private TravelBean travel;
    private OnFavoriteAddedListener listener;

    /**
     * title is a string resource id, used as the dialog title.
     */
    public static FragDialogFavoriteAdd newInstance(int title, TravelBean travel) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putSerializable(TRAVEL, travel);
        FragDialogFavoriteAdd dialog = new FragDialogFavoriteAdd();
        dialog.setArguments(args);
        return dialog;
    }

    /** A run's route, as a trip's detail gives it. */
    public static FragDialogFavoriteAdd newInstance(int title, RunBean run) {
        TravelBean travel = new TravelBean();
        travel.setIdMarca(run.getIdMarca());
        travel.setIdOrigenTerminal(run.getIdOrigenTerminal());
        travel.setIdDestinoTerminal(run.getIdDestinoTerminal());
        travel.setNombreOrigen(run.nombreOrigen);
        travel.setNombreDestino(run.nombreDestino);
        return newInstance(title, travel);
    }

    public void setOnFavoriteAddedListener(OnFavoriteAddedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        travel = (TravelBean) requireArguments().getSerializable(TRAVEL);
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.frag_dialog_favorite_edit, null);
        EditText alias = view.findViewById(R.id.et_favorite_alias);
        // The suggested name joins the two place names with a spaced dash, so origin A and
        // destination B give A - B.
        alias.setText(String.format("%s - %s", travel.getNombreOrigen(), travel.getNombreDestino()));
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(TITLE))
                .setView(view)
                .setPositiveButton(R.string.frag_add_edit_passenger_save, (dialog, which) -> add(alias.getText().toString().trim()))
                .setNegativeButton(R.string.frag_add_edit_passenger_cancel, null)
                .create();
    }

    private void add(String alias) {
        // The request body holds the signed-in user's id from the preferences, idEmpresa set to 1,
        // and the route's brand, origin and destination terminal ids with the name.
        Map<String, Object> favorite = new HashMap<>();
        favorite.put("idUsuario", App.mPreferences.getIdUsuario());
        favorite.put("idEmpresa", 1);
        favorite.put("idMarca", travel.getIdMarca());
        favorite.put("idOrigen", travel.getIdOrigenTerminal());
        favorite.put("idDestino", travel.getIdDestinoTerminal());
        favorite.put("alias", alias);
        // The application context is taken now, while the dialog is attached. The reply can arrive
        // after the dialog has closed, when requireContext would throw, and the error toasts still
        // need a context.
        Context context = requireContext().getApplicationContext();
        new NetworkFetch<ArrayList<FavoriteListBean>>() {
            @Override
            protected Call<CommonResponseBean<ArrayList<FavoriteListBean>>> createCall(String token) {
                return BaseServices.getToken(token).addFavorite(favorite);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<FavoriteListBean>> response) {
                // Without a listener the returned list is dropped, though the request has still
                // been made.
                if (listener != null) {
                    listener.onFavoriteAdded(response.getContenido());
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                ToastFactory.create(ECustomTypeToast.ERROR, context, messageOf(errorMessage));
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                ToastFactory.create(ECustomTypeToast.ERROR, context, errorType);
            }
        };
    }
}
