/*
 * Runs the PayPal checkout step of a purchase. Once the terms are accepted, the PayPal button
 * collects device data and asks the presenter for an access token. The activity then reuses the
 * billing agreement id stored in App.mPreferences if PayPal reports it ACTIVE; otherwise it has
 * the user approve a new agreement in a Chrome Custom Tab, returning through onNewIntent or
 * onActivityResult. Installment options are then loaded and shown, and the continue button sends a
 * confirmation request through the presenter before opening a thank-you screen. accessToken,
 * baToken, payerInfo and installmentOptions are shared by all these asynchronous steps, which must
 * run in that order.
 */
package com.alreto.ado.views.activities.payment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alreto.ado.Factory.InAuthFactory;
import com.alreto.ado.Factory.PaymentCardFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.Factory.payment.PaypalConfirmationBody;
import com.alreto.ado.Factory.payment.PaypalValidationBody;
import com.alreto.ado.HelperClasses.ArrayAdapterHelper;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.PaypalInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.payment.PaymentPaypalBean;
import com.alreto.ado.ModelBeans.payment.PaypalConfirmationBean;
import com.alreto.ado.Presenters.payment.PaymentPaypalPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsLocale;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.Utils.paypal.WSPaypalCancelBillingAgreement;
import com.alreto.ado.Utils.paypal.WSPaypalCreateBillingAgreement;
import com.alreto.ado.Utils.paypal.WSPaypalCreateBillingAgreementToken;
import com.alreto.ado.Utils.paypal.WSPaypalGetBillingAgreementInfo;
import com.alreto.ado.Utils.paypal.WSPaypalGetBillingAgreementTokenInfo;
import com.alreto.ado.Utils.paypal.WSPaypalGetFinancingOptions;
import com.alreto.ado.Utils.paypal.WSPaypalMakePayment;
import com.alreto.ado.Utils.paypal.entities.PaypalGetBillingAgreementResponse;
import com.alreto.ado.Utils.paypal.entities.PaypalGetFinancingOptionsResponse;
import com.alreto.ado.Utils.paypal.entities.PaypalPaymentResponse;
import com.alreto.ado.Utils.paypal.helpers.PaypalInstallmentOption;
import com.alreto.ado.Utils.paypal.helpers.PaypalMsiDialog;
import com.alreto.ado.core.bases.helpers.HelperSpinnerListener;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.core.utils.enums.ECardType;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.ui.dialogs.FragDialogLiferayWebContent;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;
import lib.android.paypal.com.magnessdk.MagnesResult;
import lib.android.paypal.com.magnessdk.MagnesSDK;

import saschpe.android.customtabs.CustomTabsHelper;

/**
 * Activity that hosts the PayPal step and receives the presenter's PaypalInterface.ViewI
 * callbacks, the Saripaar validation callbacks and the clicks of its own buttons; the content
 * layout is inflated into a stub of the shared app bar layout.
 */
