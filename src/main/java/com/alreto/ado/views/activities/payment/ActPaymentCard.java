/*
 * Collects card details (number, expiry, CVV, holder name, and for American Express a separate
 * name, surname, email, phone and postal code), checks them with a Saripaar Validator and submits
 * them through PaymentCardPresenter. Each edit of the card number detects the card type, then
 * swaps validation rules, input length limits, masks and visible layouts. At full length it
 * requests BIN data that filters the msi spinner. A passed validation builds a Bundle for
 * requestPaymentValid, and responsePaymentValid routes to a complementary-info screen, a 3DS web
 * view or direct sale confirmation before the thank-you screen. Each failure raises a retry
 * counter kept in SingletonHelper and shows a retry dialog; once the counter reaches three, that
 * dialog's positive button finishes the activity with REMOVE_CREDIT_DEBIT_PAYMENT_OPTION set.
 */
package com.alreto.ado.views.activities.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.alreto.ado.Factory.InAuthFactory;
import com.alreto.ado.Factory.PaymentCardFactory;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.ArrayAdapterHelper;
import com.alreto.ado.HelperClasses.AsteriskPasswordTransformationMethod;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.payment.PaymentCardInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.config.bines.BinBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.payment.PaymentCardMain;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.alreto.ado.ModelBeans.payment.PaymentMsiBean;
import com.alreto.ado.ModelBeans.payment.PaymentYeaersBean;
import com.alreto.ado.Presenters.payment.PaymentCardPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsLocale;
import com.alreto.ado.core.bases.helpers.HelperSpinnerListener;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.components.edittext.CustomInputEditText;
import com.alreto.ado.core.components.edittext.EmailTextInputEditText;
import com.alreto.ado.core.components.edittext.UnselectableEditText;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.CardAmexRule;
import com.alreto.ado.core.rules.CardDefaultRule;
import com.alreto.ado.core.rules.CvvAmexRule;
import com.alreto.ado.core.rules.CvvRule;
import com.alreto.ado.core.rules.DateExpirationCardRule;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.LengthRule;
import com.alreto.ado.core.rules.OnlyLettersRule;
import com.alreto.ado.core.rules.UtilsRules;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECardType;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.thankyou.ActMit3DSComplementaryInfo;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.activities.thankyou.ActThankYouPaymentAfiliado;
import com.alreto.ado.views.dialogs.FragDialogCardCvv;
import com.alreto.ado.views.dialogs.FragDialogDefaultOneButton;
import com.alreto.ado.views.dialogs.FragDialogRetryPayment;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as click listener for the continue button, the CVV info icon and the msi info icon. It
 * receives the presenter's callbacks through PaymentCardInterface.ViewI and the outcome of
 * mValidator.validate() through Validator.ValidationListener.
 */
public class ActPaymentCard extends ActPaymentBase implements View.OnClickListener, PaymentCardInterface.ViewI, Validator.ValidationListener {
    /**
     * The CARDHOLDER_NAME, CARDHOLDER_CARD_NUMBER and CARD_ISSUER_IMAGE keys go out to
     * ActMit3DSComplementaryInfo. The phone and email keys are read back from its result under
     * request code 2.
     */
    public static final String CARDHOLDER_NAME = "CARDHOLDER_NAME";
    public static final String CARDHOLDER_CARD_NUMBER = "CARDHOLDER_CARD_NUMBER";
    public static final String CARDHOLDER_PHONE_NUMBER = "CARDHOLDER_PHONE_NUMBER";
    public static final String CARDHOLDER_EMAIL = "CARDHOLDER_EMAIL";
    /**
     * These are filled only by the request-code-2 result from the complementary-info screen and
     * stay empty until then. onValidationSucceeded sends them as t_phone and t_email for Visa and
     * Mastercard.
     */
    String cardHolderPhoneNumberString = "";
    String cardHolderEmailString = "";
    public static final String CARD_ISSUER_IMAGE = "CARD_ISSUER_IMAGE";

    private PaymentCardInterface.Presenter presenter;

    private TextView msiTextView;
    private ImageView msiImageView;

    // Name Visa or Master Card
    private CustomInputEditText tiet_nombre;
    private TextInputLayout tiel_nombre;

    //PaymentCard
    private UnselectableEditText cardUselectableEditText;
    private TextInputLayout tiel_tarjeta;

    private TextInputEditText tiet_cvv;
    private TextInputLayout tiel_cvv;

    private TextInputEditText tiet_phone;
    private TextInputLayout tiel_phone;

    private TextInputEditText tiet_postal_code;
    private TextInputLayout tiel_postal_code;

    private TextInputLayout tiel_nombre_amex;
    private CustomInputEditText tiet_nombre_amex;

    private TextInputLayout tiel_apellido_amex;
    private CustomInputEditText tiet_apellido_amex;

    private TextInputLayout tiel_correo_amex;
    private EmailTextInputEditText tiet_correo_amex;

    private AppCompatImageView img_card;

    private TextInputLayout tiel_spn_years;
    private Spinner  spn_years;

    private TextInputLayout tiel_spn_months;
    private Spinner spn_months;

    private LinearLayout lin_amex;
    private LinearLayout lin_postal_code;

    private Spinner spn_country;

    private LinearLayout lyt_name_visa_mastercard;
    private LinearLayout lyt_fields_amex;

    private ImageView img_cvv_info;

    /**
     * Drawable id of the last detected issuer. The card-number watcher sets it once two or more
     * digits are typed, and it is forwarded to the complementary-info screen.
     */
    private int cardIssuerImageId;

    private PaymentMethodsBean mPaymentMethodBean;
    /**
     * Payment method id from PaymentFactory.detectPaymentMethod for the latest detected type. It
     * stays -1 until the card watcher first fires, and is then stored in SingletonHelper and sent
     * as t_method_payment.
     */
    private int mPaymentMethodId = -1;
    /**
     * mECardType is written only by validationCardDefault and read by showDialogCvv.
     * mECardTypeDefault starts as VISA and follows each detected type; it picks the watcher
     * branches and the Bundle layout.
     */
    private ECardType mECardType;
    private ECardType mECardTypeDefault;
    /**
     * Type-card string from PaymentFactory.detectTypeCard, recomputed whenever the current type
     * changes. It is sent as t_type_card.
     */
    private String mTypeCard;
    private Validator mValidator;
    /**
     * Holds the last submitted card Bundle so that responseConfirmedSale can pass it to
     * requestPaymentValid again.
     */
    private Bundle bundle;
    private String mTimeTimer;
    /**
     * Counts onError calls in this activity instance. At 3 or more the continue button only shows
     * a toast, and the value is sent as t_totalNumberOfFailedCcAttempts.
     */
    private int mCountErrors = 0;

    private RelativeLayout msiRelativeLayout;
    private Spinner msiSpinner;

    /**
     * Set by responseBines from the first BinBean whose bin matches the number prefix, or -1 and
     * "" when nothing matches. Before any response the id is 0, which makes filterMsiList return
     * the full list, and cardNature is null.
     */
    private int institutionBinProviderId;
    private String cardNature;

    /**
     * List that backs the msi spinner, sorted with the PaymentMsiBean comparator. It is null when
     * filterMsiList returned null.
     */
    private List<PaymentMsiBean> paymentMsiBeanFilteredList;

