/*
 * Shows a dialog that asks for a four-digit wallet NIP before paying, with the initial balance,
 * the purchase total and the remaining difference. newInstance packs its inputs into fragment
 * arguments, onCreate reads back the balance and purchase detail, and the base-class hooks bind
 * views, wire listeners and create the presenter. Tapping pay joins the first four digit fields
 * into the NIP, stores it in preferences and asks the presenter to validate; responseValidateNip
 * then closes the dialog or clears the fields and shows the message. Close and back both finish
 * the host activity and reopen the payment methods screen. Focus moves between the digit boxes
 * through watchers and key listeners set up in setFieldValidations.
 */
package com.alreto.ado.views.customviews;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.wallet.ValidateNipInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.Presenters.wallet.ValidateNipPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.Utils.UtilsView;
import com.alreto.ado.core.bases.fragments.BaseDialogServiceFragment;
import com.alreto.ado.mvvm.data.models.wallet.ValidateNip;
import com.alreto.ado.mvvm.ui.dialogs.FragDialogLiferayWebContent;
import com.alreto.ado.mvvm.utils.enums.AnalyticsEvents;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.payment.ActPaymentMethods;
import com.alreto.ado.views.fragments.myTickets.FragMyTickets;

/**
 * Implements the presenter's view interface, so ValidateNipPresenter reports back through
 * responseValidateNip, onError and onNetworKFailure.
 */
public class FragDialogNipRequestWallet extends BaseDialogServiceFragment implements View.OnClickListener, ValidateNipInterface.ViewI {
    public static final String TAG = "FragDialogNipRequestWallet";

    private FirebaseAnalytics firebaseAnalytics;


    /**
     * The timer text is supplied by the caller through setTimeTimer, and initComponents copies it
     * into tv_timer; a null value there shows as empty text. The TIMER_NIP argument is not read
     * back in onCreate.
     */
    public String getTimeTimer() {
        return mTimeTimer;
    }

    public void setTimeTimer(String mTimeTimer) {
        this.mTimeTimer = mTimeTimer;
    }

    private String mTimeTimer;


    /**
     * Bundle keys for newInstance; only INITIAL_BALANCE and PURCHASE_DETAIL are read again in
     * onCreate.
     */
    private static final String INITIAL_BALANCE = "INITIAL_BALANCE";
    private static final String FINAL_BALANCE = "FINAL_BALANCE";
    private static final String KIDS_PRICE = "KIDS_PRICE";
    private static final String ADULTS_PRICE = "ADULTS_PRICE";
    private static final String INAPAM_PRICE = "INAPAM_PRICE";
    private static final String ASSISTANCE_SERVICES = "ASSISTANCE_SERVICES";
    private static final String TIMER_NIP = "TIMER_NIP";
    private static final String PURCHASE_DETAIL = "PURCHASE_DETAIL";
    private String _initialBalance;
    private TextView txtInitialBalance, txtPurchaseTotal,txtsaldoFinal, txtsaldoFinal_diff;
    private PurchaseDetailBean _purchaseDetailBean;

    private TextView linkTermsConditions;
    private TextView clickNipReset;
    private EditText editTextOne;
    private EditText editTextTwo;
    private EditText editTextThree;
    private EditText editTextFour;
    private EditText editTextFive;
    private CheckBox cbTermsConditions;

    private TextView txtHelpCenter;
    private TextView tv_timer;
    private Button btnPrimary;
    /**
     * Tracks the pay button's enabled state as set by the terms checkbox listener and the
     * fourth-field watcher.
     */
    private boolean activeFlag = false;
    private ValidateNipInterface.Presenter presenter;

    public interface OnButtonClickListener {
        /**
         * @param dialog The dialog that called this callback
         */
        void onPrimaryButtonClickListener(AlertDialog dialog);

        void onHelpCenter();

        void onNipReset();

