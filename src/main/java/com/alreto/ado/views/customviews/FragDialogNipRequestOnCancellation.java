/*
 * Collects a four-digit NIP and terms acceptance in a dialog, then runs a chained ticket
 * cancellation through five presenters whose callbacks come back to this fragment. Confirming
 * sends the NIP for validation. A four-character reply leads to policy validation of the selected
 * folios, then a modification cancellation request, then the cancel request with the NIP and
 * amount, then a status query on the returned operation number. A good status opens the
 * cancellation summary, while error codes either schedule a delayed status retry or show dialogs.
 * ticketsToCancelList, _numeroOperacion and two attempt counters carry state between these
 * asynchronous steps, so the steps must run in this order.
 */
package com.alreto.ado.views.customviews;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.travels.TravelModificationCancellation;
import com.alreto.ado.Interfaces.travels.TravelValidatePoliciesTicketInterface;
import com.alreto.ado.Interfaces.wallet.CancellationInterface;
import com.alreto.ado.Interfaces.wallet.StatusCancellationInterface;
import com.alreto.ado.Interfaces.wallet.ValidateNipInterface;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel;
import com.alreto.ado.Presenters.travels.TravelModificationCancellationPresenter;
import com.alreto.ado.Presenters.travels.TravelValidatePoliciesPresenter;
import com.alreto.ado.Presenters.wallet.CancellationPresenter;
import com.alreto.ado.Presenters.wallet.StatusCancellationPresenter;
import com.alreto.ado.Presenters.wallet.ValidateNipPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.Utils.UtilsView;
import com.alreto.ado.Utils.enums.EItemMenu;
import com.alreto.ado.core.bases.fragments.BaseDialogServiceFragment;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.ticketCancellation.TransactionCancellation;
import com.alreto.ado.mvvm.data.models.ticketCancellation.ValidatePolicies;
import com.alreto.ado.mvvm.data.models.wallet.Cancellation;
import com.alreto.ado.mvvm.data.models.wallet.ValidateNip;
import com.alreto.ado.mvvm.ui.dialogs.FragDialogLiferayWebContent;
import com.alreto.ado.mvvm.ui.dialogs.LiferayWebContentWithButtonsDialog;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.profile.ActResumeCancellation;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;
import com.alreto.ado.views.dialogs.FragDialogModificationCancellation;
import com.alreto.ado.views.dialogs.FragDialogModifyLoggedTicketInvited;
import com.alreto.ado.views.fragments.myTickets.FragMyTickets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for every presenter it creates, so each response and error method below is
 * one step of the same cancellation sequence, not a separate handler.
 */