    /**
     * Retry threshold. Below it the error dialog shows the generic message; at or above it the
     * dialog gets a cancel button, and its positive button finishes the activity.
     */
    private static final int CREDIT_DEBIT_PAYMENT_OPTION_TRIES_COUNTER = 3;

    /**
     * Boolean result extra. The positive retry button sets it to true when it finishes the
     * activity after reaching the threshold.
     */
    public static final String REMOVE_CREDIT_DEBIT_PAYMENT_OPTION = "REMOVE_CREDIT_DEBIT_PAYMENT_OPTION";

    private TermsConditionsNoticePrivacy layout_terms_privacy;

    /**
     * Mirrors the terms checkbox through mITermsPrivacyChecked. While it is false,
     * onValidationSucceeded returns without submitting anything.
     */
    private boolean termsAndConditionsChecked = false;

    private PaymentMethodsBean getPaymentMethodBean() {
        return mPaymentMethodBean;
    }

    private void setPaymentMethodBean(PaymentMethodsBean mPaymentMethodBean) {
        this.mPaymentMethodBean = mPaymentMethodBean;
    }

    private ECardType getECardType() {
        return mECardType;
    }

    private void setECardType(ECardType mECardType) {
        this.mECardType = mECardType;
    }

    /**
     * Used only for BIN requests. Both callbacks just close the progress shown when requestBines
     * was sent, so the msi spinner keeps its previous state.
     */
    private final ErrorListener binesErrorListener = new ErrorListener() {
        @Override
        public void onError(String messageTitle, String messageBody) {
            dismissProgress();
        }

        @Override
        public void onNetworKFailure(int messageResId) {
            dismissProgress();
        }
    };

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getTimeTimer() {
        return mTimeTimer;
    }

    public void setTimeTimer(String mTimeTimer) {
        this.mTimeTimer = mTimeTimer;
    }

