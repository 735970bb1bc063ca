/*
 * Collects a four-digit wallet NIP, shows the balance and price breakdown of a ticket purchase,
 * and pays for that purchase from the wallet. Amounts arrive as strings through newInstance and
 * are read back in onCreate; initComponents fills the summary views and wires the digit fields,
 * the terms checkbox and the links. The pay button builds a sale request from SingletonHelper
 * state plus the typed NIP and sends it to the confirm presenter. A non-null confirm result stores
 * the operation number and asks the status presenter, whose success opens a thank-you activity.
 * onError shows retry dialogs or keeps polling the status every four seconds, depending on the
 * error code.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.wallet.ConfirmSaleWalletInterface;
import com.alreto.ado.Interfaces.wallet.StatusSaleWalletInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferTicket;
import com.alreto.ado.Presenters.wallet.ConfirmSaleWalletPresenter;
import com.alreto.ado.Presenters.wallet.StatusSaleWalletPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.Utils.UtilsView;
import com.alreto.ado.core.bases.fragments.BaseDialogServiceFragment;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.alreto.ado.mvvm.ui.dialogs.FragDialogLiferayWebContent;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.ado.views.fragments.myTickets.FragMyTickets;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog to insert nip
 */

public class FragDialogNipRequest extends BaseDialogServiceFragment implements View.OnClickListener, ConfirmSaleWalletInterface.ViewI, StatusSaleWalletInterface.ViewI {

    public static final String TAG = "FragDialogNipRequest";

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them back, so both sides must use the same constants.
     */
    private static final String INITIAL_BALANCE = "INITIAL_BALANCE";
    private static final String FINAL_BALANCE = "FINAL_BALANCE";
    private static final String KIDS_PRICE = "KIDS_PRICE";
    private static final String ADULTS_PRICE = "ADULTS_PRICE";
    private static final String INAPAM_PRICE = "INAPAM_PRICE";
    private static final String ASSISTANCE_SERVICES = "ASSISTANCE_SERVICES";
    private static final String PURCHASE_DETAIL = "PURCHASE_DETAIL";
    private ConfirmSaleWalletInterface.Presenter walletSalePresenter;
    private StatusSaleWalletInterface.Presenter walletSaleStatusPresenter;
    private EditText editTextOne;
    private EditText editTextTwo;
    private EditText editTextThree;
    private EditText editTextFour;
    private CheckBox cbTermsConditions;
    private EditText editTextFive;
    private TextView linkTermsConditions;
    private TextView txtPendingAmount;
    private TextView clickNipReset;
    private Button btnPrimary;
    private TextView txtHelpCenter;
    private TextView txtInitialBalance;
    private TextView txtamountAdult;
    private TextView txtamountInapam;
    private TextView txtasistances;
    private TextView txtamountKids;
    private TextView txtsaldoFinal;
    private FrameLayout frameLayoutAssistance;
    private FrameLayout frameLayoutAdult;
    private FrameLayout frameLayoutKids;
    private FrameLayout frameLayoutInapam;
    private DialogButtonClickListener buttonClickListener = null;
    /**
     * Operation number from the confirm response. It stays null until a confirm succeeds, and the
     * delayed status polls in onError reuse it.
     */
    private String _numeroOperacion;
    /**
     * Counts "01GRLE002" errors across retries. onError resets it to 0 after the third, so a
     * fourth error behaves like the first.
     */
    private int communicationErrorCount = 0;
    /**
     * Mirrors whether the pay button was last enabled by the checkbox listener or by the
     * fourth-field watcher.
     */
    private boolean activeFlag = false;
    private String _initialBalance;
    private String _finalBalance;
    private String _kidsPrice;
    private String _adultPrice;
    private String _inapamPrice;
    private String _Assistance;
    private PurchaseDetailBean _purchaseDetailBean;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Step counter for the "01ERPE018" pending-status path in onError. It moves 0, then 2, then 3
     * so that each progress message is shown only once.
     */
    int attempts = 0;

