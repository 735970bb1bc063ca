/*
 * The yes button runs deleteAccount, which fills a ProfileDataBean with the delete operation and
 * the current user id from App.mPreferences. It sends the bean to the profile update service
 * through an anonymous NetworkFetch. The three outcomes of that call become one boolean for the
 * static listener: true on success, false on a server error or a network failure. The no button
 * only closes.
 */
package com.alreto.ado.views.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;

import retrofit2.Call;

/**
 * Asks whether to delete the account; on yes, asks the server to delete it and tells the screen
 * set through setOnDisplayFragmentDecision whether it was deleted.
 */
public class FragDialogDecisionDeleteAcount extends DialogFragment {

    public interface OnDisplayFragmentDecision {
        void displayFragmentDecision(boolean isSuccess);
    }

    /**
     * Static, so every instance shares it and it outlives any one dialog. It must be set before
     * yes is tapped, because the outcome callbacks call it without a null check.
     */
    private static OnDisplayFragmentDecision onDisplayFragmentDecision;

    public static void setOnDisplayFragmentDecision(OnDisplayFragmentDecision listener) {
        onDisplayFragmentDecision = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.frag_dialog_decision_delete_account_question)
                .setPositiveButton(R.string.frag_dialog_decision_delete_account_yes, (dialog, which) -> deleteAccount())
                .setNegativeButton(R.string.frag_dialog_decision_delete_account_no, null)
                .create();
    }

    private void deleteAccount() {
        final ProfileDataBean account = new ProfileDataBean();
        // The request reuses the profile update service; this operation value is what marks it as
        // a deletion.
        account.setOperacion("eliminar");
        account.setIdEmpresa(1);
        account.setIdUsuario(App.mPreferences.getIdUsuario());
        new NetworkFetch<CommonResponseBean>() {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return BaseServices.getToken(token).updateProfile(account);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // Only a success reports true. The response body is not read.
                onDisplayFragmentDecision.displayFragmentDecision(true);
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                onDisplayFragmentDecision.displayFragmentDecision(false);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                onDisplayFragmentDecision.displayFragmentDecision(false);
            }
        };
    }
}