    @Override
    protected int getLayoutRes() {
        // Only the app bar layout comes from here; the payment form is inflated into the stub in
        // initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When getRunGo() is null, SingletonHelper is wiped and the splash screen opens on a fresh
        // task with the back stack cleared. Otherwise the countdown timer is configured again on
        // every resume.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent intent = new Intent(ActPaymentCard.this, ActSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            configTimer();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        showUpperHeaderTextViewWithText("Paso 4 de 4");
        setToolbarTitle(R.string.frag_payment_card_title);

        // The form layout must be inflated before any of the findViewById lookups below, because
        // those views exist only in act_payment_card.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_payment_card);
        stub.inflate();

        super.initializeView();

        // The continue button starts with the faded tint, matching the terms checkbox that is set
        // to unchecked below.
        mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));

        // Callers must pass extras with TIME_TIMER and PURCHASE_DETAIL, otherwise the activity
        // throws at start.
        Bundle data = getIntent().getExtras();
        if (data == null) {
            throw new IllegalArgumentException("Not parameters");
        }

        setTimeTimer(data.getString("TIME_TIMER"));

        // The purchase detail is kept in the base class and later handed to ActThankYouPayment.
        PurchaseDetailBean purchaseDetail = data.getParcelable("PURCHASE_DETAIL");
        super.setPurchaseDetailBean(purchaseDetail);

        // Position 0 holds a PaymentYeaersBean with year 0, which itemText shows as blank, so the
        // spinner starts with no year chosen. The generated years follow it.
        List<PaymentYeaersBean> paymentYeaersBeansList = new ArrayList<>(Collections.singletonList(new PaymentYeaersBean(0)));
        paymentYeaersBeansList.addAll(PaymentFactory.generateYears(10));

        ArrayAdapter adapterYears = new ArrayAdapterHelper<PaymentYeaersBean>(this, R.layout.item_spinner_item, paymentYeaersBeansList) {
            @Override
            public String itemText(int position) {
                return paymentYeaersBeansList.get(position).getYear() == 0 ? "" : String.valueOf(paymentYeaersBeansList.get(position).getYear());
            }
        };
        adapterYears.setDropDownViewResource(R.layout.item_spinner_item);

        // The leading "" month plays the same role; clearFields and configFormTypeCard reset the
        // spinner to this entry.
        List<String> foldersList = new ArrayList<>(Collections.singletonList(""));
        foldersList.addAll(PaymentFactory.generateMonths());

        ArrayAdapter adapterMonths = new ArrayAdapterHelper<String>(this, R.layout.item_spinner_item, foldersList) {
            @Override
            public String itemText(int position) {
                return String.valueOf((Object) foldersList.get(position));
            }
        };
        adapterMonths.setDropDownViewResource(R.layout.item_spinner_item);

        layout_terms_privacy = findViewById(R.id.layout_terms_privacy);

        // The link callback opens the terms and privacy URLs. The checked callback keeps
        // termsAndConditionsChecked and the button tint in step with the checkbox.
        layout_terms_privacy.setITermsPrivacy(mITermsPrivacy);
        layout_terms_privacy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        layout_terms_privacy.setTermsAndConditionsChecked(false);

        // Name Visa or Mastercard
        tiet_nombre = findViewById(R.id.tiet_nombre);
        tiel_nombre = findViewById(R.id.tiel_nombre);
        cardUselectableEditText = findViewById(R.id.cardUselectableEditText);
        tiel_tarjeta = findViewById(R.id.tiel_tarjeta);

        tiet_cvv = findViewById(R.id.tiet_cvv);
        tiel_cvv = findViewById(R.id.tiel_cvv);

        tiet_phone = findViewById(R.id.tiet_phone);
        tiel_phone = findViewById(R.id.tiel_phone);

        tiet_postal_code = findViewById(R.id.tiet_postal_code);
        tiel_postal_code = findViewById(R.id.tiel_postal_code);

        tiel_nombre_amex = findViewById(R.id.tiel_nombre_amex);
        tiet_nombre_amex = findViewById(R.id.tiet_nombre_amex);

        tiel_apellido_amex = findViewById(R.id.tiel_apellido_amex);
        tiet_apellido_amex = findViewById(R.id.tiet_apellido_amex);

        tiel_correo_amex = findViewById(R.id.tiel_correo_amex);
        tiet_correo_amex = findViewById(R.id.tiet_correo_amex);

        img_card = findViewById(R.id.img_card);

        tiel_spn_years = findViewById(R.id.tiel_spn_years);
        spn_years = findViewById(R.id.spn_years);
        spn_years.setAdapter(adapterYears);

        tiel_spn_months = findViewById(R.id.tiel_spn_months);
        spn_months = findViewById(R.id.spn_months);
        spn_months.setAdapter(adapterMonths);

        spn_country = findViewById(R.id.spn_country);

        msiSpinner = findViewById(R.id.msiSpinner);
        lin_amex = findViewById(R.id.lin_amex);
        lin_postal_code = findViewById(R.id.lin_postal_code);

        msiRelativeLayout = findViewById(R.id.msiRelativeLayout);

        img_cvv_info = findViewById(R.id.img_cvv_info);

        msiImageView = findViewById(R.id.msiImageView);
        msiTextView = findViewById(R.id.msiTextView);

        lyt_name_visa_mastercard = findViewById(R.id.lyt_name_visa_mastercard);
        lyt_fields_amex = findViewById(R.id.lyt_fields_amex);

        initValidation();

        tv_timer.setText(getTimeTimer());
        spn_months.setSelection(0);

        // Until the number says otherwise the form behaves as Visa: a 16-character asterisk mask,
        // the Visa payment method bean and the Visa type-card string. validationCardDefault
        // replaces all three when a different type is detected.
        mECardTypeDefault = ECardType.VISA;

        cardUselectableEditText.setTransformationMethod(new AsteriskPasswordTransformationMethod(16));
        this.setPaymentMethodBean(PaymentFactory.detectPaymentype(mECardTypeDefault));

        // Location permission uses request code 1. When validatePermission returns true the InAuth
        // logs are sent at once; onRequestPermissionsResult sends them after a later grant.
        mTypeCard = PaymentFactory.detectTypeCard(mECardTypeDefault);

        //Solicitar permisos
        if (validatePermission(R.string.frag_search_permission_location, appBarLayout, Manifest.permission.ACCESS_FINE_LOCATION, 1))
            InAuthFactory.sendLogs(SingletonHelper.getTransactionID());
    }

    @Override
    protected void initPresenter() {
        presenter = new PaymentCardPresenter(this);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // The progress stays visible until responseCountries dismisses it. esConfirmacion is reset
        // so that responsePaymentValid handles the next response.
        showProgress();
        App.getSingletonValidation().setEsConfirmacion(false);
        presenter.requestCountries();
    }

    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        mb_continue.setOnClickListener(this);
        img_cvv_info.setOnClickListener(this);
        msiImageView.setOnClickListener(this);

        spn_months.setOnItemSelectedListener(mSpinnerListener);
        spn_years.setOnItemSelectedListener(mSpinnerListener);

        // On every change, once at least two characters are present, this detects the type,
        // rebuilds the rules and updates the current default type. It then sets layouts, the
        // issuer image and the payment method id. When the number reaches its full length it
        // starts a BIN request whose progress ends in responseBines or binesErrorListener.
        cardUselectableEditText.addTextChangedListener(new HelperTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.v("Ksol - ActPaymentCard", "cardText length: " + s.length());

                String cardText = s.toString();

                ECardType cardType = null;
                int cardImage = 0;

                // With fewer than two characters cardType stays null and cardImage 0.
                // configFormTypeCard then hides both name layouts and clears the names, and
                // detectPaymentMethod receives null.
                if (cardText.length() >= 2) {
                    cardType = UtilsRules.validationCard(cardText);
                    cardImage = PaymentFactory.detectImageCard(cardType);
                    cardIssuerImageId = cardImage;
                    validateInputs(cardType);

                    // This must run after validateInputs. validateInputs compares the new type
                    // with the old mECardTypeDefault to decide whether to clear phone, postal code
                    // and CVV, and this call overwrites that default.
                    validationCardDefault(mECardTypeDefault, cardType);
                }

                configFormTypeCard(cardType);

                // With American Express disabled, the form is wiped and a dialog explains it.
                // clearFields sets the card text to "", which re-enters this watcher with an empty
                // number.
                if (cardType == ECardType.AMERICAN_EXPRESS) {
                    if (SingletonHelper.isAmexEnabled()) {
                        img_card.setImageResource(cardImage);
                    } else {
                        clearFields();
                        clearErrors();
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        FragDialogDefaultOneButton fragDialog = FragDialogDefaultOneButton.newInstance(R.string.frag_payment_card_amex_not_available);
                        fragDialog.setCancelable(false);
                        fragDialog.show(fragmentTransaction, null);
                    }
                } else {
                    img_card.setImageResource(cardImage);
                }

                mPaymentMethodId = PaymentFactory.detectPaymentMethod(cardType);

                ConfigData envVariables = App.INSTANCE.getEnvVariables();

                // mECardTypeDefault has already been updated above to the detected type. Types
                // other than VISA, MASTERCARD and AMERICAN_EXPRESS start no BIN request here.
                switch (mECardTypeDefault) {
                    case VISA:
                    case MASTERCARD:
                        // A 16-character number of only zeros is cut back to 15 characters with
                        // the cursor at the end, so it never reaches the length that starts a BIN
                        // lookup. setText fires this watcher again.
                        if (cardText.equals("0000000000000000")) {
                            cardUselectableEditText.setText("000000000000000");
                            cardUselectableEditText.setSelection(15);
                        }

                        if (s.length() == 16) {
                            // The prefix length comes from configuration. For a 16-digit number
                            // and a configured length of 6, the first 6 characters are sent, and
                            // responseBines compares the same prefix.
                            String numBin = s.subSequence(0, envVariables.getApcdBean().getNumeroDigitosBin()).toString();
                            presenter.requestBines(numBin, binesErrorListener);
                            showProgress();
                        } else {
                            // Any length other than full hides the msi row, so editing a complete
                            // number hides installment choices until the number is complete again.
                            msiRelativeLayout.setVisibility(View.GONE);
                        }
                        break;
                    case AMERICAN_EXPRESS:
                        if (SingletonHelper.isAmexEnabled()) {
                            // The same zero handling as above, one digit shorter: 15 zeros become
                            // 14. BIN lookup starts only at 15 characters and only while Amex is
                            // enabled.
                            if (cardText.equals("000000000000000")) {
                                cardUselectableEditText.setText("00000000000000");
                                cardUselectableEditText.setSelection(14);
                            }

                            if (s.length() == 15) {
                                String numBin = s.subSequence(0, envVariables.getApcdBean().getNumeroDigitosBin()).toString();
                                presenter.requestBines(numBin, binesErrorListener);
                                showProgress();
                            } else {
                                msiRelativeLayout.setVisibility(View.GONE);
                            }
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
            }
        });

        // The same cut-back as for the number. Three zeros become two for Visa and Mastercard, and
        // four zeros become three for American Express and any other type; the cursor is placed at
        // the end.
        tiet_cvv.addTextChangedListener(new HelperTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String cardCvv = s.toString();

                switch (mECardTypeDefault) {
                    case VISA:
                    case MASTERCARD:
                        if (cardCvv.equals("000")) {
                            tiet_cvv.setText("00");
                            tiet_cvv.setSelection(2);
                        }
                        break;
                    case AMERICAN_EXPRESS:
                    default:
                        if (cardCvv.equals("0000")) {
                            tiet_cvv.setText("000");
                            tiet_cvv.setSelection(3);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ConfigData envVariables = App.INSTANCE.getEnvVariables();

        switch (v.getId()) {
            case R.id.mb_continue:
                // From the third error in this activity on, pressing continue only shows the
                // not-available toast and skips validation.
                if (mCountErrors >= 3) {
                    ToastFactory.create(ECustomTypeToast.ERROR, this, getString(R.string.frag_payment_card_tdc_not_available));
                    return;
                }
                // Expiry rules are rebuilt from the current spinner text before each validation,
                // because DateExpirationCardRule captures the selected value when it is created.
                // Old errors are cleared before validate() reports new ones.
                validateInputsExpirateDateCard();
                hideKeyboard(v);
                clearErrors();
                mValidator.validate();
                break;
            case R.id.img_cvv_info:
                showDialogCvv();
                break;
            // The msi info page opens only when a payment method bean exists for the current card
            // type.
            case R.id.msiImageView:
                if (getPaymentMethodBean() == null) {
                    return;
                }
                showFragmentNoTitle(envVariables.getEndPointsBean().getmESESSININTERESES());
                break;
        }
    }

    private void validateInputsExpirateDateCard() {
        // Each rule is removed before it is put again, so repeated clicks replace the expiry rule
        // rather than piling up copies.
        mValidator.removeRules(tiel_spn_months);
        mValidator.put(
                tiel_spn_months,
                new DateExpirationCardRule(
                        1,
                        R.string.app_message_invalid_month,
                        spn_months.getSelectedItem().toString()
                )
        );

        mValidator.removeRules(tiel_spn_years);
        mValidator.put(
                tiel_spn_years,
                new DateExpirationCardRule(
                        1,
                        R.string.app_message_invalid_year,
                        spn_years.getSelectedItem().toString()
                )
        );
    }

    @Override
    public void responsePaymentValid(String responseBody) {
        // The whole response is ignored while esConfirmacion is true. Only a header that has a
        // codigo leads to any action.
        if (!App.getSingletonValidation().isEsConfirmacion()) {
            JsonObject jsonObject = new JsonParser().parse(responseBody).getAsJsonObject();
            JsonObject jsonObjectContent = jsonObject.get("encabezado").getAsJsonObject();

            if (jsonObjectContent.has("codigo")) {
                String code = jsonObjectContent.get("codigo").getAsString();

                // This code opens the complementary-info screen with request code 2. Its result
                // supplies the phone and email and presses continue again.
                if (code.equals("01CPAE003")) {
                    Intent intent = new Intent(ActPaymentCard.this, ActMit3DSComplementaryInfo.class);
                    intent.putExtra(CARDHOLDER_NAME, tiet_nombre.getText().toString());
                    intent.putExtra(CARDHOLDER_CARD_NUMBER, cardUselectableEditText.getText().toString());
                    intent.putExtra(CARD_ISSUER_IMAGE, cardIssuerImageId);
                    startActivityForResult(intent, 2);
                } else {
                    // The body is parsed again to reach contenido, which is stored through
                    // setValidationDataDefault before choosing a route. No xml or strXmlParameters
                    // with html present leads to the Amex 3DS web view. Neither html nor those
                    // keys means the sale is confirmed directly. Either xml key means the full
                    // body goes to createIntent3DS.
                    jsonObjectContent = new JsonParser().parse(responseBody).getAsJsonObject().get("contenido").getAsJsonObject();
                    PaymentCardFactory.setValidationDataDefault(jsonObjectContent);

                    if (!jsonObjectContent.has("xml") && !jsonObjectContent.has("strXmlParameters")) {

                        if (jsonObjectContent.has("html")) {

                            String html = "";

                            // A JSON null html value makes getAsString throw, and the catch turns
                            // that into "".
                            if (jsonObjectContent.get("html") != null) {
                                try {
                                    html = jsonObjectContent.get("html").getAsString();
                                } catch (Exception e) {
                                    html = "";
                                }
                            }

                            Boolean conDesafio = jsonObjectContent.get("conDesafio").getAsBoolean();

                            Log.d("ActPaymentConfig", "AMEX HTML content: " + html);

                            Intent intent = PaymentCardFactory.createIntent3DSAmex(this, html, conDesafio);
                            callWebView(intent);

                        } else {

                            // Stores the non-3DS validation data before confirming, so the
                            // confirmation request can use it.
                            PaymentCardFactory.setValidationDataDefaultNot3DS(jsonObjectContent);

                            presenter.requestConfirmationSale();
                        }
                    } else {
                        Intent oIntent = PaymentCardFactory.createIntent3DS(this, responseBody);
                        callWebView(oIntent);
                    }
                }
            }
        }
    }

    /**
     * The progress is dismissed, and requestPaymentValid is called again with the Bundle saved in
     * onValidationSucceeded. After that the thank-you screen opens without finishing this
     * activity.
     */
    @Override
    public void responseConfirmedSale(PaymentCardMain responseConfirmedSale) {
        dismissProgress();

        presenter.requestPaymentValid(getBundle());

        //Pago exitoso, solicitar pantalla de agradecimiento
        showThankYou(responseConfirmedSale);
    }

    /**
     * Compares the configured-length prefix of the typed number with each BinBean.getBin() and
     * takes the first match. For example, with prefix "123456" and beans for "654321" and
     * "123456", the second bean's institution type and nature are used. A null list or no match
     * gives -1 and "", after which the msi list is rebuilt.
     */
    @Override
    public void responseBines(List<BinBean> binBeanList) {
        dismissProgress();

        int idTipoInstiitucion = -1;
        String naturaleza = "";

        if (binBeanList != null) {
            ConfigData envVariables = App.INSTANCE.getEnvVariables();
            String firstFiveDigits = cardUselectableEditText.getText().subSequence(0, envVariables.getApcdBean().getNumeroDigitosBin()).toString();
            for (BinBean bin : binBeanList) {
                if (firstFiveDigits.equals(bin.getBin())) {
                    idTipoInstiitucion = bin.getIdTipoInstiitucion();
                    naturaleza = bin.getNaturaleza();
                    break;
                }
            }
        }

        institutionBinProviderId = idTipoInstiitucion;
        cardNature = naturaleza;

        toAdapterMsi();
    }

    /**
     * Country entries show getCodigo(). The loop selects each entry whose getClave() equals
     * code_country_default, so the last match wins, and the selection stays at 0 when none
     * matches.
     */
    @Override
    public void responseCountries(List<CountryBean> countryBeans) {
        dismissProgress();

        ArrayAdapter adapter = new ArrayAdapterHelper<CountryBean>(this, R.layout.item_spinner_item, countryBeans) {
            @Override
            public String itemText(int position) {
                return countryBeans.get(position).getCodigo();
            }
        };
        adapter.setDropDownViewResource(R.layout.item_spinner_item);
        spn_country.setAdapter(adapter);

        for(int i=0; i<countryBeans.size(); i++){
            if(countryBeans.get(i).getClave().equals(getString(R.string.code_country_default))){
                spn_country.setSelection(i);
            }
        }
    }

    @Override
    public void message(int messageResId, boolean showTimer) {
        // Only a toast is shown; showTimer is not read.
        ToastFactory.create(ECustomTypeToast.ERROR, this, messageResId);
    }

    /**
     * Each presenter error raises both the local counter and the shared counter, shows the retry
     * dialog, then wipes the form and the validation singleton. Because of the wipe, the terms
     * must be checked again before the next attempt.
     */
    @Override
    public void onError(String messageTitle, String messageBody) {
        dismissProgress();
        mCountErrors++;

        SingletonHelper.setCreditDebitPaymentOptionTries(SingletonHelper.getCreditDebitPaymentOptionTries() + 1);

        HashMap<String, String> data = new HashMap<>();

        // For example, a shared count of 1 becomes 2, which is below 3, so the generic message
        // appears without a cancel button. The next error reaches 3, and the dialog gets
        // tdc_invalid plus showCancelButton "true".
        if(SingletonHelper.getCreditDebitPaymentOptionTries() < CREDIT_DEBIT_PAYMENT_OPTION_TRIES_COUNTER) {
            data.put("mensaje", "Ocurrió un error al procesar el pago. No se generó ningún cargo a su tarjeta");
        } else {
            data.put("mensaje", getString(R.string.frag_payment_card_tdc_invalid));
            data.put("showCancelButton", "true");
        }

        // nb_error and cd_error are put as null so that showDialog passes null to the dialog
        // rather than a missing value.
        data.put("nb_error", null);
        data.put("cd_error", null);

        showDialog(messageTitle, data, SingletonHelper.getCreditDebitPaymentOptionTries());

        clearErrors();
        clearFields();
        App.getSingletonValidation().setEsConfirmacion(false);
        App.getSingletonValidation().cleanAll();
    }

    @Override
    public void onNetworKFailure(int errorType) {
        // A network failure resets the form and validation state the same way as onError, but
        // changes neither error counter.
        ToastFactory.create(ECustomTypeToast.ERROR, this, errorType);
        dismissProgress();
        clearErrors();
        clearFields();
        App.getSingletonValidation().setEsConfirmacion(false);
        App.getSingletonValidation().cleanAll();
    }

    @Override
    public void onValidationSucceeded() {

        // Saripaar success still needs the terms checkbox. When it is unchecked, nothing happens
        // and no message is shown.
        if(!termsAndConditionsChecked){
            return;
        }

        // For example, a total of 1500.0 against an importeMaximo of "1200" is over the limit, so
        // a toast is shown and nothing is sent. The check runs only after the null check, since
        // getImporteMaximo needs a bean.
        float purchaseAmount = SingletonHelper.getTransactionTotalAmount();

        // A null bean means detectPaymentype gave no method for the current type. The
        // Amex-not-available dialog is shown and nothing is submitted.
        if (getPaymentMethodBean() == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragDialogDefaultOneButton fragDialog = FragDialogDefaultOneButton.newInstance(R.string.frag_payment_card_amex_not_available);
            fragDialog.setCancelable(false);
            fragDialog.show(fragmentTransaction, null);
            return;
        }

        if (purchaseAmount > Float.parseFloat(getPaymentMethodBean().getImporteMaximo())) {
            ToastFactory.create(ECustomTypeToast.INFO, this, R.string.app_amount_exceeded);
            return;
        }

        clearErrors();

        Bundle bundleCard;

        String name = tiet_nombre.getText().toString();
        String cardNumber = cardUselectableEditText.getText().toString();
        String month = spn_months.getSelectedItem().toString();
        String year = spn_years.getSelectedItem().toString();
        String cvv = tiet_cvv.getText().toString();
        String postCode = tiet_postal_code.getText().toString();

        String phone = cardHolderPhoneNumberString;

        String cardHolderEmail = cardHolderEmailString;

        // Without an adapter the selection is null, and msi becomes 1. An option with getMeses()
        // -1 also becomes 1, while a 6-month option stores 6.
        PaymentMsiBean paymentMsiBean = (PaymentMsiBean) msiSpinner.getSelectedItem();
        if (paymentMsiBean != null) {
            SingletonHelper.setMsi(paymentMsiBean.getMeses() == -1 ? 1 : paymentMsiBean.getMeses());
        }else{
            SingletonHelper.setMsi(1);
    }
        SingletonHelper.setIdPayment(mPaymentMethodId);

        // year.substring(2, 4) keeps the third and fourth characters of the selected year text, so
        // the selection must be at least four characters long. Visa and Mastercard send the
        // complementary-info phone and email, which are empty unless that screen has returned.
        switch (mECardTypeDefault) {
            case VISA:
            case MASTERCARD:
                bundleCard = new Bundle();
                bundleCard.putString("t_numero", cardNumber);
                bundleCard.putString("t_mes", month);
                bundleCard.putString("t_ano", year.substring(2, 4));
                bundleCard.putString("t_cvv", cvv);
                bundleCard.putString("t_phone", phone);
                bundleCard.putString("t_postal_code", postCode);
                bundleCard.putString("t_email", cardHolderEmail);
                bundleCard.putString("t_type_card", mTypeCard);
                bundleCard.putInt("t_method_payment", mPaymentMethodId);
                bundleCard.putBoolean("isAmex", false);
                bundleCard.putString("t_nombre", name);
                bundleCard.putString("t_totalNumberOfFailedCcAttempts", Integer.toString(mCountErrors));
                break;
            // American Express sends its own name, surname, phone and email fields, plus screen
            // size and time zone.
            case AMERICAN_EXPRESS:
                bundleCard = new Bundle();
                bundleCard.putString("t_numero", cardNumber);
                bundleCard.putString("t_mes", month);
                bundleCard.putString("t_ano", year.substring(2, 4));
                bundleCard.putString("t_cvv", cvv);
                bundleCard.putString("t_nombre", tiet_nombre_amex.getText().toString());
                bundleCard.putString("t_apellido", tiet_apellido_amex.getText().toString());
                bundleCard.putString("t_postal_code", postCode);
                bundleCard.putString("t_phone", tiet_phone.getText().toString());
                bundleCard.putString("t_email", tiet_correo_amex.getText().toString());
                bundleCard.putString("t_type_card", mTypeCard);
                bundleCard.putInt("t_method_payment", mPaymentMethodId);
                bundleCard.putBoolean("isAmex", true);
                bundleCard.putString("t_totalNumberOfFailedCcAttempts", Integer.toString(mCountErrors));

                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);

                int displayHeight = metrics.heightPixels;
                int displayWidth = metrics.widthPixels;

                bundleCard.putInt("screenWidth", displayWidth);
                bundleCard.putInt("screenHeight", displayHeight);

                // Minutes from local time to UTC
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                // The offset is negated and turned into minutes. For example, a zone six hours
                // behind UTC with no daylight saving has a ZONE_OFFSET of -21600000 ms, which
                // gives -360 and then 360.
                int timeZone = -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 60000;
                bundleCard.putInt("timeZone", timeZone);

                break;
            // Other types, such as UNKNOWN, send only number, expiry, CVV, postal code, type and
            // method, with no name, phone, email or isAmex.
            default:
                bundleCard = new Bundle();
                bundleCard.putString("t_numero", cardNumber);
                bundleCard.putString("t_mes", month);
                bundleCard.putString("t_ano", year.substring(2, 4));
                bundleCard.putString("t_cvv", cvv);
                bundleCard.putString("t_postal_code", postCode);
                bundleCard.putString("t_type_card", mTypeCard);
                bundleCard.putInt("t_method_payment", mPaymentMethodId);
                bundleCard.putString("t_totalNumberOfFailedCcAttempts", Integer.toString(mCountErrors));
                break;
        }

        showProgress();
        // The Bundle is saved before the request so that responseConfirmedSale can send it again.
        setBundle(bundleCard);
        presenter.requestPaymentValid(bundleCard);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1, the location request from initializeView, is handled; the first
        // grant result decides.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                InAuthFactory.sendLogs(SingletonHelper.getTransactionID());
            }
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Errors on TextInputLayouts are shown inline until clearErrors runs on the next click. A
        // Spinner with id spn_months instead shows only the first line of its collated message as
        // a toast.
        for (ValidationError e : errors) {
            View view = e.getView();
            if (view instanceof TextInputLayout) {
                TextInputLayout inputLayout = (TextInputLayout) view;
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(e.getCollatedErrorMessage(this));
            }

            if (view instanceof Spinner && view.getId() == R.id.spn_months) {
                if (e.getCollatedErrorMessage(this).split("\n").length > 0)
                    ToastFactory.create(ECustomTypeToast.ERROR, this, e.getCollatedErrorMessage(this).split("\n")[0]);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the web view started by callWebView and reports RESULT_CONSULTATION.
        // Request code 2 is the complementary-info screen. A cancel from either closes the
        // progress and wipes the form.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        dismissProgress();

                        final String consultationResult = data.getStringExtra("RESULT_CONSULTATION");

                        switch (consultationResult) {
                            // These two codes raise the shared tries count and build the dialog
                            // from encabezado.mensaje and contenido's nb_error and cd_error, using
                            // null where a key is absent. A JSONException is only printed, which
                            // leaves the map partly filled, and the dialog is shown either way.
                            case "01PAGE005":
                            case "01PAGE004":

                                SingletonHelper.setCreditDebitPaymentOptionTries(SingletonHelper.getCreditDebitPaymentOptionTries() + 1);

                                String resultConsultationResponse =  data.getStringExtra("RESULT_CONSULTATION_RESPONSE_BODY_JSON");

                                HashMap<String,String> backendData = new HashMap<>();

                                if(resultConsultationResponse != null)  {
                                    try {
                                        JSONObject jObject = new JSONObject(resultConsultationResponse);
                                        JSONObject encabezado = (JSONObject)jObject.get("encabezado");
                                        String mensaje = encabezado.getString("mensaje");

                                        backendData.put("mensaje", mensaje);

                                        JSONObject contenido = (JSONObject)jObject.get("contenido");

                                        if(contenido.has("nb_error")) {
                                            String nb_error = contenido.getString("nb_error");
                                            backendData.put("nb_error", nb_error);
                                        } else {
                                            backendData.put("nb_error", null);
                                        }

                                        if(contenido.has("cd_error")) {
                                            String cd_error = contenido.getString("cd_error");
                                            backendData.put("cd_error", cd_error);
                                        } else {
                                            backendData.put("cd_error", null);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                showDialog(consultationResult, backendData, SingletonHelper.getCreditDebitPaymentOptionTries());
                                break;

                            // A "1" result raises the shared tries count and shows tdc_invalid
                            // with no error name or code.
                            case "1":
                                SingletonHelper.setCreditDebitPaymentOptionTries(SingletonHelper.getCreditDebitPaymentOptionTries() + 1);

                                HashMap<String,String> extraParameters = new HashMap<>();
                                extraParameters.put("mensaje",  getString(R.string.frag_payment_card_tdc_invalid));
                                extraParameters.put("nb_error", null);
                                extraParameters.put("cd_error", null);

                                showDialog(consultationResult, extraParameters, SingletonHelper.getCreditDebitPaymentOptionTries());
                                break;

                            // A "0" result means the web view step passed, so the sale is
                            // confirmed with progress shown until a response arrives.
                            case "0":
                                showProgress();
                                presenter.requestConfirmationSale();
                                break;

                            default:
                                break;
                        }
                        break;
                    case 2:
                        dismissProgress();
                        // The returned phone and email are stored, then continue is pressed in
                        // code. That runs the error-count check, expiry rules and validation
                        // again, and the terms must still be checked for the submit to happen.
                        cardHolderPhoneNumberString = data.getStringExtra(CARDHOLDER_PHONE_NUMBER);
                        cardHolderEmailString = data.getStringExtra(CARDHOLDER_EMAIL);
                        mb_continue.callOnClick();
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                dismissProgress();
                clearFields();
                break;
        }
    }

    /**
     * The retry dialog's positive button lands here. Below the threshold the activity stays open.
     * At or above it, RESULT_OK is set with REMOVE_CREDIT_DEBIT_PAYMENT_OPTION true and the
     * activity finishes.
     */
    private class OnPositiveButtonClickListener implements FragDialogRetryPayment.OnPositiveButtonClickListener {

        @Override
        public void onPositiveButtonClick(String errorCode, int creditDebitPaymentOptionTries) {
            Intent intent = new Intent();

            if(creditDebitPaymentOptionTries < CREDIT_DEBIT_PAYMENT_OPTION_TRIES_COUNTER) {
                intent.putExtra(REMOVE_CREDIT_DEBIT_PAYMENT_OPTION, false);
            } else  {
                intent.putExtra(REMOVE_CREDIT_DEBIT_PAYMENT_OPTION, true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Builds a non-cancelable retry dialog with the error code, tries count, message and error
     * fields from the map. The cancel button is shown only when the map holds a showCancelButton
     * value that parses as true; when the key is absent it stays "false".
     */
    private void showDialog(String errorCode, HashMap<String, String> extraParameters, int creditDebitPaymentOptionTries) {
        FragDialogRetryPayment fragDialogRetryPayment = FragDialogRetryPayment.newInstance();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragDialogRetryPayment.setOnPositiveButtonClickListener(new OnPositiveButtonClickListener());
        fragDialogRetryPayment.setErrorCode(errorCode);
        fragDialogRetryPayment.setCreditDebitPaymentOptionTriesCounter(creditDebitPaymentOptionTries);
        fragDialogRetryPayment.setMessageString(extraParameters.get("mensaje"));
        fragDialogRetryPayment.setCd_error(extraParameters.get("cd_error"));
        fragDialogRetryPayment.setNb_error(extraParameters.get("nb_error"));
        fragDialogRetryPayment.setCancelable(false);

        String showCancelButton = "false";

        if(extraParameters.containsKey("showCancelButton")) {
            showCancelButton = extraParameters.get("showCancelButton");
        }

        fragDialogRetryPayment.showCancelButton(showCancelButton != null && showCancelButton != "" ? Boolean.parseBoolean(showCancelButton) : false);

        fragDialogRetryPayment.show(fragmentTransaction, FragDialogRetryPayment.TAG);
    }

    /**
     * These are the first rules, used until the card watcher detects a type. After that
     * validateInputs replaces the CVV and card rules.
     */
    private void initValidation() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        mValidator.put(tiel_cvv, new CvvRule(2, R.string.act_pago_tdc_tdd_tiel_error_message));
        mValidator.put(tiel_tarjeta, new CardDefaultRule(3, R.string.act_pago_tdc_tdd_tiel_error_message));
    }

    @SuppressWarnings("unchecked")
    private void validateInputs(ECardType cardType) {

        mValidator.removeRules(tiel_cvv);
        mValidator.removeRules(tiel_tarjeta);
        mValidator.removeRules(tiel_phone);
        mValidator.removeRules(tiel_postal_code);
        mValidator.removeRules(tiel_nombre);
        mValidator.removeRules(tiel_nombre_amex);
        mValidator.removeRules(tiel_apellido_amex);
        mValidator.removeRules(tiel_correo_amex);

        if (cardType == ECardType.AMERICAN_EXPRESS) {
            if (SingletonHelper.isAmexEnabled()) {
                lin_amex.setVisibility(View.VISIBLE);
                lin_postal_code.setVisibility(View.VISIBLE);

                mValidator.put(tiel_nombre_amex, new OnlyLettersRule(5, UtilsConstants.PATTERN_NAME_CARD, R.string.app_message_invalid_name_lastname));
                mValidator.put(tiel_apellido_amex, new OnlyLettersRule(6, UtilsConstants.PATTERN_NAME_CARD, R.string.app_message_invalid_name_lastname));
                mValidator.put(tiel_correo_amex, new EmailRule(1, R.string.app_message_invalid_format_email_input));
                mValidator.put(tiel_phone, new LengthRule(3, R.string.act_pago_tdc_tdd_phone_cvv_error_message, 15, 5, ""));
                mValidator.put(tiel_postal_code, new LengthRule(4, R.string.act_pago_tdc_tdd_phone_cvv_error_message, 5, 5, ""));
                mValidator.put(tiel_cvv, new CvvAmexRule(2, R.string.act_pago_tdc_tdd_tiel_error_message));
                mValidator.put(tiel_tarjeta, new CardAmexRule(1, R.string.act_pago_tdc_tdd_tiel_error_message));

                tiet_cvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                cardUselectableEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }
        } else {
            if (cardType == ECardType.VISA || cardType == ECardType.MASTERCARD) {
                mValidator.put(tiel_nombre, new OnlyLettersRule(1, UtilsConstants.PATTERN_NAME_CARD, R.string.app_message_invalid_name_lastname));
            }

            lin_amex.setVisibility(View.GONE);
            lin_postal_code.setVisibility(View.GONE);

            mValidator.put(tiel_cvv, new CvvRule(1, R.string.act_pago_tdc_tdd_tiel_error_message));
            mValidator.put(tiel_tarjeta, new CardDefaultRule(1, R.string.act_pago_tdc_tdd_tiel_error_message));

            tiet_cvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            cardUselectableEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

            //Clear phone, postal code and CVV
            if (cardType != mECardTypeDefault) {
                tiet_postal_code.setText("");
                tiet_phone.setText("");
                tiet_cvv.setText("");
            }
        }
    }

    /**
     * Amex shows the Amex fields only while enabled. Visa or Mastercard show the name layout. Any
     * other value, including null for fewer than two digits, hides both layouts, clears names and
     * their errors, and resets both expiry spinners to the blank entry.
     */
    private void configFormTypeCard(ECardType cardType) {
        if (cardType == ECardType.AMERICAN_EXPRESS) {
            if (SingletonHelper.isAmexEnabled()) {
                lyt_fields_amex.setVisibility(View.VISIBLE);
            }
        } else if (cardType == ECardType.VISA || cardType == ECardType.MASTERCARD) {
            lyt_name_visa_mastercard.setVisibility(View.VISIBLE);
        } else {
            lyt_name_visa_mastercard.setVisibility(View.GONE);
            tiet_nombre.setText("");
            tiel_nombre.setError(null);

            lyt_fields_amex.setVisibility(View.GONE);
            tiet_nombre_amex.setText("");
            tiel_nombre_amex.setError(null);

            tiet_apellido_amex.setText("");
            tiel_apellido_amex.setError(null);

            tiet_correo_amex.setText("");
            tiel_correo_amex.setError(null);

            if (spn_years.getCount() > 0) spn_years.setSelection(0);
            if (spn_months.getCount() > 0) spn_months.setSelection(0);
        }
    }

    /**
     * Rebuilds the msi spinner from the current payment method bean, filtered by the BIN
     * institution. A null result clears the adapter. An empty result returns early, keeping
     * whatever adapter was set before.
     */
    private void toAdapterMsi() {
        final ArrayList<PaymentMsiBean> paymentMsiBeanList = PaymentFactory.getMsiList(getPaymentMethodBean());

        paymentMsiBeanFilteredList = filterMsiList(paymentMsiBeanList);

        if (paymentMsiBeanFilteredList == null) {
            msiSpinner.setAdapter(null);
            return;
        } else {
            try {
                if (paymentMsiBeanFilteredList.size() > 1) {
                    // The msi row becomes visible only with more than one option and a known,
                    // non-"DEBITO" card nature. Before any BIN response cardNature is null, and
                    // the exception from equals is caught, so visibility stays unchanged. This
                    // method never hides the row; the card watcher does.
                    if(!cardNature.equals("DEBITO") && !cardNature.equals("")) {
                        msiRelativeLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch(Exception e) {
            }

        }

        Log.d("ActPaymentCard", "paymentMsiBeanFilteredList.size(): " + paymentMsiBeanFilteredList.size());

        for(int i=0; i <paymentMsiBeanFilteredList.size() ; i++) {
            Log.d("ActPaymentCard", "paymentMsiBeanFilteredList["+i+"]: " + paymentMsiBeanFilteredList.get(i));
        }

        if (paymentMsiBeanFilteredList.isEmpty()) {
            return;
        }

        // The list is sorted with the PaymentMsiBean comparator before the adapter is set.
        // Position 0 is labelled as the single payment. Other rows show the month count, the month
        // label and the formatted per-month amount.
        Collections.sort(paymentMsiBeanFilteredList, new PaymentMsiBean());

        ArrayAdapter adapterMsi = new ArrayAdapterHelper<PaymentMsiBean>(this, R.layout.item_spinner_item, paymentMsiBeanFilteredList) {
            @Override
            public String itemText(int position) {
                if (position == 0) {
                    return getString(R.string.frag_payment_card_tdc_payment_unique);
                }
                return String.format(Locale.getDefault(), "%d %s %s", paymentMsiBeanFilteredList.get(position).getMeses(), getString(R.string.frag_payment_card_tdc_mounths), UtilsLocale.currencyFormatFromAmount(paymentMsiBeanFilteredList.get(position).getImportePorMes()));
            }
        };
        adapterMsi.setDropDownViewResource(R.layout.item_spinner_item);
        msiSpinner.setAdapter(adapterMsi);

        msiSpinner.setOnItemSelectedListener(mSpinnerMSIListener);
    }

    private List<PaymentMsiBean> filterMsiList(ArrayList<PaymentMsiBean> paymentMsiBeanList) {
        // An id of 0, which holds before any BIN response, returns the input as is, null included.
        // Otherwise the first entry is always kept, followed by entries whose institution type id
        // equals the BIN's. For example, id 2 with [A, B(2), C(3)] gives [A, B], and the no-match
        // id -1 usually leaves only A. A null input gives an empty list.
        if(institutionBinProviderId == 0) {
            return  paymentMsiBeanList;
        }
        else {
            List<PaymentMsiBean> paymentMsiBeanFilteredList = new ArrayList<>();

            if (paymentMsiBeanList != null) {
                paymentMsiBeanFilteredList.add(paymentMsiBeanList.get(0));
                for (int i = 1; i < paymentMsiBeanList.size(); i++) {
                    PaymentMsiBean paymentMsiBean = paymentMsiBeanList.get(i);

                    if (institutionBinProviderId == paymentMsiBean.getInstitutionTypeId()) {
                        paymentMsiBeanFilteredList.add(paymentMsiBean);
                    }
                }
            }

            return paymentMsiBeanFilteredList;
        }
    }

    private void showDialogCvv() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // mECardType is set only in validationCardDefault. Until the detected type first differs
        // from the current default, showTitleCvv therefore receives null.
        Pair<Integer, Integer> resId = PaymentCardFactory.showTitleCvv(getECardType());
        FragDialogCardCvv fragDialog = FragDialogCardCvv.newInstance(R.string.dialog_card_cvv, resId.first, resId.second);
        fragDialog.setCancelable(false);
        fragDialog.show(fragmentTransaction, "FragDialogCardCvv");
    }

    private HelperSpinnerListener mSpinnerListener = new HelperSpinnerListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            super.onItemSelected(parent, view, position, id);
        }
    };

    /**
     * For positions other than 0, the selected view's text is rewritten to the shorter month-count
     * form without the amount. The casts require the spinner's selected view to be a LinearLayout
     * whose first child is a TextView, otherwise they throw ClassCastException.
     */
    private HelperSpinnerListener mSpinnerMSIListener = new HelperSpinnerListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            super.onItemSelected(parent, view, position, id);
            LinearLayout linearLayout = (LinearLayout) parent.getChildAt(0);
            TextView textViewItem = (TextView) linearLayout.getChildAt(0);
            if (paymentMsiBeanFilteredList != null) {
                Collections.sort(paymentMsiBeanFilteredList, new PaymentMsiBean());
                if (position != 0) {
                    textViewItem.setText(String.format(Locale.getDefault(), "%d %s", paymentMsiBeanFilteredList.get(position).getMeses(), getString(R.string.frag_payment_card_tdc_mounths_only)));
                }
            }
        }
    };

    private void showThankYou(PaymentCardMain responseConfirmedSale) {
        // Roles 1 and 2 go to the affiliate thank-you screen with operation number, total and
        // travel calendar. Every other role also gets the first outbound passenger's name when
        // tickets exist, the stored mail and the purchase detail.
        if (App.mPreferences.getRol() == 1 || App.mPreferences.getRol() == 2) {
            Intent intent = new Intent(ActPaymentCard.this, ActThankYouPaymentAfiliado.class);
            intent.putExtra("NUMBER_OPERATION", responseConfirmedSale.getNumeroOperacion());
            intent.putExtra("TOTAL_AMOUNT", responseConfirmedSale.getImporteTotal());
            intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(responseConfirmedSale.getCorridaIda(), responseConfirmedSale.getCorridaRegreso()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(ActPaymentCard.this, ActThankYouPayment.class);
            intent.putExtra("NUMBER_OPERATION", responseConfirmedSale.getNumeroOperacion());
            if (responseConfirmedSale.getCorridaIda() != null && responseConfirmedSale.getCorridaIda().getBoletos().size() > 0) {
                intent.putExtra("USER_NAME", responseConfirmedSale.getCorridaIda().getBoletos().get(0).getNombrePasajero());
            }
            intent.putExtra("USER_EMAILL", App.mPreferences.getMail());
            intent.putExtra("TOTAL_AMOUNT", responseConfirmedSale.getImporteTotal());
            intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(responseConfirmedSale.getCorridaIda(), responseConfirmedSale.getCorridaRegreso()));
            intent.putExtra("PURCHASE_DETAIL", getPurchaseDetailBean());
            startActivity(intent);
        }
    }

    private void validationCardDefault(ECardType cardTypeSingleton, ECardType cardType) {
        // Acts only when the detected type differs from the current default. It updates the
        // default, mECardType, the payment method bean and the type-card string, then swaps the
        // mask. Visa and Mastercard get a 16-character asterisk mask, UNKNOWN gets the standard
        // password mask with the cursor at the end, and any other type gets a 15-character
        // asterisk mask.
        if (cardType != cardTypeSingleton) {
            mECardTypeDefault = cardType;
            this.setECardType(mECardTypeDefault);
            this.setPaymentMethodBean(PaymentFactory.detectPaymentype(mECardTypeDefault));
            mTypeCard = PaymentFactory.detectTypeCard(mECardTypeDefault);

            switch (mECardTypeDefault) {
                case VISA:
                case MASTERCARD:
                    cardUselectableEditText.setTransformationMethod(new AsteriskPasswordTransformationMethod(16));
                    cardUselectableEditText.setSelection(1);
                    break;
                default:
                    if (mECardTypeDefault == ECardType.UNKNOWN) {
                        cardUselectableEditText.setTransformationMethod(new PasswordTransformationMethod());
                        cardUselectableEditText.setSelection(cardUselectableEditText.getText().length());
                    } else {
                        try {
                            cardUselectableEditText.setTransformationMethod(new AsteriskPasswordTransformationMethod(15));
                            cardUselectableEditText.setSelection(1);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    private void callWebView(Intent o) {
        dismissProgress();
        // Request code 1 sends the web view result to the RESULT_CONSULTATION handling in
        // onActivityResult.
        startActivityForResult(o, 1);
    }

    private void clearErrors() {
        tiel_nombre.setError(null);
        tiel_tarjeta.setError(null);
        tiel_cvv.setError(null);
        tiel_postal_code.setError(null);
        tiel_phone.setError(null);
        tiel_nombre_amex.setError(null);
        tiel_apellido_amex.setError(null);
        tiel_correo_amex.setError(null);
        tiel_spn_months.setError(null);
        tiel_spn_years.setError(null);
    }

    /**
     * Setting the card text to "" fires the card watcher with an empty number, which hides both
     * name layouts and the msi row for Visa or Mastercard. toAdapterMsi then rebuilds the msi
     * spinner from the bean still in place, and the terms checkbox is unchecked.
     */
    private void clearFields() {
        if (spn_months.getCount() > 0) spn_months.setSelection(0);
        if (spn_years.getCount() > 0) spn_years.setSelection(0);
        tiet_nombre.setText("");
        tiet_nombre.requestFocus();
        cardUselectableEditText.setText("");
        tiet_cvv.setText("");
        tiet_phone.setText("");
        tiet_postal_code.setText("");
        layout_terms_privacy.setTermsAndConditionsChecked(false);
        tiet_nombre_amex.setText("");
        tiet_apellido_amex.setText("");
        tiet_correo_amex.setText("");
        toAdapterMsi();
    }

    /**
     * The terms and privacy links open their URLs from the environment config inside the no-title
     * fragment.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = eTermsPrivacy -> {
        ConfigData envVariables = App.INSTANCE.getEnvVariables();
        switch (eTermsPrivacy) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(envVariables.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(envVariables.getEndPointsBean().getAVISOPRIVACIDADURL());
                break;
        }
    };

    /**
     * A checked box gives the continue button the full dullRed tint; an unchecked one gives the
     * faded tint. The flag is then stored for onValidationSucceeded, and the keyboard is hidden on
     * each toggle.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = termsAndConditionsChecked -> {

        int colorIdDullRed = R.color.dullRed;
        int colorIdDullRedOpacity = R.color.dullRedOpacity;

        int colorId = colorIdDullRed;

        if(!termsAndConditionsChecked) {
            colorId = colorIdDullRedOpacity;
        }

        mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, colorId));

        hideKeyboard(mb_continue);

        this.termsAndConditionsChecked = termsAndConditionsChecked;
    };

}