    /**
     * Stores every value unchanged. initComponents later calls equals on the four price strings
     * and parses them as floats, so each must be non-null and either exactly "0.00" or a parseable
     * number.
     */
    public static FragDialogNipRequest newInstance(String initialBalance, String finalBalance, String kidsPrice, String adultePrice, String inapamPrice, String assistanceServices, PurchaseDetailBean purchaseDetailBean) {
        FragDialogNipRequest fragDialogNipRequest = new FragDialogNipRequest();
        Bundle b = new Bundle();
        b.putString(INITIAL_BALANCE, initialBalance);
        b.putString(FINAL_BALANCE, finalBalance);
        b.putString(KIDS_PRICE, kidsPrice);
        b.putString(ADULTS_PRICE, adultePrice);
        b.putString(INAPAM_PRICE, inapamPrice);
        b.putString(ASSISTANCE_SERVICES, assistanceServices);
        b.putParcelable(PURCHASE_DETAIL, purchaseDetailBean);
        fragDialogNipRequest.setArguments(b);

        return fragDialogNipRequest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required, so creating this fragment without newInstance fails here with
        // IllegalArgumentException.
        Bundle bundle = getArguments();
        if (bundle != null) {
            _initialBalance = bundle.getString(INITIAL_BALANCE);
            _finalBalance = bundle.getString(FINAL_BALANCE);
            _kidsPrice = bundle.getString(KIDS_PRICE);
            _adultPrice = bundle.getString(ADULTS_PRICE);
            _Assistance = bundle.getString(ASSISTANCE_SERVICES);
            _inapamPrice = bundle.getString(INAPAM_PRICE);
            _purchaseDetailBean = bundle.getParcelable(PURCHASE_DETAIL);

        } else {
            throw new IllegalArgumentException("Need parameters");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_nip_request;
    }


    @Override
    protected void initPresenter() {
        // Both presenters get this fragment as their view, so the confirm and status callbacks,
        // and the error callback, all arrive in this one class.
        walletSalePresenter = new ConfirmSaleWalletPresenter(this);
        walletSaleStatusPresenter = new StatusSaleWalletPresenter(this);
    }

    @Override
    protected void initializeView(View view){

        // Fields one to four each hold one NIP digit. Field five takes no digit and only serves as
        // a focus and key-event target for the fourth field.
        editTextOne = view.findViewById(R.id.editTextOne);
        editTextTwo = view.findViewById(R.id.editTextTwo);
        editTextThree = view.findViewById(R.id.editTextThree);
        editTextFour = view.findViewById(R.id.editTextFour);
        editTextFive = view.findViewById(R.id.editTextFive);
        cbTermsConditions = view.findViewById(R.id.cbTyCNP);
        linkTermsConditions = view.findViewById(R.id.tvTyCNP);
        clickNipReset = view.findViewById(R.id.txtNipReset);

        // These three views route to onClick. The help-center link and the NIP-reset text get
        // their own listeners in initComponents.
        view.findViewById(R.id.imgCloseStatus).setOnClickListener(this);
        view.findViewById(R.id.btnPrevious).setOnClickListener(this);
        view.findViewById(R.id.btnPayWithWallet).setOnClickListener(this);

        txtHelpCenter = view.findViewById(R.id.textLinkHelpCenter);
        txtInitialBalance = view.findViewById(R.id.txtInitialBalance);
        btnPrimary = view.findViewById(R.id.btnPayWithWallet);
        txtamountAdult = view.findViewById(R.id.txtamountAdult);
        txtasistances = view.findViewById(R.id.txtasistances);
        txtamountKids = view.findViewById(R.id.txtamountKids);
        txtamountInapam = view.findViewById(R.id.txtamountInapam);
        txtsaldoFinal = view.findViewById(R.id.txtsaldoFinal);
        txtPendingAmount = view.findViewById(R.id.txtamountPending);
        frameLayoutAdult = view.findViewById(R.id.frameAdult);
        frameLayoutKids = view.findViewById(R.id.frameKids);
        frameLayoutInapam = view.findViewById(R.id.frameInapam);
        txtPendingAmount = view.findViewById(R.id.txtamountPending);
        frameLayoutAssistance = view.findViewById(R.id.frameAssistances);
    }

    @Override
    protected void setOnClickListener(){

    }

    @Override
    protected void initComponents(){
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        // Sums the four price strings, skipping "0.00" without parsing it. For example, adult
        // "350.00", kids "0.00", assistance "25.50" and INAPAM "0.00" give 375.5, which is above
        // 0, so the amount row stays. When all four are "0.00" the adult frame is hidden.
        float totalTickets= 0.0f;
        totalTickets +=_adultPrice.equals("0.00") ? 0 : Float.parseFloat(_adultPrice);
        totalTickets +=_kidsPrice.equals("0.00") ? 0 : Float.parseFloat(_kidsPrice);
        totalTickets +=_Assistance.equals("0.00") ? 0 : Float.parseFloat(_Assistance);
        totalTickets +=_inapamPrice.equals("0.00") ? 0 : Float.parseFloat(_inapamPrice);

        if(totalTickets >0){
            // With a coupon applied, the final balance is recomputed from the app's base wallet
            // balance minus the purchase total, for example 1000.00 − 375.50 → 624.50, then
            // currency-formatted. Without a coupon, the precomputed _finalBalance string is shown
            // as given. In both cases the amount row shows the purchase-detail total, not only the
            // adult price.
            if (SingletonCoupon.getInstance().isAddCoupon()) {
                txtamountAdult.setText(UtilsMoney.currencyFormat(_purchaseDetailBean.getTotal()));
                Log.d("TOTAL", "es:" + _purchaseDetailBean.getTotal());
                txtsaldoFinal.setText(UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletBalance() - _purchaseDetailBean.getTotal()));
            } else {
                txtamountAdult.setText(UtilsMoney.currencyFormat(_purchaseDetailBean.getTotal()));
                txtsaldoFinal.setText(_finalBalance);
                Log.d("TOTAL", "es:" + _finalBalance);
            }
        }else{
            frameLayoutAdult.setVisibility(View.GONE);
        }

        // The pending amount always shows as a formatted zero, because the whole purchase is
        // charged to the wallet.
        txtPendingAmount.setText(UtilsMoney.currencyFormat(0));
        txtInitialBalance.setText(_initialBalance);

        // Opens the help center in an external app through ACTION_VIEW. The progress indicator is
        // shown and dismissed around startActivity.
        txtHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                String url = "https://help.example/hc/es";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                dismissProgress();
            }
        });

        // Enabling here needs only the checkbox and a non-empty fourth field. Unchecking always
        // disables the button and restores the disabled colours.
        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && !editTextFour.getText().toString().isEmpty()) {
                    activeFlag = true;
                    btnPrimary.setEnabled(true);
                    btnPrimary.setTextColor(getContext().getColor(R.color.white));
                    btnPrimary.setBackgroundColor(getContext().getColor(R.color.purple));
                } else {
                    activeFlag = false;
                    btnPrimary.setEnabled(false);
                    btnPrimary.setTextColor(getContext().getColor(R.color.enableTextColor));
                    btnPrimary.setBackgroundColor(getContext().getColor(R.color.enableButton));
                }
            }
        });



        // Long press on the first field pastes a numeric NIP from the clipboard across the fields
        editTextOne.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a host activity there is no clipboard service to read, so the long press
                // is only consumed.
                Context activity = getActivity();
                if (activity != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null && clip.getItemCount() > 0) {
                        CharSequence clipboardText = clip.getItemAt(0).getText();
                        String clipboardTextStr = clipboardText != null ? clipboardText.toString() : "";
                    }
                    // clipboardTextStr stays empty when there is no clip or the first item has no
                    // text, and then the digit check below fails and nothing is pasted.
                    clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clip = clipboard.getPrimaryClip();
                    String clipboardTextStr = "";
                    if (clip != null && clip.getItemCount() > 0) {
                        CharSequence clipboardText = clip.getItemAt(0).getText();
                        clipboardTextStr = clipboardText != null ? clipboardText.toString() : "";
                    }
                    // Only an all-digit clip is pasted, one character per field, for at most four.
                    // For example, "4821" fills 4, 8, 2 and 1; "48" fills only the first two; and
                    // "12a4" is ignored. Each setText fires that field's TextWatcher, which moves
                    // focus along.
                    if (clipboardTextStr.matches("\\d+")) {
                        int numchars = clipboardTextStr.length();
                        if (numchars > 0) {
                            editTextOne.setText(clipboardTextStr.substring(0, 1));
                            if (numchars > 1) {
                                editTextTwo.setText(clipboardTextStr.substring(1, 2));
                                if (numchars > 2) {
                                    editTextThree.setText(clipboardTextStr.substring(2, 3));
                                    if (numchars > 3) {
                                        editTextFour.setText(clipboardTextStr.substring(3, 4));
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning true consumes the long press, so the field's own long-press handling
                // does not run.
                return true;
            }
        });


        // Opens the NIP recovery dialog directly. buttonClickListener is not involved on this
        // path.
        clickNipReset.setOnClickListener(view -> showAlertDialogNipReset());

        // Both spans are added to the same TextView. Each span opens a web-content dialog for its
        // policy.
        UtilsView.addLink(linkTermsConditions,  getString(R.string.terms_and_conditions_link),
                () -> showPolicy(LiferayWebContent.TERMS_AND_CONDITIONS));
        UtilsView.addLink(linkTermsConditions,getString(R.string.notice_privacy_link),
                () -> showPolicy(LiferayWebContent.NOTICE_OF_PRIVACY));

        // Typing starts at the first digit; setFieldValidations then moves focus between the four
        // fields.
        editTextOne.requestFocus();

        setFieldValidations();
    }

    /**
     * Passes only the enum's title to the web-content dialog, which is shown through the child
     * fragment manager and so belongs to this dialog.
     */
    private void showPolicy(LiferayWebContent liferayWebContent) {
        FragDialogLiferayWebContent dialog = new FragDialogLiferayWebContent(liferayWebContent.getTitle());
        dialog.show(getChildFragmentManager(), "FragDialogWebViewWithButton");
    }

    @Override
    public void onClick(View view) {

        // Close and previous both dismiss the dialog and any progress indicator; neither one sends
        // a request.
        if (view.getId() == R.id.imgCloseStatus) {
            dismiss();
            dismissProgress();

        } else if (view.getId() == R.id.btnPrevious) {
            dismiss();
            dismissProgress();

        } else if (view.getId() == R.id.textLinkHelpCenter) {
            toHelpCenter();
        } else if (view.getId() == R.id.txtNipReset) {
            // This branch needs setDialogButtonClickListener to have been called first, because
            // buttonClickListener starts as null.
            buttonClickListener.onNipReset();
        } else if (view.getId() == R.id.btnPayWithWallet) {
            // The progress indicator shown here is dismissed by the error paths or stays up
            // through the status request.
            showProgress();
            onCLickService();
        }
    }
    @Override
    public void responseConfirmSaleWallet(PurchaseDetail.Result result) {
        // A non-null result carries the operation number, and the status presenter is then asked
        // about that operation. A null result shows the retry dialog, whose primary button calls
        // onCLickService again with the same NIP.
        if (result != null){
            _numeroOperacion = result.getNumeroOperacion();
            showProgress();
            walletSaleStatusPresenter.requesStatusSaleWallet(_numeroOperacion);
        } else {
            dismissProgress();
            showDialogSuccessCancellation(R.string.frag_dialog_error_cash_out_btn_retry,
                    getResources().getString(R.string.frag_dialog_error_cash_out_error));
        }
    }

    /**
     * Builds the whole sale request. User email, id and wallet id come from preferences, and the
     * ticket number and totals come from SingletonHelper. The four fields are joined into the NIP,
     * so "4","8","2","1" gives "4821". Amounts use Locale.US with two decimals so the separator is
     * always a dot, for example 375.5 → "375.50". A return run is added only when SingletonHelper
     * holds one. Gson turns the request into a JsonObject whose keys follow the PurchaseDetail
     * field names.
     */
    private void onCLickService(){
        String mail = App.mPreferences.getMail();
        String idUser = App.mPreferences.getIdUsuario();
        String idwallet = App.mPreferences.getWalletId();
        int trntype = 12;
        int trnorigen = 5698;
        String ticketnumber = SingletonHelper.getTransactionID();
        int idPaymentCategory =  16;

        StringBuilder nip = new StringBuilder();
        nip.append(editTextOne.getText().toString());
        nip.append(editTextTwo.getText().toString());
        nip.append(editTextThree.getText().toString());
        nip.append(editTextFour.getText().toString());

        RunBean runGo = SingletonHelper.getRunGo();
        RunBean runReturn = SingletonHelper.getRunReturn();

        PurchaseDetail.Request request = new PurchaseDetail.Request(1,mail,idUser, trntype,
                trnorigen, ticketnumber, "1.00", 16, 3,
                String.format(Locale.US, "%.2f", SingletonHelper.getTransactionTotalAmount()),
                String.valueOf(SingletonHelper.getSalesTax()),
                "00.00",
                String.format(Locale.US, "%.2f",SingletonHelper.getTransactionTotalAmount()),
                idPaymentCategory,16,idwallet,nip.toString(),
                new PurchaseDetail.PurchaseOrder(getRun(runGo,0),
                        (runReturn != null ) ? getRun(runReturn,1) : null)
        );

        JsonObject jsonObject = new Gson().toJsonTree(request).getAsJsonObject();
        walletSalePresenter.requestConfirmSaleWallet(jsonObject);
    }

    /**
     * runType 0 selects the outgoing price list and any other value the return list. pricesSize is
     * that list's size. The departure field joins date and time with a space, for example
     * "2024-05-01" and "14:05:00" → "2024-05-01 14:05:00".
     */
    private PurchaseDetail.Run getRun(RunBean runBean, int runType){
        int pricesSize;
        if(runType == 0){
            pricesSize = SingletonHelper.getPricesGo().size();
        }else{
            pricesSize = SingletonHelper.getPricesReturn().size();
        }

        return new PurchaseDetail.Run(pricesSize,
                runBean.idCorrida,
                runBean.fechaCorrida,
                runBean.horaDisponibilidad,
                runBean.idMarca,
                runBean.idClaseServicio,
                runBean.idOrigenTerminal,
                runBean.idDestinoTerminal,
                runBean.fechaCorrida + " " + runBean.horaCorrida,
                runBean.indExcepcionIVA,
                getTickets(runType)
                );
    }
    /**
     * Makes one ticket per passenger in SingletonHelper's passenger list. runType 0 reads each
     * passenger's outgoing trip info and any other value reads the returning trip info, which must
     * then be non-null. An extra service goes in only when it is present, has a non-empty name and
     * has its status set, so each ticket carries zero or one service. The name is trimmed, so
     * "Ana" with an empty surname becomes "Ana". Every ticket gets the same payment id.
     */
    private  ArrayList<PurchaseDetail.Tickets> getTickets(int runType){
        ArrayList<PassengerBean> passengerBeans = SingletonHelper.getPassengerArrayList();
        ArrayList<PurchaseDetail.Tickets>  tickets = new ArrayList<>();
        PassengerBean passengerBean;
        TypePassengerBean typePassengerBean;
        for (int passenger = 0;passenger < passengerBeans.size();passenger ++  ){
            passengerBean = passengerBeans.get(passenger);
            //Logic for return tickets
            typePassengerBean = (runType == 0) ? passengerBean.outgoingPassengerTripInfoBean.typePassengerBean :
                    passengerBean.getReturningPassengerTripInfoBean().typePassengerBean;

            AdditionalServices additionalServicesBean = typePassengerBean.additionalServices;
            ArrayList<PurchaseDetail.ServicioAdicional> additionalServices = new ArrayList<>();
            if(additionalServicesBean != null){
                if(!additionalServicesBean.name.equals("")){
                    if(additionalServicesBean.isStatus()){
                        additionalServices.add(new PurchaseDetail.ServicioAdicional(additionalServicesBean.id,
                                additionalServicesBean.name, additionalServicesBean.price));
                    }
                }
            }

            tickets.add(new PurchaseDetail.Tickets(
                    String.valueOf(typePassengerBean.seat),
                    typePassengerBean.idBoletoBloqueado,
                    (passengerBean.name + " " + passengerBean.surname).trim(),
                    String.valueOf(typePassengerBean.idTypePassenger),
                    String.valueOf(typePassengerBean.idTypeTicket),
                    String.valueOf(typePassengerBean.getPrice()),
                    String.valueOf(typePassengerBean.getIva()),
                    String.valueOf(SingletonHelper.getIdPayment()),
                    String.valueOf(typePassengerBean.getTotal()),
                    additionalServices));
        }

        return tickets;
    }

    /**
     * Cuts seconds off a time string, for example "14:05:30" → "14:05". Input not matching
     * HH:mm:ss throws DateTimeParseException.
     */
    public String getHoraCorrida(String time) {
        LocalTime dateTime;
        dateTime = LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm:ss"));
        String hour = dateTime.format(DateTimeFormatter.ofPattern("HH:mm"));

        return hour;
    }

    @Override
    public void onNetworKFailure(int procedure) {

    }

    /**
     * errorMessage may be JSON holding encabezado.mensaje. When that key exists, its text replaces
     * the message; otherwise, or when the message is not JSON, the raw string is kept.
     */
    @Override
    public void onError(String errorCode, String errorMessage) {
        try {
            JSONObject jsonObject = new JSONObject(errorMessage);
            if (jsonObject.has("encabezado")) {
                jsonObject = jsonObject.getJSONObject("encabezado");
                if (jsonObject.has("mensaje")) {
                    errorMessage = jsonObject.getString("mensaje");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Communication errors are counted. The first and second show a retry dialog that
        // resubmits the sale, and the third offers another payment method and resets the count.
        // The early return keeps these errors out of the branches below.
        if ("01GRLE002".equals(errorCode)) {

            communicationErrorCount++;

            if(communicationErrorCount == 1 || communicationErrorCount == 2){
                dismissProgress();
                showDialogSuccessCancellation(R.string.frag_dialog_error_cash_out_btn_retry, getResources().getString(R.string.frag_dialog_error_cash_out_error));
            } else if(communicationErrorCount == 3){
                dismissProgress();
                showDialogSuccessCancellation(R.string.frag_dialog_error_use_another_method, getResources().getString(R.string.frag_dialog_error_cash_out_error));
                communicationErrorCount = 0;
            }
            return;

        }

        // errorCode must be non-null to get here. For this code the status is polled again after
        // 4000 ms. Trace: the first error moves attempts 0→1, shows the first message and sets 2;
        // the delayed run sees 2, shows the final message, sets 3 and polls. Later errors only
        // raise attempts past 3 and poll again with no new message. Handler() is bound to the
        // calling thread's looper.
        if(errorCode.equals("01ERPE018")){

            attempts++;
            if(attempts == 1){
                dismissProgress();
                showProgress(R.string.frag_cahout_message_one);
                attempts++;
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(attempts == 2){
                        dismissProgress();
                        showProgress(R.string.frag_cancellation_message_final);
                        attempts++;
                    }
                    walletSaleStatusPresenter.requesStatusSaleWallet(_numeroOperacion);

                }
            },4000);
        }else{
            // Any other code shows the error text with the use-another-method button, whose
            // primary action finishes the host activity.
            dismissProgress();
            showDialogSuccessCancellation(R.string.frag_dialog_error_use_another_method, errorMessage);

        }
    }

    /**
     * A successful status response leads straight to the thank-you screen; the progress indicator
     * stays shown while it starts.
     */
    @Override
    public void responseStatusSaleWallet(PaymentCardMain paymentCardMainResponse) {
        showProgress();
        showThankYou(paymentCardMainResponse);
    }

    /**
     * Roles 1 and 2 go to the affiliate thank-you screen with the operation, total and travel
     * calendar. Every other role also gets the email and the purchase detail, plus the first
     * outbound ticket's passenger name when there is at least one ticket. That ticket is cast to
     * PaymentTransferTicket, so it must be of that type.
     */
    private void showThankYou(PaymentCardMain paymentCardMainResponse){
        if (App.mPreferences.getRol() == 1 || App.mPreferences.getRol() == 2) {
            Intent intentAfiliado = new Intent(requireContext(), ActThankYouPaymentAfiliado.class);
            intentAfiliado.putExtra("NUMBER_OPERATION", paymentCardMainResponse.getNumeroOperacion());
            intentAfiliado.putExtra("TOTAL_AMOUNT", paymentCardMainResponse.getImporteTotal());
            intentAfiliado.putExtra("CALENDAR_TRAVEL",
                    PaymentFactory.createCalendarTravels(paymentCardMainResponse.getCorridaIda(),
                            paymentCardMainResponse.getCorridaRegreso())
            );
            startActivity(intentAfiliado);
        } else {
            Intent intentUsuario = new Intent(requireContext(), ActThankYouPayment.class);
            intentUsuario.putExtra("NUMBER_OPERATION",paymentCardMainResponse.getNumeroOperacion());

            if(paymentCardMainResponse.getCorridaIda() != null && (paymentCardMainResponse.getCorridaIda().getBoletos().size() > 0)) {
                PaymentTransferTicket paymentTransferTicket = (PaymentTransferTicket) paymentCardMainResponse.getCorridaIda().getBoletos().get(0);
                String nameUserSession = paymentTransferTicket.getNombrePasajero();
                intentUsuario.putExtra("USER_NAME", nameUserSession);
            }

            intentUsuario.putExtra("USER_EMAILL", App.mPreferences.getMail());
            intentUsuario.putExtra("TOTAL_AMOUNT", paymentCardMainResponse.getImporteTotal());
            intentUsuario.putExtra("CALENDAR_TRAVEL",
                    PaymentFactory.createCalendarTravels(paymentCardMainResponse.getCorridaIda(),
                            paymentCardMainResponse.getCorridaRegreso())
            );
            intentUsuario.putExtra("PURCHASE_DETAIL", _purchaseDetailBean);
            startActivity(intentUsuario);
        }
    }

    /**
     * The recovery dialog is shown on the activity's fragment manager and cannot be cancelled, so
     * only its own controls close it.
     */
    private void showAlertDialogNipReset(){
        String idWallet = App.mPreferences.getWalletId();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragDialogNipRecover fragDialogNip = FragDialogNipRecover.newInstance(idWallet);
        fragDialogNip.setCancelable(false);
        fragDialogNip.show(fm, "FragDialogNipRecover");

    }

    /**
     * Must be set before the NIP-reset branch of onClick runs.
     */
    public void setDialogButtonClickListener(DialogButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * Adds one TextWatcher to fields one to three and one key listener to each of the four fields.
     * setOnKeyListener replaces any earlier listener, so each field keeps only the one given here.
     * For fields four and one, the move-next or move-back target is the field itself.
     */
    private void setFieldValidations() {
        moveOne(editTextOne, editTextTwo);
        moveNext(editTextTwo, editTextThree, editTextOne);
        moveNext(editTextThree, editTextFour, editTextTwo);
        movePrevious(editTextFour, editTextThree, editTextFour);
        movePrevious(editTextThree, editTextTwo, editTextFour);
        movePrevious(editTextTwo, editTextOne, editTextThree);
        movePrevious(editTextOne, editTextOne,editTextTwo);


        // A delete key in field five moves focus to field three once field four is empty.
        // Returning false lets the delete still act on field five.
        editTextFive.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (editTextFour.getText().length() == 0) {
                        editTextThree.requestFocus();
                    }
                }
                return false;
            }
        });


        // When field four gets a digit, focus passes through field five and back to field four.
        // The button is then enabled to match the checkbox and the keyboard is hidden. When field
        // four is cleared, focus goes back to field three and the button state is worked out again
        // from the checkbox and all four fields.
        editTextFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int n) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || editable.length() != 0) {

                    editTextFive.requestFocus();
                    editTextFour.requestFocus();

                    if (cbTermsConditions.isChecked()) {
                        enableButton(true);
                    }else{
                        enableButton(false);
                    }

                    hideKeyboard(getView());

                } else {

                    editTextThree.requestFocus();

                    boolean cbChecked = cbTermsConditions.isChecked();
                    boolean ed1 = !editTextOne.getText().toString().isEmpty();
                    boolean ed2 = !editTextTwo.getText().toString().isEmpty();
                    boolean ed3 = !editTextThree.getText().toString().isEmpty();
                    boolean ed4 = !editTextFour.getText().toString().isEmpty();

                    if (cbChecked && ed1 && ed2 && ed3 && ed4) {
                        enableButton(true);
                        activeFlag = true;
                    } else {
                        enableButton(false);
                        activeFlag = false;
                    }
                }
            }
        });

    }
    /**
     * Same external help-center link as the listener in initComponents, used by onClick and the
     * error dialog's help action.
     */
    private void toHelpCenter() {
        showProgress();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/hc/es"));
        startActivity(i);
        dismissProgress();
    }
    /**
     * Enabled means white text on purple; disabled means the disabled text and button colours,
     * with the button not clickable.
     */
    private void enableButton(boolean flag) {
        if(flag){
            btnPrimary.setEnabled(flag);
            btnPrimary.setTextColor(getContext().getColor(R.color.white));
            btnPrimary.setBackgroundColor(getContext().getColor(R.color.purple));
        } else {
            btnPrimary.setEnabled(false);
            btnPrimary.setTextColor(getContext().getColor(R.color.enableTextColor));
            btnPrimary.setBackgroundColor(getContext().getColor(R.color.enableButton));
        }
    }

    /**
     * Host callbacks for this dialog; onNipReset is the one called from onClick.
     */
    public interface DialogButtonClickListener {
        void onAcceptClick();

        void onCancelClick();

        void onTermsClick();

        void onNipReset();
    }

     public interface OnButtonClickListener {
         void onPrimaryButtonClickListener(AlertDialog dialog);

         void onHelpCenter();

         void onUrlClickListener(AlertDialog dialog, String url);
         void onNipReset();
     }

    /**
     * Once a field holds one character, focus moves forward. When it is emptied, focus moves back,
     * if a back field is given.
     */
    public void moveNext(EditText edit, EditText move, EditText back) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int n) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() == 1) {
                    move.requestFocus();
                } else if(editable != null && editable.length() == 0) {
                    if(back != null) {
                        back.requestFocus();
                    }
                }
            }
        });
    }
    /**
     * A delete key on an empty field moves focus back. Any other key while the field already holds
     * one character moves focus forward and consumes the key, so each field keeps a single digit.
     * Both cases return true; other keys pass through.
     */
    public void movePrevious(EditText edit, EditText moveBack, EditText moveNext) {
        edit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && edit.getText().length() == 0) {
                    moveBack.requestFocus();
                    return true;
                }else if (keyCode != KeyEvent.KEYCODE_DEL && edit.getText().length() == 1 ) {
                    moveNext.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Same as moveNext but with no back field: emptying the first field keeps focus on it.
     */
    public void moveOne(EditText edit, EditText move) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int n) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && editable.length() == 1) {
                    move.requestFocus();
                } else if(editable != null && editable.length() == 0) {
                    edit.requestFocus();
                }
            }
        });
    }

    /**
     * Builds and shows the dialog on the UI thread. With use-another-method, the primary button
     * finishes the host activity; with any other button id it dismisses the dialog and resubmits
     * the sale with the same NIP through onCLickService. Any exception, such as the one
     * requireActivity throws when the fragment is detached, is caught and logged, and then no
     * dialog appears.
     */
    private void showDialogSuccessCancellation(int btn, String message) {

        try {
            requireActivity().runOnUiThread(() -> new FragDialogStatusCancellation(getContext(), false, false,
                    btn, R.string.frag_dialog_error_default_button_two , message,
                    message,
                    new FragDialogStatusCancellation.OnButtonClickListener() {

                         @Override
                         public void onHelpCenter() {
                             toHelpCenter();
                         }

                         @Override
                         public void onPrimaryButtonClickListener(AlertDialog dialog) {
                             if (btn == R.string.frag_dialog_error_use_another_method){
                                 getActivity().finish();
                             } else {
                                 dialog.dismiss();
                                 showProgress();
                                 onCLickService();
                             }
                         }

                         @Override
                         public void onSecondaryButtonClickListener(AlertDialog dialog) {

                         }

                         @Override
                         public void onUrlClickListener(AlertDialog dialog, String url) {

                         }

                     }).show());

        } catch (Exception e) {
            Log.e(FragMyTickets.class.getName(), e.getMessage());
        }
    }

}
