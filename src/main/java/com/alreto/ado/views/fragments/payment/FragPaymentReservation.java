/*
 * Runs the cash reservation screen through broadcasts. Ticking the acceptance box sends
 * checkedEvent and its state to ActPaymentCash's receiver. While the fragment is resumed, its own
 * receiver listens on UtilBroadcastReceiver's filter for continueEvent, which starts a
 * PaymentCashPresenter reservation request. The presenter answers through responseReservation,
 * onError or onNetworKFailure. Subclasses change the way, events and text by reassigning the
 * protected fields in their constructor.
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

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.payment.PaymentCashInterface;
import com.alreto.ado.ModelBeans.payment.CashReservationBean;
import com.alreto.ado.Presenters.payment.PaymentCashPresenter;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.payment.ActPaymentCash;
import com.alreto.ado.views.activities.thankyou.ActThankYouReservation;

/**
 * Cash payment at Banamex (way 1): the customer accepts to pay before the limit (told to
 * ActPaymentCash as event 12); on the screen's continue (event 13) the purchase is reserved and the
 * reservation's confirmation opens with its number.
 */
public class FragPaymentReservation extends Fragment implements PaymentCashInterface.ViewI {

    /**
     * These are protected so a subclass constructor can set them before onCreateView reads
     * infoText and the listeners read the events. For example, FragPaymentCashSafetypay uses way
     * 11 and events 10 and 11.
     */
    protected int wayId = 1;
    protected int checkedEvent = 12;
    protected int continueEvent = 13;
    protected int infoText = R.string.frag_payment_reservation_info;
    protected TextView tvReference;
    /**
     * Acts only on intents whose EVENT_TYPE equals continueEvent; other types, and intents with no
     * type (read as 0), are ignored. Each continue builds a new presenter and sends the
     * transaction id, the way, the total and the stored mail.
     */
    private final BroadcastReceiver continueReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("EVENT_TYPE", 0) == continueEvent) {
                new PaymentCashPresenter(FragPaymentReservation.this).requestReservation(SingletonHelper.getTransactionID(),
                        wayId, SingletonHelper.getTransactionTotalAmount(), App.mPreferences.getMail());
            }
        }
    };

    public static FragPaymentReservation newInstance() {
        return new FragPaymentReservation();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_payment_cash, container, false);
        ((TextView) view.findViewById(R.id.tv_cash_info)).setText(infoText);
        tvReference = view.findViewById(R.id.tv_cash_reference);
        ((CheckBox) view.findViewById(R.id.cb_cash_accept)).setOnCheckedChangeListener((button, checked) -> {
            Intent intent = new Intent(ActPaymentCash.ActPaymentCashBR.FILTER_NAME);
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
        // Registered on resume and removed on pause, so only the visible fragment answers
        // continue. The two calls must stay paired, since unregistering a receiver that is not
        // registered throws.
        ContextCompat.registerReceiver(requireContext(), continueReceiver, new IntentFilter(UtilBroadcastReceiver.FILTER_NAME),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireContext().unregisterReceiver(continueReceiver);
    }

    @Override
    public void responseReservation(CashReservationBean reservation) {
        // Shows the reference, total and deadline before the confirmation screen opens.
        tvReference.setText(getString(R.string.frag_payment_cash_reference, reservation.getReferencia(),
                reservation.getImporteTotal(), reservation.getFechaLimite()));
        Intent thankYou = new Intent(getActivity(), ActThankYouReservation.class);
        thankYou.putExtra(ActThankYouReservation.NUMBER_RESERVATION, reservation.getNumeroReservacion());
        // Passes on the purchase detail that the host activity was started with.
        thankYou.putExtra("PURCHASE_DETAIL", (PurchaseDetailBean) requireActivity().getIntent().getParcelableExtra("PURCHASE_DETAIL"));
        startActivity(thankYou);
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