        /**
         * @param dialog The dialog that called this callback
         * @param url    The URL that was clicked
         */
        void onUrlClickListener(AlertDialog dialog, String url);
    }

    /**
     * Values go into the arguments Bundle so the fragment can be rebuilt by the framework with the
     * same inputs; the purchase detail travels as a Parcelable.
     */
    public static FragDialogNipRequestWallet newInstance(
            String initialBalance,
            String finalBalance,
            String kidsPrice,
            String adultsPrice,
            String inapamPrice,
            String assistanceServices,
            PurchaseDetailBean purchaseDetailBean,
            String timerNip) {
        FragDialogNipRequestWallet fragDialogNipRequestWallet = new FragDialogNipRequestWallet();
        Bundle args = new Bundle();
        args.putString(INITIAL_BALANCE, initialBalance);
        args.putString(FINAL_BALANCE, finalBalance);
        args.putString(KIDS_PRICE, kidsPrice);
        args.putString(ADULTS_PRICE, adultsPrice);
        args.putString(INAPAM_PRICE, inapamPrice);
        args.putString(ASSISTANCE_SERVICES, assistanceServices);
        args.putParcelable(PURCHASE_DETAIL, purchaseDetailBean);
        args.putString(TIMER_NIP,timerNip);
        fragDialogNipRequestWallet.setArguments(args);
        return fragDialogNipRequestWallet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mgetArguments = getArguments();

        // Throws when no arguments exist instead of leaving the balance and purchase detail null,
        // since initComponents reads both.
        if (mgetArguments != null) {
            _initialBalance = mgetArguments.getString(INITIAL_BALANCE);

            _purchaseDetailBean = mgetArguments.getParcelable(PURCHASE_DETAIL);
        } else {
            throw new IllegalArgumentException("Need parameters");
        }
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    protected void initializeView(View view) {
        editTextOne = view.findViewById(R.id.editTextOne);
        editTextTwo = view.findViewById(R.id.editTextTwo);
        editTextThree = view.findViewById(R.id.editTextThree);
        editTextFour = view.findViewById(R.id.editTextFour);
        editTextFive = view.findViewById(R.id.editTextFive);

        cbTermsConditions = view.findViewById(R.id.cbTyCNP);
        linkTermsConditions = view.findViewById(R.id.tvTyCNP);
        clickNipReset = view.findViewById(R.id.txtNipReset);

        view.findViewById(R.id.imgCloseStatus).setOnClickListener(this);
        view.findViewById(R.id.btnPrevious).setOnClickListener(this);
        view.findViewById(R.id.btnPayWithWallet).setOnClickListener(this);
        txtHelpCenter = view.findViewById(R.id.textLinkHelpCenter);
        txtInitialBalance = view.findViewById(R.id.txtInitialBalance);
        txtPurchaseTotal = view.findViewById(R.id.txtPurchaseTotal);
        btnPrimary = view.findViewById(R.id.btnPayWithWallet);
        txtsaldoFinal = view.findViewById(R.id.txtsaldoFinal);
        txtsaldoFinal_diff = view.findViewById(R.id.txtsaldoFinal_diff);
        tv_timer = view.findViewById(R.id.tv_timer);
    }

    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        txtInitialBalance.setText(_initialBalance);
        // The final-balance line always starts at a formatted zero; only the difference line
        // varies.
        txtsaldoFinal.setText(UtilsMoney.currencyFormat(0));

        // With a coupon added, the total comes from the purchase detail and the difference is
        // total minus base wallet balance, e.g. 500.00 - 320.00 = 180.00; otherwise both the
        // pending result and the total come from the App values.
        if (SingletonCoupon.getInstance().isAddCoupon()) {
            txtPurchaseTotal.setText(UtilsMoney.currencyFormat(_purchaseDetailBean.getTotal()));
            double saldo = _purchaseDetailBean.getTotal() - App.INSTANCE.getBaseWalletBalance();
            txtsaldoFinal_diff.setText(UtilsMoney.currencyFormat(saldo));
        } else {
            txtsaldoFinal_diff.setText(UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletResultPending()));
            txtPurchaseTotal.setText(UtilsMoney.currencyFormat(App.INSTANCE.getBasePurchaseTotal()));
        }

