/*
 * Runs the bank-transfer screen through broadcasts. Ticking the acceptance box sends checkedEvent
 * and its state to ActPaymentTransfer's receiver. While the fragment is resumed, its own receiver
 * waits on UtilBroadcastReceiver's filter for continueEvent, then asks PaymentTransferPresenter
 * for a reference for the bank field. The answer comes back through responseReference, or as a
 * toast from onError or onNetworKFailure. Subclasses such as FragPaymentBanamex reassign the
 * protected fields in their constructor to change the bank, events and text.
 */
package com.alreto.ado.views.fragments.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alreto.ado.Interfaces.payment.PaymentTransferInterface;
import com.alreto.ado.ModelBeans.payment.transfer.TransferReferenceBean;
import com.alreto.ado.Presenters.payment.PaymentTransferPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.activities.payment.ActPaymentTransfer;

/**
 * Bank transfer from other banks (SPEI): the customer accepts to pay by transfer (told to
 * ActPaymentTransfer as event 14); on the screen's continue (event 15) the app server gives the
 * account and the reference to quote, shown here.
 */
public class FragPaymentTransferOthers extends Fragment implements PaymentTransferInterface.ViewI {

    /**
     * The bank name sent with the reference request; FragPaymentBanamex sets BANAMEX with events
     * 16 and 17.
     */
    protected String bank = "OTROS";
    protected int checkedEvent = 14;
    protected int continueEvent = 15;
    protected int infoText = R.string.frag_payment_transfer_others_info;
    protected TextView tvReference;
    /**
     * Reacts only when EVENT_TYPE matches continueEvent; a missing type reads as 0 and is ignored.
     * Each continue creates a new presenter.
     */
    private final BroadcastReceiver continueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("EVENT_TYPE", 0) == continueEvent) {
                new PaymentTransferPresenter(FragPaymentTransferOthers.this).requestReference(bank);
            }
        }
    };

    public static FragPaymentTransferOthers newInstance() {
        return new FragPaymentTransferOthers();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_payment_transfer, container, false);
        ((TextView) view.findViewById(R.id.tv_transfer_info)).setText(infoText);
        tvReference = view.findViewById(R.id.tv_transfer_reference);
        ((CheckBox) view.findViewById(R.id.cb_transfer_accept)).setOnCheckedChangeListener((button, checked) -> {
            Intent intent = new Intent(ActPaymentTransfer.ActPaymentTransferBR.FILTER_NAME);
            // Limits delivery to the app's own package.
            intent.setPackage(requireContext().getPackageName());
            intent.putExtra("EVENT_TYPE", checkedEvent);
            intent.putExtra("IS_CHECKED", checked);
            requireContext().sendBroadcast(intent);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so only the resumed fragment requests a
        // reference.
        ContextCompat.registerReceiver(requireContext(), continueReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(continueReceiver);
    }

    @Override
    public void responseReference(TransferReferenceBean reference) {
        // Shows the account number when the reference has one, otherwise the CLABE in the same
        // place. For example, a null account with a CLABE set shows the CLABE.
        tvReference.setText(getString(R.string.frag_payment_transfer_reference, reference.getBanco(), reference.getBeneficiario(),
                reference.getCuenta() != null ? reference.getCuenta() : reference.getClabe(), reference.getReferencia(),
                reference.getImporte()));
    }

    @Override
    public void onError(String title, String message) {
        ToastFactory.create(ECustomTypeToast.ERROR, requireContext(), message);
    }

    @Override
    public void onNetworKFailure(int requestCodeAPI) {
        // The request code goes to the toast as received.
        ToastFactory.create(ECustomTypeToast.ERROR, requireContext(), requestCodeAPI);
    }
}
