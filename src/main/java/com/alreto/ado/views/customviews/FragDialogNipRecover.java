/*
 * A dialog fragment that gives BaseDialogServiceFragment its layout, view lookup, presenter and
 * click wiring through the base class's hook methods. Tapping send shows progress and hands the
 * wallet id, which newInstance stored in the arguments, to RecoverNipPresenter. The presenter
 * answers through the RecoverNipInterface.ViewI callbacks. Each callback hides the progress and
 * writes into the same message view, so success and failure share one line of output.
 */
package com.alreto.ado.views.customviews;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alreto.ado.Interfaces.wallet.RecoverNipInterface;
import com.alreto.ado.Presenters.wallet.RecoverNipPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseDialogServiceFragment;

/**
 * The forgotten NIP: asks the server to mail the wallet's NIP to its owner and shows the answer.
 */
public class FragDialogNipRecover extends BaseDialogServiceFragment implements RecoverNipInterface.ViewI {
    /**
     * Argument key for the wallet id. newInstance writes it and the send click reads it.
     */
    private static final String WALLET_ID = "WALLET_ID";

    private RecoverNipInterface.Presenter presenter;
    private TextView txtMessage;
    private Button btnSend;
    private Button btnClose;

    public static FragDialogNipRecover newInstance(String walletId) {
        FragDialogNipRecover fragment = new FragDialogNipRecover();
        Bundle args = new Bundle();
        args.putString(WALLET_ID, walletId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_nip_recover;
    }

    @Override
    protected void initializeView(View view) {
        txtMessage = view.findViewById(R.id.txtNipRecoverMessage);
        btnSend = view.findViewById(R.id.btnNipRecoverSend);
        btnClose = view.findViewById(R.id.btnNipRecoverClose);
    }

    @Override
    protected void initPresenter() {
        presenter = new RecoverNipPresenter(this);
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void setOnClickListener() {
        btnSend.setOnClickListener(v -> {
            showProgress();
            // requireArguments throws if the fragment was created without newInstance's bundle. A
            // missing key passes null to the presenter.
            presenter.requestRecoverNip(requireArguments().getString(WALLET_ID));
        });
        btnClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public void responseRecoverNip(String message) {
        dismissProgress();
        txtMessage.setText(message);
        // Only a success hides send, which leaves close as the only button. After an error send
        // stays visible, so the user can try again.
        btnSend.setVisibility(View.GONE);
    }

    @Override
    public void onError(String title, String message) {
        dismissProgress();
        txtMessage.setText(message);
    }

    /**
     * messageRes is a string resource id, shown through setText(int).
     */
    @Override
    public void onNetworKFailure(int messageRes) {
        dismissProgress();
        txtMessage.setText(messageRes);
    }
}