        tv_timer.setText(getTimeTimer());


        // ACTION_VIEW hands the page to an external app, and startActivity returns at once, so the
        // progress indicator only flashes.
        txtHelpCenter.setOnClickListener(v -> {
            showProgress();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/hc/es")));
            dismissProgress();
        });

        cbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the fourth digit is checked here: checking the box with field four filled
                // enables pay even if fields one to three are empty.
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

        // Long press on the first digit pastes a numeric NIP from the clipboard across the fields
        editTextOne.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads the text of the first item of the primary clip; a missing clip or non-text
                // item leaves the value empty.
                Context activity = getActivity();
                String texto = "";
                if (activity != null) {
                    ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = cbm.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        CharSequence text = clipData.getItemAt(0).getText();
                        if (text != null) {
                            texto = text.toString();
                        }
                    }
                }

                String clipboardText = "";
                ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = cbm.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    CharSequence text = clipData.getItemAt(0).getText();
                    if (text != null) {
                        clipboardText = text.toString();
                    }
                }

                // Only all-digit text is spread, one digit per field, up to four; "12345" fills
                // 1,2,3,4 and drops the 5, while "12" fills only the first two fields and leaves
                // the others as they were. Empty or non-numeric text changes nothing.
                if (clipboardText.matches("\\d+")) {
                    int clipboardLength = clipboardText.length();

                    if (clipboardLength > 0) {
                        editTextOne.setText(clipboardText.substring(0, 1));
                        if (clipboardLength > 1) {
                            editTextTwo.setText(clipboardText.substring(1, 2));
                            if (clipboardLength > 2) {
                                editTextThree.setText(clipboardText.substring(2, 3));
                                if (clipboardLength > 3) {
                                    editTextFour.setText(clipboardText.substring(3, 4));
                                }
                            }
                        }
                    }
                }
                // Returning true consumes the long press, so the field's default long-press
                // handling does not run.
                return true;
            }
        });

        clickNipReset.setOnClickListener(v -> showAlertDialogNipReset());


        // Both link phrases sit in the same TextView, and each opens the policy dialog for its own
        // content.
        UtilsView.addLink(linkTermsConditions, getString(R.string.terms_and_conditions_link), () -> {
            showPolicy(LiferayWebContent.TERMS_AND_CONDITIONS);
        });

        UtilsView.addLink(linkTermsConditions, getString(R.string.notice_privacy_link), () -> {
            showPolicy(LiferayWebContent.NOTICE_OF_PRIVACY);
        });
        // Focus starts on the first digit before the focus-moving listeners are attached.
        editTextOne.requestFocus();
        setFieldValidations();
    }

    private void showPolicy(LiferayWebContent liferayWebContent) {
        // Shown with the child fragment manager, so the policy dialog is tied to this dialog's
        // lifecycle.
        FragDialogLiferayWebContent fragDialogLiferayWebContent = new FragDialogLiferayWebContent(liferayWebContent.getTitle());
        fragDialogLiferayWebContent.show(getChildFragmentManager(), "FragDialogWebViewWithButton");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_frag_dialog_nip_request_wallet;
    }

    @Override
    protected void initPresenter() {
        this.presenter = new ValidateNipPresenter(this);
    }


    /**
     * A response of exactly four characters counts as success; any other length, such as an error
     * text, is treated as a rejection and shown to the user.
     */
    @Override
    public void responseValidateNip(String response) {
        dismissProgress();
        Log.d("NIP", "validado es (longitud) " + response.length());

        if (response.length() == 4) {
            if (SingletonHelper.isCombinedWallet()) {
                // Only when a combined wallet payment is in progress is it marked pending after
                // the NIP passes.
                SingletonHelper.setCombinedWalletPayPending(true);
            }
            dismissProgress();
            dismiss();
            firebaseAnalytics.logEvent(AnalyticsEvents.SALDO_MAX_COMBINED_PAYMENT_FINISH.getEventName(), new Bundle());

        } else {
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
            // The rejected NIP is removed from preferences along with the cleared fields.
            App.mPreferences.setNipWallet("");
            showDialogSuccessCancellation(response);
        }

    }

    @Override
    public void onError(String errorCode, String message) {
        dismissProgress();
        showDialogSuccessCancellation(message);
    }

    @Override
    public void onNetworKFailure(int code) {
        // A network failure only hides the progress indicator; the digits stay and no message is
        // shown.
        dismissProgress();
    }

    @Override
    public void onClick(View v) {

        // The close icon and the back button behave the same way.
        if (v.getId() == R.id.imgCloseStatus) {
            changeIntent();
        } else if (v.getId() == R.id.btnPrevious) {
            changeIntent();
        } else if (v.getId() == R.id.textLinkHelpCenter) {
            toHelpCenter();
        } else if (v.getId() == R.id.btnPayWithWallet) {
            // The progress shown here is dismissed by responseValidateNip or onError.
            showProgress();
            onCLickService();
        }
    }

    void onCLickService() {
        // Only fields one to four form the NIP; for example "1","2","3","4" give "1234", and field
        // five is not included.
        String nip = editTextOne.getText().toString() + editTextTwo.getText().toString() + editTextThree.getText().toString() + editTextFour.getText().toString();
        App.mPreferences.setNipWallet(nip);
        // No fields are set on the request here; the NIP has just been stored in preferences.
        ValidateNip.Request request = new ValidateNip.Request();
        presenter.requestValidateNip(request);
    }


    /**
     * Dismisses the dialog, clears the combined wallet flag, finishes the host activity and starts
     * ActPaymentMethods with the current timer text and purchase detail; getActivity still returns
     * the finishing activity, so the new Intent can be built after finish.
     */
    private void changeIntent() {
        dismiss();
        dismissProgress();
        SingletonHelper.setCombinedWallet(false);
        this.getActivity().finish();
        Intent intent = new Intent(getActivity(), ActPaymentMethods.class);
        intent.putExtra("TIME_TIMER", tv_timer.getText());
        intent.putExtra("PURCHASE_DETAIL", _purchaseDetailBean);
        startActivity(intent);
    }

    private void toHelpCenter() {
        showProgress();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.example/hc/es")));
        dismissProgress();
    }

    /**
     * Applies the same enabled and disabled styling as the checkbox listener.
     */
    private void enableButton(boolean value) {
        if (value) {
            btnPrimary.setEnabled(value);
            btnPrimary.setTextColor(getContext().getColor(R.color.white));
            btnPrimary.setBackgroundColor(getContext().getColor(R.color.purple));
        } else {
            btnPrimary.setEnabled(false);
            btnPrimary.setTextColor(getContext().getColor(R.color.enableTextColor));
            btnPrimary.setBackgroundColor(getContext().getColor(R.color.enableButton));
        }
    }

    private void showDialogSuccessCancellation(String message) {
        try {

            // Posted to the UI thread so it can run from presenter callbacks; the message is used
            // both as title and body, and only the primary button does anything (it dismisses).
            getActivity().runOnUiThread(() -> {
                FragDialogStatusCancellation fragDialogStatusCancellation = new FragDialogStatusCancellation(getActivity(),
                        false, false,
                        R.string.act_new_seats_continue,
                        R.string.frag_dialog_error_default_button_two,
                        message,
                        message, new FragDialogStatusCancellation.OnButtonClickListener() {
                    @Override
                    public void onPrimaryButtonClickListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onHelpCenter(){
                    }

                    @Override
                    public void onSecondaryButtonClickListener(AlertDialog dialog) {
                    }

                    @Override
                    public void onUrlClickListener(AlertDialog dialog, String url) {
                    }

                });
                fragDialogStatusCancellation.show();
            });
        } catch (Exception e) {
            // Any exception while building or showing the status dialog, such as a null activity
            // after detachment, is logged rather than rethrown.
            Log.e(FragMyTickets.class.getName(), e.getMessage());
        }
    }

    /**
     * Fields one to three move forward through text watchers, while key listeners move back on
     * delete when a field is empty and forward on other keys when it is full; field one stays in
     * place on delete.
     */
    private void setFieldValidations() {
        moveOne(editTextOne, editTextTwo);
        moveNext(editTextTwo, editTextThree, editTextOne);
        moveNext(editTextThree, editTextFour, editTextTwo);
        movePrevious(editTextFour, editTextThree, editTextFour);
        movePrevious(editTextThree, editTextTwo, editTextFour);
        movePrevious(editTextTwo, editTextOne, editTextThree);
        movePrevious(editTextOne, editTextOne, editTextTwo);

        // Delete in field five jumps to field three when field four is empty; returning false lets
        // the delete key still be processed.
        editTextFive.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && editTextFour.getText().length() == 0) {
                editTextThree.requestFocus();
            }
            return false;
        });

        editTextFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When field four becomes empty, focus returns to field three and the button is
                // recomputed from the checkbox and all four digits; since condition5 is false in
                // this branch, the button ends up disabled.
                if (s != null && s.length() == 0) {
                    editTextThree.requestFocus();
                    boolean condition1 = cbTermsConditions.isChecked();
                    boolean condition2 = !editTextOne.getText().toString().isEmpty();
                    boolean condition3 = !editTextTwo.getText().toString().isEmpty();
                    boolean condition4 = !editTextThree.getText().toString().isEmpty();
                    boolean condition5 = !editTextFour.getText().toString().isEmpty();

                    if (condition1 && condition2 && condition3 && condition4 && condition5) {
                        // All conditions are true
                        enableButton(true);
                        activeFlag = true;
                    } else {
                        // At least one condition is false
                        enableButton(false);
                        activeFlag = false;
                    }
                } else {
                    // With a digit in field four, focus ends on field four, the button follows the
                    // checkbox alone, and the keyboard is hidden.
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
     * One character moves focus forward to inView; clearing the field moves it back to inBefore
     * when one is given.
     */
    public void moveNext(EditText editText, EditText inView, EditText inBefore) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() == 1)
                    inView.requestFocus();
                else if (s != null && s.length() == 0 && inBefore != null)
                    inBefore.requestFocus();
            }
        });
    }

    /**
     * Delete on an empty field moves back to inView, and any other key on a field already holding
     * one character moves to inNext; both cases return true, consuming the key so it is not typed
     * into the full field.
     */
    public void movePrevious(EditText editText, EditText inView, EditText inNext) {
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && editText.getText().length() == 0) {
                    inView.requestFocus();
                    return true;
                } else if (keyCode != KeyEvent.KEYCODE_DEL && editText.getText().length() == 1) {
                    inNext.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Like moveNext but without a previous field: clearing it keeps focus on the same field.
     */
    public void moveOne(EditText editText, EditText inNext) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() == 1)
                    inNext.requestFocus();
                else if (s != null && s.length() == 0)
                    editText.requestFocus();
            }
        });
    }


    /**
     * Opens the NIP recovery dialog for the stored wallet id on the activity's fragment manager;
     * it cannot be cancelled by back or outside taps.
     */
    private void showAlertDialogNipReset() {
        String walletId = App.mPreferences.getWalletId();
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragDialogNipRecover fragDialogNipRecover = FragDialogNipRecover.newInstance(walletId);
        fragDialogNipRecover.setCancelable(false);
        fragDialogNipRecover.show(fragmentManager, "FragDialogNipRecover");
    }

}