public class FragDialogNipRequestOnCancellation extends BaseDialogServiceFragment
        implements View.OnClickListener, CancellationInterface.ViewI,
        TravelValidatePoliciesTicketInterface.ViewI,
        StatusCancellationInterface.ViewI,
        TravelModificationCancellation.ViewI,
        ValidateNipInterface.ViewI {

    public static final String TAG = "FragDialogNipRequestOnCancellation";

    /**
     * Fields one to four are joined in order to form the NIP. The fifth is only cleared and used
     * as a focus target, and its text is never read into the code.
     */
    private EditText editTextOne;
    private EditText editTextTwo;
    private EditText editTextThree;
    private EditText editTextFour;
    private EditText editTextFive;

    private TextView linkTermsConditions;
    private CheckBox cbTermsConditions;
    private Button btnPrimary;
    private TextView txtInitialBalance;
    private TextView txtFinalBalance;
    /**
     * Amount labels for the adult, kids and Inapam rows, filled by asignarTotalesATextViews from
     * the per-type totals.
     */
    TextView textAdult;
    TextView textInapam;
    TextView textKids;

    /**
     * Set from the cancel response and reused for every status query, including each delayed retry
     * from onError, and passed on to the summary screen.
     */
    private String _numeroOperacion;
    /**
     * Preformatted balance text shown exactly as newInstance received it, without recalculation.
     */
    private String _initialBalance;
    private String finalBalance;
    /**
     * The numeric amount that responseTravelModificationCancellation sends in the cancel request,
     * as opposed to the display string finalBalance.
     */
    private Float _finalBalance; // montoTotal
    /**
     * Starts as null and is set by setDialogButtonClickListenerConfirmCancellation. onClick
     * dereferences it for the confirm, NIP reset and terms clicks, so it must be set before the
     * dialog can be clicked.
     */
    private DialogButtonClickListenerOnConfirmation buttonClickListener = null;
    private CancellationInterface.Presenter presenter;
    private StatusCancellationInterface.Presenter presenterStatusCancell;
    private TravelModificationCancellation.Presenter travelModificationCancellationPresenter;
    /**
     * The selected tickets from the arguments. Their folios feed policy validation and the list
     * goes to the summary screen, and the failure paths in onError and responseStatusCancelTicket
     * clear it.
     */
    private ArrayList<TravelGetTicket.Boleto> listTicketsSelect = new ArrayList<>();
    /**
     * Per-type totals. Each map is read for the keys "Tipo de Boleto" (a String) and "Total" (a
     * Double).
     */
    List<Map<String, Object>> ticketList = new ArrayList<>();
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Counts status errors with code 01ERPE014 and selects which progress message appears during
     * the delayed retries.
     */
    int attempts = 0;
    /**
     * Counts rejected NIPs: values 1 and 2 show a retry dialog, and 3 or more switch to the
     * wallet-locked dialog.
     */
    int attemptsValidateNip = 0;
    private TravelValidatePoliciesTicketInterface.Presenter presenterValidatePolicies;
    /**
     * Rebuilt on each policy-validation response and sent unchanged as the ticket list of the
     * cancel request.
     */
    ArrayList<Cancellation.TicketFolio> ticketsToCancelList = new ArrayList<>();
    private ValidateNipInterface.Presenter presenterValidateNip;
    private ImageView imageViewClose;
    private FrameLayout linearLayoutAdults;
    private FrameLayout linearLayoutKids;
    private FrameLayout linearLayoutInapam;

    /**
     * Packs the two display strings, the numeric amount and both ticket collections into
     * arguments, because onCreate reads them back and throws if none exist. listMapTickets is cast
     * to Serializable, so it must be a serializable list such as ArrayList, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static FragDialogNipRequestOnCancellation newInstance(
            String initialBalance,
            String finalBalance,
            Float montoTotal,
            ArrayList<TravelGetTicket.Boleto> ticketList,
            List<Map<String, Object>> listMapTickets
    ) {
        FragDialogNipRequestOnCancellation dialog = new FragDialogNipRequestOnCancellation();
        Bundle args = new Bundle();
        args.putSerializable("ticketsSelected", ticketList);
        args.putSerializable("ticketsSelectedData", (Serializable) listMapTickets);
        args.putString(INITIAL_BALANCE, initialBalance);
        args.putString(FINAL_BALANCE, finalBalance);
        args.putFloat(FINAL_AMOUNT, montoTotal);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Argument keys. INITIAL_BALANCE and FINAL_BALANCE are also reused as extra keys for the
     * summary activity in responseStatusCancelTicket.
     */
    private static final String INITIAL_BALANCE = "INITIAL_BALANCE";
    private static final String FINAL_BALANCE = "FINAL_BALANCE";
    private static final String FINAL_AMOUNT = "FINAL_AMOUNT";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are mandatory, so an instance not built through newInstance fails here during
        // creation.
        if (bundle == null)
            throw new IllegalArgumentException("Need parameters");
        _initialBalance = bundle.getString(INITIAL_BALANCE);
        // getFloat returns 0.0f when the key is absent, and that value would then be sent as the
        // amount text "0.0".
        _finalBalance = bundle.getFloat(FINAL_AMOUNT);
        finalBalance = bundle.getString(FINAL_BALANCE);
        // Unchecked casts: the stored values must be the list types newInstance put under these
        // keys, or later reads throw.
        listTicketsSelect = (ArrayList<TravelGetTicket.Boleto>) bundle.getSerializable("ticketsSelected");
        ticketList = (List<Map<String, Object>>) bundle.getSerializable("ticketsSelectedData");
    }

    @Override
    protected void initPresenter() {
        // Each presenter gets this fragment as its view, so its results return through the
        // matching response method, onError or onNetworKFailure.
        presenterValidatePolicies = new TravelValidatePoliciesPresenter(this);
        presenterStatusCancell = new StatusCancellationPresenter(this);
        presenter = new CancellationPresenter(this);
        travelModificationCancellationPresenter = new TravelModificationCancellationPresenter(this);
        presenterValidateNip = new ValidateNipPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_nip_request_on_cancellation;
    }

    @Override
    protected void initializeView(View v) {

        editTextOne = v.findViewById(R.id.editTextOne);
        editTextTwo = v.findViewById(R.id.editTextTwo);
        editTextThree = v.findViewById(R.id.editTextThree);
        editTextFour = v.findViewById(R.id.editTextFour);
        editTextFive = v.findViewById(R.id.editTextFive);

        // The checkbox, the link text and the close icon sit inside included layouts, so they are
        // found through those containers rather than the root view.
        LinearLayout includeTyCNP = v.findViewById(R.id.includeTyCNP);
        LinearLayout layout = v.findViewById(R.id.includeItemCashInInfo);

        cbTermsConditions = includeTyCNP.findViewById(R.id.cbTyCNP);
        linkTermsConditions = includeTyCNP.findViewById(R.id.tvTyCNP);
        imageViewClose = layout.findViewById(R.id.imgCloseDialogConfirmation);
        // Four views send their clicks to onClick. The close icon gets its own listener in
        // initComponents.
        v.findViewById(R.id.btnConfirmCancellation).setOnClickListener(this);
        v.findViewById(R.id.textLinkHelpCenter).setOnClickListener(this);
        v.findViewById(R.id.txtNipResetConfirm).setOnClickListener(this);
        v.findViewById(R.id.btnBackConfirmation).setOnClickListener(this);
        btnPrimary = v.findViewById(R.id.btnConfirmCancellation);
        txtInitialBalance = v.findViewById(R.id.txtInitialBalance);
        txtFinalBalance = v.findViewById(R.id.txtFinalBalance);
        textAdult = v.findViewById(R.id.txtBalanceAdultTickets);
        textKids = v.findViewById(R.id.txtBalanceKidsTickets);
        textInapam = v.findViewById(R.id.txtBalanceInapamTickets);
        linearLayoutAdults = v.findViewById(R.id.frameAdult);
        linearLayoutKids = v.findViewById(R.id.frameKids);
        linearLayoutInapam = v.findViewById(R.id.frameInapam);
    }


    @Override
    protected void initComponents() {
        // Must be set before any confirm click, because logCustomEvent uses it without a null
        // check.
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        // Only field four and the checkbox are checked here, so checking the box enables confirm
        // once the last digit exists, whatever the first three fields hold.
        cbTermsConditions.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked && !editTextFour.getText().toString().isEmpty()) {

                btnPrimary.setEnabled(true);
                btnPrimary.setTextColor(getContext().getColor(R.color.white));
                btnPrimary.setBackgroundColor(getContext().getColor(R.color.dullRed));

            } else {
                btnPrimary.setEnabled(false);
                btnPrimary.setTextColor(getContext().getColor(R.color.enableTextColor));
                btnPrimary.setBackgroundColor(getContext().getColor(R.color.enableButton));
            }

        });

        // A long press on the first field pastes the clipboard into the digit boxes. Returning
        // true consumes the event, so the default long-press handling does not follow.
        editTextOne.setOnLongClickListener(v -> {

            Context context = getActivity();
            if (context != null) {
                ClipboardManager clipboardManager= (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData=clipboardManager.getPrimaryClip();

                if(clipData!=null && clipData.getItemCount()> 0){
                    CharSequence clipText = clipData.getItemAt(0).getText();
                    String pastedText = clipText != null ? clipText.toString() : "";
                }
            }

            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            String pastedText="";

            // getText() of a clip item is null for non-text clips, which then paste nothing.
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null){
                pastedText = clip.getItemAt(0).getText().toString();
            }

            // Only an all-digit clip is used, and an empty string also fails the regex. A clip of
            // 123456 fills the boxes with 1, 2, 3 and 4 and drops the rest. A clip of 12 changes
            // only the first two boxes. Each setText also fires the focus watchers.
            if (pastedText.matches("\\d+")) { // Verificar si el texto son sólo dígitos
                int pastedLength = pastedText.length();

                if (pastedLength > 0) editTextOne.setText(pastedText.substring(0, 1));
                if (pastedLength > 1) editTextTwo.setText(pastedText.substring(1, 2));
                if (pastedLength > 2) editTextThree.setText(pastedText.substring(2, 3));
                if (pastedLength > 3) editTextFour.setText(pastedText.substring(3, 4));
            }

            return true; // Indica que se ha manejado el evento de pulsación larga
        });

        // Both links are added to the same text view, and each opens its own policy content in a
        // child dialog.
        UtilsView.addLinkRed(linkTermsConditions, getString(R.string.terms_and_conditions_link),
                () -> showPolicy(LiferayWebContent.TERMS_AND_CONDITIONS));

        UtilsView.addLinkRed(linkTermsConditions, getString(R.string.notice_privacy_link),
                () -> showPolicy(LiferayWebContent.NOTICE_OF_PRIVACY));

        txtInitialBalance.setText(_initialBalance);
        txtFinalBalance.setText(finalBalance);
        editTextOne.requestFocus();
        // Runs before setFieldValidations, so showing the totals triggers none of the digit-field
        // watchers.
        asignarTotalesATextViews(ticketList);
        setFieldValidations();

        // The close icon dismisses the dialog without touching any presenter state.
        imageViewClose.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows one row per ticket type found: type 1 is adult, 2 is kids and 3 is Inapam, and other
     * types are skipped. If a type appears more than once, the later entry's total overwrites the
     * label.
     */
    public void asignarTotalesATextViews(List<Map<String, Object>> ticketList) {
        for (Map<String, Object> ticket : ticketList) {
            String tipoBoleto = (String) ticket.get("Tipo de Boleto");
            // The cast unboxes, so "Total" must hold a Double: null throws NullPointerException
            // and another Number type throws ClassCastException.
            double total = (double) ticket.get("Total");

            if ("1".equals(tipoBoleto) && textAdult != null) {
                linearLayoutAdults.setVisibility(View.VISIBLE);
                // UtilsMoney.currencyFormat turns the raw total into the text the row displays.
                textAdult.setText(UtilsMoney.currencyFormat(total));
            } else if ("2".equals(tipoBoleto) && textKids != null) {
                linearLayoutKids.setVisibility(View.VISIBLE);
                textKids.setText(UtilsMoney.currencyFormat(total));
            } else if ("3".equals(tipoBoleto) && textInapam != null) {
                linearLayoutInapam.setVisibility(View.VISIBLE);
                textInapam.setText(UtilsMoney.currencyFormat(total));
            }
        }
    }

    /**
     * Left empty because click wiring is done in initializeView and initComponents.
     */
    @Override
    protected void setOnClickListener() {
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnBackConfirmation) {
            dismiss();
        } else if (view.getId() == R.id.textLinkHelpCenter) {
            toHelpCenter();

        } else if (view.getId() == R.id.btnConfirmCancellation) {
            // Validation is asynchronous, so the host's onConfirmTicketsCancellation runs right
            // after the request is sent, before responseValidateNip has the result.
            validateNip();
            buttonClickListener.onConfirmTicketsCancellation();
        } else if (view.getId() == R.id.txtNipResetConfirm) {
            buttonClickListener.onNipReset();
        } else if (view.getId() == R.id.tvTyCNP) {
            buttonClickListener.onTermsClick();
        }

    }


    /**
     * Second step, reached from responseValidateNip once the code is accepted. It maps each
     * selected ticket to its folio and requests policy validation, whose result returns to
     * responseTravelValidationPoliciesTicket. The progress shown here stays up until a later step
     * or error dismisses it.
     */
    void onCLickService() {

        showProgress();
        ArrayList<ValidatePolicies.TicketFolio> ticketFoliosList = new ArrayList<>();

        for (TravelGetTicket.Boleto boleto : listTicketsSelect) {
            ticketFoliosList.add(new ValidatePolicies.TicketFolio(boleto.getFolioBoleto()));
        }

        presenterValidatePolicies.requestTravelValidationPoliciesTicket(ticketFoliosList, true);
    }

    /**
     * The event name and its interaction parameter carry the same text, so either one identifies
     * the confirm tap.
     */
    private void sendAnalyticsCancelTrip() {
        Bundle bundle = new Bundle();
        bundle.putString("interaction", "cancelar_boleto_modal_NIP");
        logCustomEvent("cancelar_boleto_modal_NIP", bundle);
    }


    private void logCustomEvent(@NonNull String interaction, @NonNull Bundle bundle) {
        firebaseAnalytics.logEvent(interaction, bundle);
    }

    /**
     * Third step: turns each validated ticket into a cancellation folio whose amount is the
     * transfer value plus its IVA, for example 100.00 and 16.00 give 116.0. A non-empty assistance
     * folio adds an additional service with its total price. Double.parseDouble throws on null or
     * non-numeric text, which would stop the sequence here.
     */
    @Override
    public void responseTravelValidationPoliciesTicket(
            @NonNull TravelValidatePoliciesTicketModel data) {

        // Cleared first so that a repeated response does not duplicate the tickets sent later in
        // the cancel request.
        ticketsToCancelList.clear();
        ArrayList<TransactionCancellation.TicketFolio> _ticketsToCancelTraveList = new ArrayList<>();

        for (TravelValidatePoliciesTicketModel.Boleto boleto : data.getBoletos()) {

            ArrayList<Cancellation.AdditionalService> _additionalServicels = new ArrayList<>();
            // getFolioAsistencia must not be null. An empty folio means the ticket has no
            // assistance line.
            if (!boleto.getFolioAsistencia().isEmpty()) {
                _additionalServicels.add(new Cancellation.AdditionalService(
                        "Asistencia de viaje",
                        Double.parseDouble(boleto.getPrecioTotalAsistencia())));
            }

            ticketsToCancelList.add(new Cancellation.TicketFolio(
                    boleto.getFolioBoleto(),
                    Double.parseDouble(boleto.getValorFormaPagoTransf()) +
                            Double.parseDouble(boleto.getValorIVAFormaPagoTransf()),
                    _additionalServicels
            ));

            // A separate folio-only list goes to the modification cancellation request, while
            // ticketsToCancelList waits for responseTravelModificationCancellation.
            _ticketsToCancelTraveList.add(new TransactionCancellation.TicketFolio(boleto.getFolioBoleto()));

        }
        travelModificationCancellationPresenter.requestTravelModificationCancellation(_ticketsToCancelTraveList);
    }

    /**
     * Both dialog actions lead to the trip detail screen, which clears the shared cancellation
     * tickets and finishes the host activity, so the cancellation is dropped.
     */
    @Override
    public void ticketsWithRestrictions() {
        dismissProgress();
        LiferayWebContentWithButtonsDialog dialog = new LiferayWebContentWithButtonsDialog(LiferayWebContent.SORRY_TICKET_NO_CANCELABLE.getTitle(), "", getString(R.string.back_button_text), "", true, true, false, "", () -> {
            toFragTripDetail();
            return null;
        }, () -> {
            toFragTripDetail();
            return null;
        });
        dialog.show(getChildFragmentManager(), LiferayWebContentWithButtonsDialog.Companion.getTAG());
    }

    /**
     * Fifth step: keeps the operation number for the status query and for any retries that onError
     * schedules.
     */
    @Override
    public void responseCancelTicket(@NonNull Cancellation.StatusResult response) {


        _numeroOperacion = response.getNumeroOperacion();
        // verifico si tengo numero operacion y hago el flujo
        if (response != null) {
            showProgress(R.string.dialog_lock_screen_progress_message_default);
            // The status result arrives in responseStatusCancelTicket, or in onError with code
            // 01ERPE014 when it has to be polled again.
            presenterStatusCancell.requestStatusCancelTicket(_numeroOperacion);
            // valido estatus cancelacion aqui
        } else {
            dismissProgress();
            listTicketsSelect.clear();
            showDialogSuccessCancellation(R.string.frag_dialog_error_default_button, getResources().getString(R.string.frag_dialog_error_cash_in_out_error));

        }
    }

    /**
     * Last step on success: builds the summary extras, opens ActResumeCancellation and finishes
     * the host activity, so back navigation does not return to this flow.
     */
    @Override
    public void responseStatusCancelTicket(@NonNull Cancellation.StatusCancellationResult response) {
        dismissProgress();
        // resumen del proceso Ticket (CANCELATION SUCCESS)

        if (response != null) {
            float currentBalance = App.mPreferences.getCurrentSaldo();
            float totalAmountCancellation = SingletonHelper.getTotalAmountCancellation();
            // With a current balance of 100, a cancellation total of 50 and a base balance of 20,
            // the summary shows 20 as the initial balance and 170 as the final one.
            float finalAmount = totalAmountCancellation + currentBalance;
            String initialBalanceMain = UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletBalance());
            String finalBalance = UtilsMoney.currencyFormat(finalAmount + App.INSTANCE.getBaseWalletBalance());

            Bundle args = new Bundle();
            args.putString(INITIAL_BALANCE, initialBalanceMain);
            // The total comes from SingletonHelper, not from this dialog's arguments, so that
            // shared value must be set before the flow ends.
            args.putString("TOTAL_AMOUNT_CANCELLATION", UtilsMoney.currencyFormat(SingletonHelper.getTotalAmountCancellation()));
            args.putString(FINAL_BALANCE, finalBalance);
            args.putSerializable("ticketsSelected", listTicketsSelect);
            args.putSerializable("CANCELLATION_NUMBER", _numeroOperacion);
            Context context = requireContext();
            Intent intent = new Intent(context, ActResumeCancellation.class);
            intent.putExtras(args);
            startActivity(intent);
            requireActivity().finish();
        } else {
            listTicketsSelect.clear();
            showDialogSuccessCancellation(R.string.frag_dialog_error_default_button, getResources().getString(R.string.frag_dialog_error_cash_in_out_error));
        }
    }

    /**
     * Host callbacks for the confirm, NIP reset and terms clicks, letting the host decide what
     * each click does beyond this dialog's own handling.
     */
    public interface DialogButtonClickListenerOnConfirmation {
        void onConfirmTicketsCancellation();

        void onNipReset();

        void onTermsClick();
    }

    /**
     * Takes a readable message from a JSON body shaped like {"encabezado": {"mensaje": ...}}. If
     * the message is not JSON, the parse fails, the stack trace is printed and the raw text is
     * kept.
     */
    @Override
    public void onError(@NonNull String errorCode, @NonNull String message) {
        try {
            // Obtener el objeto JSONObject desde el mensaje
            JSONObject errorObject = new JSONObject(message);
            // Obtener el JSONObject "encabezado"
            if (errorObject.has("encabezado")) {
                JSONObject messageHeader = errorObject.getJSONObject("encabezado");
                if (messageHeader.has("mensaje")) {
                    message = messageHeader.getString("mensaje");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Code 01ERPE014 repeats the status query every 4 seconds. Trace: the first error moves
        // attempts from 0 to 1, shows message one and raises it to 2. The delayed run sees 2,
        // shows the final message and sets 3. Later errors push attempts above 3, so only the
        // status request repeats, with no further message change.
        if(errorCode.equals("01ERPE014")){
            attempts++;
            if(attempts == 1){
                dismissProgress();
                showProgress(R.string.frag_cancellation_message_one);
                attempts++;
            }
            // new Handler() binds to the current thread's Looper, so this path must run on a
            // thread that has one, such as the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (attempts == 2) {
                        dismissProgress();
                        showProgress(R.string.frag_cancellation_message_final);
                        attempts++;
                    }
                    // Queries the same operation number again. Success ends in
                    // responseStatusCancelTicket, and another 01ERPE014 comes back to this method.
                    presenterStatusCancell.requestStatusCancelTicket(_numeroOperacion);
                }
            }, 4000); //4 segundos
        }else{
            dismissProgress();
            // 503 and 01GRLE040 get their own dialogs below
            if (!errorCode.equals("503") && !errorCode.equals("01GRLE040")) {
                showDialogErrorWalletLocked(R.string.frag_dialog_error_default_button, message);
            }
            // After this clear, a second confirm from the same dialog would send an empty folio
            // list to policy validation.
            listTicketsSelect.clear();
        }
        if (errorCode.equals("503")){
            dismissProgress();
            // The 503 case shows a fixed message through the same dialog used for missing
            // responses, whose primary action goes to the main activity.
            showDialogSuccessCancellation(R.string.frag_dialog_error_default_button, "Ocurri\u00F3 un error, por favor inténtalo más tarde o contacta a nuestro equipo " + "HOLA");
        }

        if(errorCode.equals("01GRLE040")) {
            dismissProgress();
            // 01GRLE040 shows the non-cancelable message, whose accept action leads to trip
            // detail.
            showMessageNoCancelableTickets();
        }
    }

    /**
     * A network failure only dismisses progress and shows a toast, leaving both attempt counters
     * and the ticket lists as they were.
     */
    @Override
    public void onNetworKFailure(int messageRes) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, getContext(), messageRes);
    }

    /**
     * Fourth step: reads the NIP digits from the fields again and builds the cancel request with
     * the wallet id, the amount and ticketsToCancelList. responseValidateNip clears the fields
     * only on rejection, so they still hold the accepted digits here.
     */
    @Override
    public void responseTravelModificationCancellation(
            @NonNull TransactionCancellation.Response data) {

        String code = "" + editTextOne.getText().toString() + editTextTwo.getText().toString() +
                editTextThree.getText().toString() + editTextFour.getText().toString();
        // Float.toString gives the amount text, for example 150.5f becomes "150.5" and the default
        // 0.0f becomes "0.0".
        Cancellation.Request request = new Cancellation.Request(
                1,
                5698,
                App.mPreferences.getWalletId(),
                Float.toString(this._finalBalance),
                code,
                ticketsToCancelList
        );
        presenter.requestCancelTicket(request);
    }

    /**
     * The message cannot be dismissed by back or by touching outside because setCancelable is
     * false. Its accept action goes to trip detail.
     */
    private void showMessageNoCancelableTickets() {
        FragDialogModificationCancellation cancellationDialog = FragDialogModificationCancellation.newInstance(getString(R.string.ticket_no_cancelable_meesage));
        cancellationDialog.setCancelable(false);
        cancellationDialog.setOnClickAcceptListener(this::toFragTripDetail);
        cancellationDialog.show(getChildFragmentManager(), FragDialogModifyLoggedTicketInvited.TAG);
    }

    /**
     * Clears the shared cancellation tickets in SingletonHelper before leaving, then opens trip
     * detail flagged as coming from cancellation and finishes the host activity.
     */
    public void toFragTripDetail() {
        SingletonHelper.getTicketsToCancellation().clear();
        Intent intent = new Intent(requireActivity().getApplicationContext(), ActTripDetail.class);
        intent.putExtra("TRAVEL_TYPE", 1);
        intent.putExtra("TRAVEL_FROM_CANCELLATION", true);
        requireActivity().startActivity(intent);
        requireActivity().finish();
    }

    /**
     * A code of exactly four characters goes on to policy validation. Anything else counts as a
     * wrong NIP and clears all five fields and the stored NIP. Attempts 1 and 2 show the retry
     * dialog, and attempt 3 or later shows the wallet-locked dialog. code must not be null.
     */
    @Override
    public void responseValidateNip(String code) {
        if (code.length() == 4) {
            onCLickService();
        } else {
            attemptsValidateNip++;
            editTextOne.setText("");
            editTextTwo.setText("");
            editTextThree.setText("");
            editTextFour.setText("");
            editTextFive.setText("");
            editTextOne.clearFocus();
            editTextTwo.clearFocus();
            editTextThree.clearFocus();
            editTextFour.clearFocus();
            editTextFive.clearFocus();
            editTextOne.clearFocus();
            // Clears the value that validateNip stored before this request.
            App.mPreferences.setNipWallet("");

            if (attemptsValidateNip <= 2) {
                dismissProgress();
                showDialogErrorNip(R.string.frag_dialog_error_retry_nip, getResources().getString(R.string.incorrect_nip_error_cashin));
            }

            if (attemptsValidateNip >= 3) {
                dismissProgress();
                showDialogErrorWalletLocked(R.string.info_dialog_button, getResources().getString(R.string.incorrect_nip_three_asserts_error_cashin));
            }
        }
    }

    /**
     * First step: stores the joined digits with setNipWallet, then sends a ValidateNip.Request
     * built with no arguments, so the digits go only into preferences. The analytics event is
     * logged after the request is sent.
     */
    void validateNip() {

        showProgress();

        // An empty box just shortens the code, for example 1, 2, empty, 4 gives "124", which
        // responseValidateNip then rejects as not four characters.
        String code = "" + editTextOne.getText().toString() + editTextTwo.getText().toString() +
                editTextThree.getText().toString() + editTextFour.getText().toString();

        App.mPreferences.setNipWallet(code);
        ValidateNip.Request request = new ValidateNip.Request();
        presenterValidateNip.requestValidateNip(request);
        sendAnalyticsCancelTrip();

    }

    /**
     * Required by the policies interface. This dialog takes no action on modification eligibility.
     */
    @Override
    public void isModifiableTicket(boolean isModifiable) {

    }

    /**
     * Sets the click listener for external class use
     * @param _buttonClickListener: implements
     * {@link DialogButtonClickListenerOnConfirmation}
     */
    public void setDialogButtonClickListenerConfirmCancellation(
            DialogButtonClickListenerOnConfirmation _buttonClickListener) {
        buttonClickListener = _buttonClickListener;
    }

    /**
     * Sets up focus movement for the digit boxes. Text watchers move forward when a box gets one
     * character and back when it empties. Key listeners handle delete on an empty box and further
     * keys on a full one. Each box gets exactly one key listener, because setOnKeyListener
     * replaces any earlier one.
     */
    private void setFieldValidations() {

        // Field one has no previous box, so emptying it keeps focus where it is.
        moveOne(editTextOne, editTextTwo);

        moveNext(editTextTwo, editTextThree, editTextOne);

        moveNext(editTextThree, editTextFour, editTextTwo);

        // Field four is passed as its own next target, so a further key on a full last box is
        // consumed and focus stays there.
        movePrevious(editTextFour, editTextThree, editTextFour);

        movePrevious(editTextThree, editTextTwo, editTextFour);

        movePrevious(editTextTwo, editTextOne, editTextThree);

        // Field one is its own previous target, so delete on an empty first box leaves focus in
        // place.
        movePrevious(editTextOne, editTextOne, editTextTwo);

        // Delete in the fifth box jumps back to three when four is empty. Returning false lets the
        // key still reach the fifth box.
        editTextFive.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //This is the filter
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editTextFour.getText().length() == 0) {
                        editTextThree.requestFocus();
                    }
                }
                return false;
            }
        });

        editTextFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the last box moves focus back to three. The enable check then always
                // fails because field four is empty, so confirm becomes disabled.
                if (editable != null && editable.length() == 0) {
                    editTextThree.requestFocus();
                    boolean isCheckTerms = cbTermsConditions.isChecked();
                    boolean isEditTextOne = !editTextOne.getText().toString().isEmpty();
                    boolean isEditTextTwo = !editTextTwo.getText().toString().isEmpty();
                    boolean isEditTextThree = !editTextThree.getText().toString().isEmpty();
                    boolean isEditTextFour = !editTextFour.getText().toString().isEmpty();

                    if (isCheckTerms && isEditTextOne && isEditTextTwo && isEditTextThree && isEditTextFour) {
                        enableButton(true);
                    } else {
                        enableButton(false);
                    }
                } else {
                    // Focus moves to the fifth box and back to four. The button then follows only
                    // the checkbox, and the keyboard is hidden, since a digit in the last box
                    // counts as a complete NIP.
                    editTextFive.requestFocus();
                    editTextFour.requestFocus();

                    if (cbTermsConditions.isChecked()) {
                        enableButton(true);
                    } else {
                        enableButton(false);
                    }
                    hideKeyboard(getView());
                }

            }
        });

    }

    /**
     * Opens the help center in whatever app handles ACTION_VIEW for the URL. startActivity throws
     * ActivityNotFoundException if none does. The progress is dismissed as soon as startActivity
     * returns.
     */
    private void toHelpCenter() {
        showProgress();
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://helpcenter.example/hc/es"));
        startActivity(in);
        dismissProgress();
    }


    /**
     * Shows the chosen policy content as a child dialog over this one, so the NIP entry stays in
     * place underneath.
     */
    private void showPolicy(LiferayWebContent liferayWebContent) {
        FragDialogLiferayWebContent dialog = new FragDialogLiferayWebContent(liferayWebContent.getTitle());
        dialog.show(getChildFragmentManager(), "FragDialogWebViewWithButton");
    }


    /**
     * Uses the same enabled and disabled styling as the checkbox listener, so both paths leave the
     * button looking the same.
     */
    private void enableButton(boolean isEnabled) {
        if (isEnabled) {

            btnPrimary.setEnabled(isEnabled);
            btnPrimary.setTextColor(getContext().getColor(R.color.white));
            btnPrimary.setBackgroundColor(getContext().getColor(R.color.dullRed));
        } else {
            btnPrimary.setEnabled(false);
            btnPrimary.setTextColor(getContext().getColor(R.color.enableTextColor));
            btnPrimary.setBackgroundColor(getContext().getColor(R.color.enableButton));
        }
    }


    /**
     * Sets up forward and backward focus by text length, for boxes that have a box on each side.
     */
    public void moveNext(EditText _et, EditText _etNext, EditText _etPrevious) {
        _et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly one character jumps forward, and an empty box jumps back when a previous
                // box was given. Longer text triggers no move.
                if (editable != null && editable.length() == 1) {
                    _etNext.requestFocus();
                }else if(editable != null && editable.length() == 0){
                    if(_etPrevious!=null) _etPrevious.requestFocus();
                }
            }
        });
    }

    /**
     * Delete in an empty box moves to the previous box, and any other key in a box already holding
     * one character moves to the next box. Both cases return true and consume the key, so that
     * box's text does not change.
     */
    public void movePrevious(EditText _et, EditText _etPrevious, EditText _etNext) {
        _et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //This is the filter
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (_et.getText().length() == 0) {
                        _etPrevious.requestFocus();
                        return true;
                    }
                }
                else if (keyCode != KeyEvent.KEYCODE_DEL) {
                    if (_et.getText().length() == 1) {
                        _etNext.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Like moveNext but with no previous box: emptying the field only asks for focus on itself
     * again.
     */
    public void moveOne(EditText _et, EditText _etNext) {
        _et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() == 1) {
                    _etNext.requestFocus();
                } else if(editable != null && editable.length() == 0){
                    _et.requestFocus();
                }

            }
        });
    }

    /**
     * Used from the 503 path and when a cancel or status response is missing. The primary action
     * puts item 400 in the extras, stores the PROFILE menu ordinal and starts the main activity.
     * The secondary action does nothing.
     */
    private void showDialogSuccessCancellation(int msgId, String _errorCode) {
        try {
            // runOnUiThread lets a callback from any thread show the dialog. requireActivity
            // throws when the fragment is detached, and the catch logs that under the
            // FragMyTickets class name instead of crashing.
            requireActivity().runOnUiThread(() ->
                            new FragDialogStatusCancellation(
                                    getContext(),
                                    true,
                                    false,
                                    msgId,
                                    R.string.frag_dialog_error_default_button_two,
                                    _errorCode,
                                    getResources().getString(R.string.frag_dialog_error_cash_in_out_insufficient),
                                    new FragDialogStatusCancellation.OnButtonClickListener() {

                                        @Override
                                        public void onPrimaryButtonClickListener(AlertDialog dialog) {
                                            Bundle args = new Bundle();
                                            args.putInt(ActMain.KEY_ITEM_SELECTED, 400);
                                            Intent intent = new Intent(getContext(), ActMain.class);
                                            intent.putExtras(args);
                                            App.mPreferences.setItemMenu(EItemMenu.PROFILE.ordinal());
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onHelpCenter() {
                                            toHelpCenter();
                                        }

                                        @Override
                                        public void onSecondaryButtonClickListener(AlertDialog dialog) {
                                        }

                                        @Override
                                        public void onUrlClickListener(AlertDialog dialog, String url) {
                                        }
                                    })
                                    .show()
            );
        } catch (Exception e) {
            Log.e(FragMyTickets.class.getName(), e.getMessage());
        }
    }

    /**
     * Both buttons only dismiss, which leaves the cleared NIP boxes open for another try. The help
     * link still opens the help center.
     */
    private void showDialogErrorNip(int msgId, String _errorCode) {
        try {
            requireActivity().runOnUiThread(() ->
                            new FragDialogStatusCancellation(
                                    getContext(),
                                    true,
                                    false,
                                    msgId,
                                    R.string.frag_dialog_error_default_button_two,
                                    _errorCode,
                                    getResources().getString(R.string.frag_dialog_error_cash_in_out_insufficient),
                                    new FragDialogStatusCancellation.OnButtonClickListener() {

                                        @Override
                                        public void onPrimaryButtonClickListener(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onSecondaryButtonClickListener(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onHelpCenter() {
                                            toHelpCenter();
                                        }

                                        @Override
                                        public void onUrlClickListener(AlertDialog dialog, String url) {
                                        }
                                    })
                                    .show()
            );
        } catch (Exception e) {
            Log.e(FragMyTickets.class.getName(), e.getMessage());
        }
    }


    /**
     * Shown for failed cancellations and from the third wrong NIP on. The primary action sends the
     * user to the profile item of the main activity, and the secondary only dismisses.
     */
    private void showDialogErrorWalletLocked(int msgId, String _errorCode) {
        try {
            requireActivity().runOnUiThread(() ->
                            new FragDialogStatusCancellation(
                                    getContext(),
                                    true,
                                    false,
                                    msgId,
                                    R.string.frag_dialog_error_default_button_two,
                                    _errorCode,
                                    getResources().getString(R.string.frag_dialog_error_cash_in_out_insufficient),
                                    new FragDialogStatusCancellation.OnButtonClickListener() {

                                        @Override
                                        public void onPrimaryButtonClickListener(AlertDialog dialog) {
                                            Bundle args = new Bundle();
                                            args.putInt(ActMain.KEY_ITEM_SELECTED, 400);
                                            Intent intent = new Intent(getContext(), ActMain.class);
                                            intent.putExtras(args);
                                            App.mPreferences.setItemMenu(EItemMenu.PROFILE.ordinal());
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void onSecondaryButtonClickListener(AlertDialog dialog) {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onHelpCenter() {
                                            toHelpCenter();
                                        }

                                        @Override
                                        public void onUrlClickListener(AlertDialog dialog, String url) {
                                        }
                                    })
                                    .show()
            );
        } catch (Exception e) {
            Log.e(FragMyTickets.class.getName(), e.getMessage());
        }
    }

}
