/*
 * Dialog for entering an affiliate account number of 1 to 10 digits, with password-style masking.
 * Each text change is checked against a digits-only pattern, which turns the confirm button on or
 * off and sets an error message. On confirm, the dialog clears errors, passes the raw text to the
 * listener set through setOnAffiliateAccountListerner, hides the keyboard and dismisses itself. It
 * also has Saripaar validation callbacks: on success they forward the text, and on failure they
 * show the collated error message.
 */
package com.alreto.ado.views.dialogs;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.Interfaces.AddCouponInterface;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseDialogServiceFragment;
import com.alreto.ado.core.components.edittext.CustomInputEditText;
import com.alreto.ado.core.rules.LengthRule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;
import java.util.Locale;

public class FragDialogTypeAffiliateAccount
        extends BaseDialogServiceFragment
        implements Validator.ValidationListener {

    public static final String TAG = FragDialogTypeAffiliateAccount.class.getName();
    private static final String TITLE = "TITLE";
    private int mTitle;
    private MaterialButton mb_add_coupon;
    /**
     * May be null; both forwarding paths check it before calling.
     */
    private OnAffiliateAccountListener mAffiliateAccountListener;
    private AddCouponInterface.Presenter presenter;
    private CustomInputEditText tiet_coupon;
    private TextInputLayout textInputLayoutCoupon;
    private TextView tv_coupon_error_message;
    private Validator mValidator;

    public void setOnAffiliateAccountListerner(OnAffiliateAccountListener mAffiliateAccountListener) {
        this.mAffiliateAccountListener = mAffiliateAccountListener;
    }

    /**
     * The title is a string resource id; onCreate throws if the arguments are missing.
     */
    public static FragDialogTypeAffiliateAccount newInstance(int mTitle) {
        FragDialogTypeAffiliateAccount fragment = new FragDialogTypeAffiliateAccount();
        Bundle args = new Bundle();
        args.putInt(TITLE, mTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_affiliate_account;
    }

    @Override
    protected void setOnClickListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null)
            throw new IllegalArgumentException("Need parameters");
        mTitle = bundle.getInt(TITLE);
    }

    @Override
    protected void initializeView(View view) {
        tv_coupon_error_message = view.findViewById(R.id.coupon_error_message);
        TextView tv_title = view.findViewById(R.id.txt_title);
        mb_add_coupon = view.findViewById(R.id.mb_add_coupon);
        mb_add_coupon.setText(R.string.frag_dialog_affiliate_account_confirm);
        // The button starts disabled with the faded tint until the text matches the pattern.
        mb_add_coupon.setEnabled(false);
        mb_add_coupon.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.dullRedOpacity));
        tiet_coupon = view.findViewById(R.id.couponEditText);
        tv_title.setText(mTitle);
        tv_title.setLetterSpacing(0.082f);
        textInputLayoutCoupon = view.findViewById(R.id.textInputLayout);
        // The toggle lets the user show or hide the masked digits.
        textInputLayoutCoupon.setPasswordVisibilityToggleEnabled(true);
        view.findViewById(R.id.view_separator).setVisibility(View.GONE);
        // The text is passed on before dismiss, so the listener gets it while the dialog still
        // exists.
        mb_add_coupon.setOnClickListener(v -> {
            cleanErrors();
            if (mAffiliateAccountListener != null)
                mAffiliateAccountListener.onAffiliateAccount(textInputLayoutCoupon.getEditText().getText().toString());
            hideKeyboard(v);
            dismiss();
        });
        // Caps the input at 10 characters, the same as the pattern's upper bound, so text can't
        // become invalid just by being too long.
        tiet_coupon.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        // Digits only, between 1 and 10 characters
        String cadValidator = String.format(Locale.ROOT,
                "%s{%d,%d}$",
                "[0-9]",
                1,
                10);
        // Runs on text changes with the match result. A valid value clears the layout error and
        // uses the solid tint; an invalid one sets the message text and the faded tint. Either way
        // the button's enabled state follows the result.
        tiet_coupon.customTextChanged(cadValidator, (valid) -> {
            int textColor = valid ? R.color.dullRed : R.color.dullRedOpacity;
            if (valid)
                textInputLayoutCoupon.setError(null);
            else
                tv_coupon_error_message.setText(R.string.app_message_invalid_affiliate_account);
            mb_add_coupon.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), textColor));
            mb_add_coupon.setEnabled(valid);
        });
    }


    /**
     * Clears the layout error and hides the message view, which onValidationFailed makes visible.
     */
    private void cleanErrors() {
        textInputLayoutCoupon.setError(null);
        tv_coupon_error_message.setVisibility(View.GONE);

    }

    /**
     * Registers one LengthRule on the input layout with the invalid-account message and these
     * numeric arguments.
     */
    private void initValidation() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        mValidator.put(textInputLayoutCoupon,
                new LengthRule(1,
                        R.string.app_message_invalid_affiliate_account,
                        10, 7, ""));
    }

    /**
     * Forwards the text without dismissing, unlike the button click path.
     */
    @Override
    public void onValidationSucceeded() {
        if (mAffiliateAccountListener != null)
            mAffiliateAccountListener.onAffiliateAccount(textInputLayoutCoupon.getEditText().getText().toString());
    }

    /**
     * Only errors attached to a TextInputLayout are shown. Each one overwrites the single message
     * view, so with several errors the last one is what the user sees.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                tv_coupon_error_message.setText(error.getCollatedErrorMessage(getContext()));
                tv_coupon_error_message.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Receives the unvalidated raw text from the input field.
     */
    public interface OnAffiliateAccountListener {
        void onAffiliateAccount(String affiliateAccount);
    }
}