@AndroidEntryPoint
public class ActPaymentPaypal extends Hilt_ActPaymentPaypal implements View.OnClickListener, Validator.ValidationListener,
        PaypalInterface.ViewI {

    private int mPaymentMethod = -1;
    private ImageButton b_paypal;
    private PaymentPaypalPresenter presenter;
    private PaypalValidationBody validationBody;
    /**
     * Counts onError calls during this screen's life; from 3 on, the continue button only shows an
     * error toast and the card-blocked preference is set.
     */
    private int mCountErrors = 0;
    /**
     * Plain access token decrypted from the first validation response; every PayPal web-service
     * task below receives it, so none of them can work before responseValidation has run.
     */
    private String accessToken = "";
    /**
     * Billing agreement token from createBillingAgreementToken; getBillingAgreementTokenInfo and
     * createBillingAgreementFromToken both send it after the user approves it.
     */
    private String baToken = "";
    private String baTokenApprovalUrl = "";
    /**
     * Payer data of the agreement in use; null means there is no usable agreement, and
     * updatePaymentInfoViews then hides the payer panel and the continue button.
     */
    private PaypalGetBillingAgreementResponse.Payer.PayerInfo payerInfo = null;
    private String merchantEmail = "";
    /**
     * True from the moment the approval tab opens until onNewIntent runs; onResume reads it to
     * close the screen when the user comes back from the tab with no result.
     */
    private boolean chromeTabOpened = false;
    /**
     * Installment plans returned by PayPal for the current agreement; the spinner is built over
     * this same list, so spinner positions are indexes into it. Cancelling the agreement replaces
     * it with an empty list.
     */
    private ArrayList<PaypalInstallmentOption> installmentOptions = new ArrayList<>();
    /**
     * Plan sent with the confirmation; set to the first plan when options load and changed by the
     * spinner listener.
     */
    private PaypalInstallmentOption selectedInstallmentOption = null;
    private LinearLayout lyt_terms;

    private ECardType mECardTypeDeafult;
    /**
     * Device data collected in initValidation; its client metadata id goes into the second
     * validation call and into the confirmation body.
     */
    private MagnesResult magnesResult;
    /**
     * TERMINAL DE TIEMPO
     */
    private String mTimeTimer;
    /**
     * Limits for the card type chosen in initializeView; null or an exceeded maximum amount stops
     * onValidationSucceeded.
     */
    private PaymentMethodsBean mPaymentMethodBean;

    private PaymentMethodsBean getPaymentMethodBean() {
        return mPaymentMethodBean;
    }

    private void setPaymentMethodBean(PaymentMethodsBean paymentMethodBean) {
            this.mPaymentMethodBean = paymentMethodBean;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundleMessageToOTP) {
        this.bundle = bundleMessageToOTP;
    }

    private Bundle bundle;

    public String getTimeTimer() {
        return mTimeTimer;
    }

    /**
     * Receives the remaining-time text passed in the TIME_TIMER extra, which initializeView shows
     * in tv_timer.
     */
    public void setTimeTimer(String timeTimer) {
        this.mTimeTimer = timeTimer;
    }

    @Override
    protected int getLayoutRes() {
        // The shared app bar layout; the screen's own content is inflated into its stub in
        // initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null value here means the purchase state held in SingletonHelper is gone, so the
        // singletons are cleared and the app restarts at the splash screen in a new task with the
        // back stack cleared.
        if(SingletonHelper.getRunGo() == null){
            SingletonHelper.cleanAll();
            Intent intent = new Intent(this, ActSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else {
            // Restarts the countdown on each resume; the delayed check below gives onNewIntent,
            // which resets chromeTabOpened, time to run first when the tab returned a result.
            configTimer();
            // Si se regresa de la pestaña de Chrome sin respuesta, se cierra la pantalla
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (chromeTabOpened) {
                        onBackPressed();
                    }
                }
            }, 200);
        }
    }

    /**
     * Builds the screen and reads its required extras. The stub must be inflated before
     * super.initializeView and before the findViewById calls, because those views belong to
     * act_payment_paypal; setPaypalLayouts likewise needs them to exist.
     */
    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        showUpperHeaderTextViewWithText("Paso 4 de 4");
        setToolbarTitle(R.string.frag_payment_paypal_title);
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_payment_paypal);
        viewStub.inflate();
        super.initializeView();
        appBarLayout = findViewById(R.id.app_bar_layout);
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        // Returning true lets the app bar be dragged whatever the scroll state of the content.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
        tv_timer =  findViewById(R.id.tv_timer);
        mb_continue =  findViewById(R.id.mb_continue);
        b_paypal =  findViewById(R.id.paypalButton);
        lyt_terms = findViewById(R.id.termsAndConditions);
        msiSpinner = findViewById(R.id.msiSpinner);
        setPaypalLayouts();
        Bundle extras = getIntent().getExtras();
        // Both TIME_TIMER and PURCHASE_DETAIL come from these extras; a launch without any extras
        // fails here with an IllegalArgumentException.
        if (extras == null)
            throw new IllegalArgumentException("Not parameters");

        setTimeTimer(extras.getString("TIME_TIMER"));
        super.setPurchaseDetailBean((PurchaseDetailBean) extras.getParcelable("PURCHASE_DETAIL"));

        TermsConditionsNoticePrivacy termsConditionsNoticePrivacy = findViewById(R.id.layout_terms_privacy);
        // The terms component reports link clicks to mITermsPrivacy and checkbox changes to
        // mITermsPrivacyChecked; the latter shows or hides the PayPal button.
        termsConditionsNoticePrivacy.setITermsPrivacy(mITermsPrivacy);
        termsConditionsNoticePrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        tv_timer.setText(getTimeTimer());
        mECardTypeDeafult = ECardType.VISA;
        // Uses the limits for a VISA card by default; if the factory returns null,
        // onValidationSucceeded shows the not-available dialog instead of checking the amount.
        setPaymentMethodBean(PaymentFactory.detectPaymentype(mECardTypeDeafult));
        // Request code 1 is the one onRequestPermissionsResult checks before sending the InAuth
        // logs.
        validatePermission(R.string.frag_search_permission_location, appBarLayout, Manifest.permission.ACCESS_FINE_LOCATION, 1);

    }

    @Override
    protected void initPresenter() {
        presenter = new PaymentPaypalPresenter(this);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // Resets the flag that responsePaymentValid checks, so responses reaching it on this
        // screen are processed.
        App.getSingletonValidation().setEsConfirmacion(false);
    }

    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        mb_continue.setOnClickListener(this);
        b_paypal.setOnClickListener(this);
    }

    private View paypalInfoView;
    private TextView paypalBaIdField;
    private TextView paypalUserMailField;
    private TextView paypalUserIdField;
    private TextView paypalUserNamelField;
    private TextView paypalMerchantNamelField;
    private TextView paypalCancelAgreementButton;
    private Spinner msiSpinner;
    private View paypalMsiViews;
    private Button paypalSelectMsiButton;

    /**
     * Finds the payer panel, the cancel button and the installment section and sets their starting
     * state: the panel is INVISIBLE, cancel is disabled and the installment section is GONE until
     * updatePaymentInfoViews fills them.
     */
    private void setPaypalLayouts() {
        paypalInfoView = findViewById(R.id.paypal_body_linear_layout);
        paypalInfoView.setVisibility(View.INVISIBLE);

        paypalBaIdField = findViewById(R.id.paypal_baid_field);
        paypalUserIdField = findViewById(R.id.paypal_user_id);
        paypalUserMailField = findViewById(R.id.paypal_user_mail);
        paypalUserNamelField = findViewById(R.id.paypal_user_name);
        paypalMerchantNamelField = findViewById(R.id.paypal_merchant_mail);
        paypalCancelAgreementButton = findViewById(R.id.cancel_paypal_agreement_button);
        paypalCancelAgreementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        paypalCancelAgreementButton.setEnabled(false);

        paypalMsiViews = findViewById(R.id.paypal_msi_linear_layout);
        paypalMsiViews.setVisibility(View.GONE);
    }

    private void openMsiOptionsDialog() {
        PaypalMsiDialog dialog = new PaypalMsiDialog(this, installmentOptions, new PaypalMsiDialog.Callback() {
            @Override
            public void onOptionSelection(PaypalInstallmentOption selectedOption) {
                selectedInstallmentOption = selectedOption;
                paypalSelectMsiButton.setText(selectedOption.getDisplayedText());
            }
        });
        dialog.show();
    }

    /**
     * Asks before dropping the current agreement. On yes, the payer data and plans are cleared
     * first so updatePaymentInfoViews hides the panel and the continue button, and then
     * cancelAgreement cancels it on PayPal and restarts the agreement flow.
     */
    private void onCancelClick() {
        DecisionDialog.showAlertDialog(null, "¿ESTÁS SEGURO DE MODIFICAR TARJETA?",
                "SÍ", "NO", this, new DecisionDialog.DialogDecisionCallback() {
                    @Override
                    public void actionPositiveButton() {
                        payerInfo = null;
                        installmentOptions = new ArrayList<>();
                        selectedInstallmentOption = null;
                        updatePaymentInfoViews();
                        cancelAgreement();
                    }

                    @Override
                    public void actionNegativeButton() {
                    }
                });
    }

    /**
     * Continue confirms the purchase unless three errors have happened. The PayPal button starts
     * the whole token and agreement flow; the progress shown here is dismissed by later callbacks.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        App.INSTANCE.getEnvVariables();
        switch (view.getId()) {
            case R.id.mb_continue:
                // With mCountErrors at 3, for example after three failed confirmations, tapping
                // continue only shows the unavailable toast.
                if (mCountErrors >= 3) {
                    ToastFactory.create(ECustomTypeToast.ERROR,this, getString(R.string.frag_payment_card_tdc_not_available));
                    return;
                }
                hideKeyboard(view);
                clear();
                continueWithPayment();
                break;
            case R.id.paypalButton:
                showProgress();
                initValidation();
                break;
        }
    }

    /**
     * Sends the confirmation request. It needs magnesResult from initValidation and the stored
     * agreement id; the continue button only becomes visible after payerInfo is set, which comes
     * after that flow has run. A null selected plan is passed through as it is.
     */
    private void continueWithPayment() {
        PaypalConfirmationBody body = new PaypalConfirmationBody(getPurchaseDetailBean(), magnesResult.getPaypalClientMetaDataId(), App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID"));
        body.setPaymentOption(selectedInstallmentOption);
        showProgress();
        presenter.requestConfirmation(body);
    }

    /**
     * Handles a card validation response given as JSON text. The root must be an object with a
     * "contenido" object, otherwise Gson or the get call throws. An "xml" key opens the 3DS web
     * view, an "html" key opens the Amex variant, and with neither the data is stored as a non-3DS
     * validation.
     */
    public void responsePaymentValid(String message){
        if (!App.getSingletonValidation().isEsConfirmacion()){
            String responseJson;
            responseJson = message;
            JsonElement jelement = new JsonParser().parse(responseJson);
            JsonObject jObjectOne = jelement.getAsJsonObject();
            JsonObject jObjectTwo = jObjectOne.get("contenido").getAsJsonObject();
            PaymentCardFactory.setValidationDataDefault(jObjectTwo);
            if (jObjectTwo.has("xml")) {
                Intent intent3DS = PaymentCardFactory.createIntent3DS(this, responseJson);
                callWebView(intent3DS);
            } else if (jObjectTwo.has("html")) {
                Intent intent3DSAmex = PaymentCardFactory.createIntent3DSAmex(this, responseJson, false);
                callWebView(intent3DSAmex);
            } else {
                PaymentCardFactory.setValidationDataDefaultNot3DS(jObjectTwo);
            }
        }
    }

    /**
     * Collects device data before any request, because both the second validation call and the
     * later confirmation use its metadata id.
     */
    private void initValidation() {
        magnesResult = MagnesSDK.getInstance().collectAndSubmit(getApplicationContext());
        startPaypalProcess();
    }

    @Override
    public void responseValidation(PaymentPaypalBean paymentPaypalBean) {
        if (validationBody.isFirstCall()) {
            accessToken = UtilsSecurity.decryptAESM("AES_KEY_PLACEHOLDER", paymentPaypalBean.getAccessToken());
            validationBody.setCmid(magnesResult.getPaypalClientMetaDataId());
            presenter.requestValidation(validationBody);
            return;
        }
        tryToUseBillingAgreement();
    }

    @Override
    public void responseConfirmation(PaypalConfirmationBean paymentConfirmationBean) {
        dismissProgress();
        showThankYou(paymentConfirmationBean);
    }

    @Override
    public void message(int messageRes, boolean showDialog) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, messageRes);
        dismissProgress();
    }
    /** onError \mensaje de error */
    @Override
    public void onError(String errorFullMsg, String errorMessage) {
        ToastFactory.create(ECustomTypeToast.ERROR,this, errorMessage);
        dismissProgress();
        mCountErrors++;
        if (mCountErrors >= 3){
            App.mPreferences.setCardBlocked(true);
            ToastFactory.create(ECustomTypeToast.ERROR,this, errorMessage);
        }
    }

    /** onNetworKFailure \Error de conexión a internet */
    @Override
    public void onNetworKFailure(int messageService) {
        ToastFactory.create(ECustomTypeToast.ERROR,this, messageService);
        dismissProgress();
    }

    /**
     * Saripaar success callback. With no payment method limits it shows a non-cancellable
     * not-available dialog. Otherwise it compares the transaction total with getImporteMaximo()
     * parsed as a float: a total of 1500.0 against "1000" shows the amount-exceeded toast.
     */
    @Override
    public void onValidationSucceeded() {
        float titalToPay = SingletonHelper.getTransactionTotalAmount();
        if (getPaymentMethodBean() == null){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragDialogDefaultOneButton fragDialogDefaultOneButton = FragDialogDefaultOneButton.newInstance(R.string.frag_payment_card_amex_not_available);
            fragDialogDefaultOneButton.setCancelable(false);
            fragDialogDefaultOneButton.show(fragmentTransaction, null);
        } else if (titalToPay > Float.parseFloat(getPaymentMethodBean().getImporteMaximo())){
            ToastFactory.create(ECustomTypeToast.INFO,this, R.string.app_amount_exceeded);
        }else {
            clear();
        }
    }

    /*
     * ******************************* RESULTS *********************************
     */

    /** Validacion de permisos*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 from initializeView is handled, and the logs are sent only when the
        // first permission in the result was granted.
        if (requestCode == 1)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                InAuthFactory.sendLogs(SingletonHelper.getTransactionID());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof TextInputLayout){
                TextInputLayout tv_error = (TextInputLayout) view;
                tv_error.setErrorEnabled(true);
                tv_error.setError(error.getCollatedErrorMessage(this));
            }
            else if (view instanceof Spinner) {
                if (view.getId() == R.id.spn_months) {
                    String errorMessage = error.getCollatedErrorMessage(this);
                    String[] errorMessageSplit = errorMessage.split("\n");
                    if (errorMessageSplit.length > 0)
                        ToastFactory.create(ECustomTypeToast.ERROR, this, errorMessage.split("\n")[0]);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BA_APPROVAL_REQUEST:
                switch (resultCode) {
                    case BA_APPROVED:
                        getBillingAgreementTokenInfo();
                        break;
                    case BA_CANCELED:
                    default:
                        onBackPressed();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.wtf("PaypalActivity", "onNewIntent executed");
        chromeTabOpened = false;
        final Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        for (String key : extras.keySet()) {
            Log.wtf(key, "" + extras.get(key));
        }
        if ("success".equals(extras.getString("user_choice"))) {
            getBillingAgreementTokenInfo();
        } else {
            onBackPressed();
        }
    }

    /**
     * Muestra la ventana del ticket
     *
     * @param paymentConfirmationBean datos de respuesta
     */
    private void showThankYou(PaypalConfirmationBean paymentConfirmationBean) {
        // The stored agreement id, merchant id and payer country code are dropped once the
        // purchase is confirmed, before the thank-you screen opens.
        clearPaypalValues();
        // Roles 1 and 2 get the affiliate thank-you screen, which receives no passenger name or
        // email. Every other role gets the standard screen with those extras.
        if (App.mPreferences.getRol() != 1 && App.mPreferences.getRol() != 2) {
            Intent intent = new Intent(this, ActThankYouPayment.class);
            intent.putExtra("NUMBER_OPERATION", paymentConfirmationBean.getNumeroOperacion());
            // The passenger name comes from the first outbound ticket, and only when the outbound
            // trip is present and has at least one ticket.
            if (paymentConfirmationBean.getCorridaIda() != null && paymentConfirmationBean.getCorridaIda().getBoletos().size() > 0) {
                intent.putExtra("USER_NAME", paymentConfirmationBean.getCorridaIda().getBoletos().get(0).getNombrePasajero());
            }
            intent.putExtra("USER_EMAILL", App.mPreferences.getMail());
            intent.putExtra("TOTAL_AMOUNT", paymentConfirmationBean.getImporteTotal());
            App.getSingletonValidation().setNumberAuthorization(paymentConfirmationBean.getNumeroAutorizacion());
            intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(paymentConfirmationBean.getCorridaIda(), paymentConfirmationBean.getCorridaRegreso()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ActThankYouPaymentAfiliado.class);
            intent.putExtra("NUMBER_OPERATION", paymentConfirmationBean.getNumeroOperacion());
            intent.putExtra("TOTAL_AMOUNT", paymentConfirmationBean.getImporteTotal());
            App.getSingletonValidation().setNumberAuthorization(paymentConfirmationBean.getNumeroAutorizacion());
            intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(paymentConfirmationBean.getCorridaIda(), paymentConfirmationBean.getCorridaRegreso()));
            startActivity(intent);
        }
    }

    /**
     * Muestra todas las politicas que son por WebView
     *
     * @param content - contenido de Liferay a mostrar
     */
    private void showPolicies(LiferayWebContent content) {
        // Only the content's title is passed to the dialog.
        FragDialogLiferayWebContent fragDialogLiferayWebContent = new FragDialogLiferayWebContent(content.getTitle());
        fragDialogLiferayWebContent.show(getSupportFragmentManager(), "FragDialogWebViewWithButton");
    }

    /**
     * Request and result codes of the agreement approval screen, matched in onActivityResult.
     */
    public static final int BA_APPROVAL_REQUEST = 100;
    public static final int BA_APPROVED = 101;
    public static final int BA_CANCELED = 102;

    /**
     * Hides the progress and starts the 3DS web view with request code 1.
     */
    private void callWebView(Intent intentWeb) {
        dismissProgress();
        clearFields();
        startActivityForResult(intentWeb, 01);
    }

    private void clear() {}

    private void clearFields() {}

    // Términos and condiciones
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = privacy -> {
        // Maps the link clicked in the terms component to the matching web content; other values
        // do nothing.
        switch (privacy) {
            case TERMS_CONDITIONS:
                showPolicies(LiferayWebContent.TERMS_AND_CONDITIONS);
                break;
            case NOTICE_PRIVACY:
                showPolicies(LiferayWebContent.NOTICE_OF_PRIVACY);
                break;
        }
    };

    /**
     * The PayPal button, which starts the flow, is only visible while the terms box is checked.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = isAccept ->
            b_paypal.setVisibility(isAccept ? View.VISIBLE : View.GONE);

    /**
     * The flow depends on a Chrome Custom Tab for approval, so without a recent enough Chrome no
     * request is made.
     */
    private void startPaypalProcess() {
        if (isChromeInstalledAndVersionGreaterThan65()) {
            getPaypayAccessToken();
        }
    }

    /**
     * Takes the major version from Chrome's versionName, up to the first dot. For "72.0.3626.105"
     * that is 72, and 72 > 65 returns true. A missing package returns false, and a versionName
     * without a dot makes substring throw.
     */
    private boolean isChromeInstalledAndVersionGreaterThan65() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.android.chrome", 0);
            if (packageInfo == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        int dot = packageInfo.versionName.indexOf(".");
        int version = Integer.parseInt(packageInfo.versionName.substring(0, dot));
        return version > 65;
    }

    /**
     * A body built with null starts the first of the two validation requests that
     * responseValidation handles.
     */
    private void getPaypayAccessToken() {
        validationBody = new PaypalValidationBody(null);
        presenter.requestValidation(validationBody);
    }

    /**
     * Cancels the stored agreement on PayPal using the current access token. The flow continues in
     * onPostExecute: stored values are cleared and tryToUseBillingAgreement runs again, which then
     * takes the new-token path. onSuccess and onFail do nothing.
     */
    private void cancelAgreement() {
        final String baId = App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID");
        WSPaypalCancelBillingAgreement task = new WSPaypalCancelBillingAgreement(new WSPaypalCancelBillingAgreement.Callback() {
            @Override
            public void onPrexEcute() {
                showProgress();
            }

            @Override
            public void onPostExecute() {
                dismissProgress();
                clearPaypalValues();
                tryToUseBillingAgreement();
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String errorCode) {
            }
        });
        task.execute(accessToken, baId);
    }

    /**
     * Saving null under these three keys clears the agreement id, merchant id and payer country
     * code used by later calls.
     */
    private void clearPaypalValues() {
        App.mPreferences.savePaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID", null);
        App.mPreferences.savePaypalValue("PAYPAL_KEY_MERCHANT_ID", null);
        App.mPreferences.savePaypalValue("PAYPAL_KEY_PAYER_COUNTRY_CODE", null);
    }

    /**
     * Chooses between reusing and creating an agreement from the id in preferences. A non-empty id
     * is checked with PayPal first; an empty one starts the approval flow described below.
     */
    private void tryToUseBillingAgreement() {
        final String savedBillingAgreementId = App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID");
        if (!savedBillingAgreementId.isEmpty()) {
            checkStoredBillingAgreementStatus(savedBillingAgreementId);
            // If there's a stored billing agreement id, check it's status
        } else {
            createBillingAgreementToken();
            // Flow:
            // create ba token ->
            // present billing agreement to be signed (chrome tab) ->
            // if signed success, get ba token info (payer country code and merchant id) ->
            // create the billing agreement using the received tokens ->
            // if success get the financing options
        }
    }

    /**
     * Looks up the stored agreement. ACTIVE reuses its payer data and merchant email and moves on
     * to the financing options; any other status sends the user through approval of a new
     * agreement. onPostExecute leaves the progress showing, and the next task's callbacks dismiss
     * it.
     */
    private void checkStoredBillingAgreementStatus(final String baId) {
        WSPaypalGetBillingAgreementInfo task = new WSPaypalGetBillingAgreementInfo(new WSPaypalGetBillingAgreementInfo.Callback() {
            @Override
            public void onPrexEcute() {
                showProgress();
            }

            @Override
            public void onPostExecute() {
                showProgress();
            }

            @Override
            public void onSuccess(String status, PaypalGetBillingAgreementResponse.Payer.PayerInfo payerInfo, String merchantEmail) {

                if (status.equals("ACTIVE")) {
                    ActPaymentPaypal.this.payerInfo = payerInfo;
                    ActPaymentPaypal.this.merchantEmail = merchantEmail;
                    getFinancingOptions();
                } else {
                    createBillingAgreementToken();
                }
            }

            @Override
            public void onFail(String errorCode) {
            }
        });
        task.execute(accessToken, baId);
    }

    /**
     * Asks PayPal for financing plans for the transaction total, formatted by UtilsLocale, under
     * the stored agreement. Each qualifying plan becomes a PaypalInstallmentOption of term,
     * monthly amount and currency, appended to installmentOptions.
     */
    private void getFinancingOptions() {
        WSPaypalGetFinancingOptions task = new WSPaypalGetFinancingOptions(accessToken, UtilsLocale.currencyFormatFromAmount(SingletonHelper.getTransactionTotalAmount()), App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID"),
                new WSPaypalGetFinancingOptions.Callback() {
                    @Override
                    public void onPreExecute() {
                        showProgress();
                    }

                    @Override
                    public void onPostExecute() {
                        dismissProgress();
                    }

                    @Override
                    public void onSuccess(final List<PaypalGetFinancingOptionsResponse.FinancingOptions.QualifyingFinancingOptions> financingOptions) {
                        for (PaypalGetFinancingOptionsResponse.FinancingOptions.QualifyingFinancingOptions fOption : financingOptions) {
                            PaypalInstallmentOption option = new PaypalInstallmentOption(fOption.getCreditFinancing().getTerm(),
                                    fOption.getMonthlyPayment().getValue(),
                                    fOption.getMonthlyPayment().getCurrencyCode());
                            installmentOptions.add(option);
                        }
                        // The first plan is the default, matching the spinner, which shows
                        // position 0 as the single payment. An empty result makes get(0) throw
                        // IndexOutOfBoundsException.
                        selectedInstallmentOption = installmentOptions.get(0);
                        updatePaymentInfoViews();
                    }

                    @Override
                    public void onFail(String errorCode) {
                    }
                });
        task.execute();
    }

    /**
     * Requests a new agreement token for this app's package. On success the token and approval URL
     * are kept, and the URL is opened for the user to approve.
     */
    private void createBillingAgreementToken() {
        WSPaypalCreateBillingAgreementToken task = new WSPaypalCreateBillingAgreementToken(new WSPaypalCreateBillingAgreementToken.Callback() {
            @Override
            public void onPrexEcute() {
                showProgress();
            }

            @Override
            public void onPostExecute() {
                dismissProgress();
            }

            @Override
            public void onSuccess(final String baToken, final String approvalUrl) {
                ActPaymentPaypal.this.baToken = baToken;
                baTokenApprovalUrl = approvalUrl;
                showPreChromeTabAlert(baTokenApprovalUrl);
            }

            @Override
            public void onFail(String errorCode) {
                dismissProgress();
            }
        });

        task.setPackageName(getPackageName());
        task.execute(accessToken);
    }

    private void showPreChromeTabAlert(String baTokenApprovalUrl) {
        askForApprovalOnChormeTab(baTokenApprovalUrl);
    }

    /**
     * Runs after the user approves. It fetches the payer country code and merchant id for baToken,
     * saves both in preferences for later requests, and then creates the agreement.
     */
    private void getBillingAgreementTokenInfo() {
        WSPaypalGetBillingAgreementTokenInfo task = new WSPaypalGetBillingAgreementTokenInfo(new WSPaypalGetBillingAgreementTokenInfo.Callback() {
            @Override
            public void onPrexEcute() {
                showProgress();
            }

            @Override
            public void onPostExecute() {
                dismissProgress();
            }

            @Override
            public void onSuccess(final String payerCountryCode, final String merchantId) {
                App.mPreferences.savePaypalValue("PAYPAL_KEY_PAYER_COUNTRY_CODE", payerCountryCode);
                App.mPreferences.savePaypalValue("PAYPAL_KEY_MERCHANT_ID", merchantId);
                createBillingAgreementFromToken();
            }

            @Override
            public void onFail(String errorCode) {

            }
        });
        task.execute(accessToken, baToken);
    }

    /**
     * Turns the approved token into an agreement. Its id is saved so later visits can reuse it
     * through tryToUseBillingAgreement; the payer data and merchant email are kept for the panel
     * before the financing options load.
     */
    private void createBillingAgreementFromToken() {
        WSPaypalCreateBillingAgreement task = new WSPaypalCreateBillingAgreement(new WSPaypalCreateBillingAgreement.Callback() {
            @Override
            public void onPrexEcute() {
                showProgress();
            }

            @Override
            public void onPostExecute() {
                dismissProgress();
            }

            @Override
            public void onSuccess(final String baId, final PaypalGetBillingAgreementResponse.Payer.PayerInfo payer, final String merchantEmail) {
                App.mPreferences.savePaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID", baId);
                payerInfo = payer;
                ActPaymentPaypal.this.merchantEmail = merchantEmail;
                getFinancingOptions();
            }

            @Override
            public void onFail(String errorCode) {

            }
        });
        task.execute(accessToken, baToken);
    }

    /**
     * Opens the approval URL in a Custom Tab with the app's toolbar color and the page title, with
     * Chrome's star and download buttons turned off by extras. chromeTabOpened is set only after
     * the tab is launched, so onResume can close the screen if the user returns without a result.
     */
    private void askForApprovalOnChormeTab(String approvalUrl) {
        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder()
                .setToolbarColor(
                        getResources().getColor(R.color.dullRed))
                .setShowTitle(true);

        final CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true);
        customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true);

        CustomTabsHelper.addKeepAliveExtra(ActPaymentPaypal.this, customTabsIntent.intent);
        CustomTabsHelper.openCustomTab(ActPaymentPaypal.this, customTabsIntent, Uri.parse(approvalUrl), null);
        chromeTabOpened = true;
    }

    private void makePayment() {
        final MagnesResult magnesResult = MagnesSDK.getInstance().collectAndSubmit(getApplicationContext());
        final String amount = String.format(Locale.US, "%.2f", getPurchaseDetailBean().getTotal());
        final String amountWOTax = String.format(Locale.US, "%.2f", getPurchaseDetailBean().getSubtotal());
        final String tax = String.format(Locale.US, "%.2f", getPurchaseDetailBean().getTotal() - getPurchaseDetailBean().getSubtotal());
        final String internalInvoice = SingletonHelper.getTransactionID();
        String installment = "1";
        String installmentAmount = amount;
        String installmentCurrencyCode = "MXN";
        if (this.selectedInstallmentOption != null) {
            installment = "" + this.selectedInstallmentOption.getTerm();
            installmentAmount = this.selectedInstallmentOption.getMonthlyPaymentValue();
            installmentCurrencyCode = this.selectedInstallmentOption.getMonthlyPaymentCurrency();
        }
        WSPaypalMakePayment task = new WSPaypalMakePayment(
                magnesResult.getPaypalClientMetaDataId(),
                App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_MERCHANT_ID"),
                App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID"),
                amount,
                amountWOTax,
                tax,
                internalInvoice,
                App.mPreferences.getMail(),
                payerInfo,
                App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_PAYER_COUNTRY_CODE"),
                installment,
                installmentAmount,
                installmentCurrencyCode
        );

        task.setCallback(new WSPaypalMakePayment.Callback() {
            @Override
            public void onPrexEcute() {
                showProgress();
            }

            @Override
            public void onPostExecute() {
                dismissProgress();
            }

            @Override
            public void onSuccess(PaypalPaymentResponse response) {
            }

            @Override
            public void onFail(String errorCode) {
            }
        });

        task.execute();
    }

    /**
     * Syncs the screen with payerInfo. With no payer it hides the panel and disables cancel and
     * continue. Otherwise it hides the terms, fills the agreement and payer fields, enables
     * continue with the app's tint and rebuilds the plan spinner.
     */
    private void updatePaymentInfoViews() {
        if (payerInfo == null) {
            paypalInfoView.setVisibility(View.GONE);
            paypalCancelAgreementButton.setEnabled(false);
            mb_continue.setEnabled(false);
            mb_continue.setVisibility(View.GONE);
            return;
        }
        lyt_terms.setVisibility(View.GONE);
        paypalInfoView.setVisibility(View.VISIBLE);
        paypalBaIdField.setText(App.mPreferences.getSavedPaypalValue("PAYPAL_KEY_BILLING_AGREEMENT_ID"));
        paypalUserMailField.setText(payerInfo.getEmail());
        paypalUserIdField.setText(payerInfo.getPayerId());
        paypalUserNamelField.setText(payerInfo.getFirstName() + " " + payerInfo.getLastName());
        paypalMerchantNamelField.setText(merchantEmail);
        paypalInfoView.setVisibility(View.VISIBLE);
        paypalCancelAgreementButton.setEnabled(true);
        mb_continue.setVisibility(View.VISIBLE);
        mb_continue.setEnabled(true);
        mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRed));
        // The installment section only appears with a choice to make: one plan keeps it GONE,
        // while four plans show it.
        paypalMsiViews.setVisibility(installmentOptions.size() > 1 ? View.VISIBLE : View.GONE);
        toAdapterMsi();
    }

    @Override
    public void onExpired() {
        getAbandonedCart();
        alertMessageExpiredTime();
    }

    /* Adapter para mostrar las opciones de MSI */
    private void toAdapterMsi(){
        ArrayAdapterHelper<PaypalInstallmentOption> adapterMsi = new ArrayAdapterHelper<PaypalInstallmentOption>(this, R.layout.item_spinner_item, installmentOptions) {
            @Override
            public String itemText(int position) {
                // Position 0 is always labelled as the single payment, whatever its term. Any
                // other position reads term, the months string and the monthly amount parsed as a
                // float and formatted by UtilsMoney; for term 6 and "193.33" that is 6, the months
                // text and 193.33 formatted as money.
                if (position == 0){
                    return getString(R.string.frag_payment_card_tdc_payment_unique);
                }else {
                    float installmentAmount = Float.parseFloat(installmentOptions.get(position).getMonthlyPaymentValue());
                    return String.format(Locale.getDefault(), "%d %s %s",
                            installmentOptions.get(position).getTerm(),
                            getString(R.string.frag_payment_card_tdc_mounths),
                            UtilsMoney.currencyFormat(installmentAmount));
                }
            }
        };
        adapterMsi.setDropDownViewResource(R.layout.item_spinner_item);
        msiSpinner.setAdapter(adapterMsi);
        msiSpinner.setOnItemSelectedListener(mSpinnerMSIListener);
    }

    /**
     * Reports an abandoned cart from the trip search data stored in preferences and the passenger
     * and trip type held by salesforceViewModel, and pushes it with the stored token.
     */
    public void getAbandonedCart(){
        long point_origin = App.mPreferences.getOriginTag();
        long point_destionation = App.mPreferences.getDestiantionTag();
        String origin = App.mPreferences.getOrigin();
        String client = App.mPreferences.getUuid();
        String date_pef_leave = App.mPreferences.getDateOneWay();
        String date_pef_comeBack = App.mPreferences.getDateRoundTrip();

        Salesforce.NotificationData data = new Salesforce.NotificationData(
                client,
                App.mPreferences.getName(),
                origin,
                App.mPreferences.getDestination(),
                App.mPreferences.getMail(),
                (App.mPreferences.getPhone().equals("") || App.mPreferences.getPhone().equals("0")) ? "5555555555" : App.mPreferences.getPhone(),
                date_pef_leave,
                salesforceViewModel.getPassengerData(),
                "0,1,2",
                String.valueOf(point_origin),
                String.valueOf(point_destionation),
                date_pef_comeBack,
                salesforceViewModel.getTravelType(),
                SingletonHelper.getTypeOrigin(),
                SingletonHelper.getTypeDestination()
        );

        // The request id joins the stored register id with the current date-time, so each push
        // carries a different id.
        Salesforce.Request requesta = new Salesforce.Request("APIEvent-00000000-0000-0000-0000-000000000000", mPreferences.getSalesforceRegisterId()+DateUtils.INSTANCE.getCurrentDateTime(), data);
        salesforceViewModel.getSalesforcePush(requesta,mPreferences.getSalesforceToken());
    }

    /**
     * ***************** LISTENERS **********************
     */
    private HelperSpinnerListener mSpinnerMSIListener = new HelperSpinnerListener() {
        // Spinner positions map directly to installmentOptions because the adapter is built over
        // that list; choosing the single-payment row selects the first plan.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            super.onItemSelected(parent, view, position, id);
            selectedInstallmentOption = installmentOptions.get(position);
        }
    };
    /**
     *  ******************** DIALOGS *********************
     */
    static class DecisionDialog {
        /**
         * Callbacks for the two buttons of showAlertDialog; a button left out by the caller never
         * calls its method.
         */
        public interface DialogDecisionCallback {
            void actionPositiveButton();

            void actionNegativeButton();
        }

        /**
         * Builds an alert that cannot be cancelled by back or an outside tap. A null or empty
         * title or button text leaves that part out, so a caller passing neither button gets a
         * dialog with no way to close it. The positive button calls its callback before dismiss,
         * and the negative one before cancel.
         */
        public static void showAlertDialog(String title, String bodyMsg, @Nullable String positiveButtonText, @Nullable String negativeButtonText, Context context, DialogDecisionCallback dialogUser) {
            AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
            if (title != null && !title.equals("")) {
                mAlertDialog.setTitle(title);
            }
            mAlertDialog.setMessage(bodyMsg).setCancelable(false);
            if (positiveButtonText != null && !positiveButtonText.equals("")) {
                mAlertDialog.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogUser.actionPositiveButton();
                        dialog.dismiss();
                    }
                });
            }
            if (negativeButtonText != null && !negativeButtonText.equals("")) {
                mAlertDialog.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialogUser.actionNegativeButton();
                        dialog.cancel();
                    }
                });
            }
            AlertDialog alert = mAlertDialog.create();
            alert.show();
        }
    }
}
