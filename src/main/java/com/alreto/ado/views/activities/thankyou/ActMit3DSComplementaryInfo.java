/*
 * Collects a cardholder's phone number and email and returns them to the caller as an activity
 * result. It also shows the holder name, masked card number and issuer image taken from the
 * starting intent. onCreate reads the extras, binds the views and installs the validation rules.
 * The continue button rebuilds the rules and validates; the listener then either finishes with
 * RESULT_OK and both values, or marks the failing fields. The close button asks for confirmation
 * and finishes with RESULT_CANCELED only when the user confirms.
 */
package com.alreto.ado.views.activities.thankyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.R;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.LengthRule;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.dialogs.FragDialogConfirmCancelTransaction;
import com.alreto.ado.views.dialogs.FragDialogShowServiceTypes;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public class ActMit3DSComplementaryInfo extends BaseActivity {

    public static final String TAG = ActMit3DSComplementaryInfo.class.getName();

    ImageButton closeImageButton;
    TextView cardHolderNameTextView;
    TextView cardHolderCardNumberTextView;
    AppCompatImageView cardIssuerImageView;
    TextInputLayout cardHolderPhoneNumberTextInputLayout;
    EditText cardHolderPhoneNumberTextInputEditText;
    TextInputLayout cardHolderEmailTextInputLayout;
    TextInputEditText cardHolderEmailTextInputEditText;
    MaterialButton continueImageButton;

    private Validator validator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs first, so base-class setup is done before the view lookups below.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String cardHolderName = intent.getStringExtra("CARDHOLDER_NAME");
        String cardHolderCardNumber = intent.getStringExtra("CARDHOLDER_CARD_NUMBER");
        int cardIssuerImage = intent.getIntExtra("CARD_ISSUER_IMAGE", 0);

        closeImageButton = findViewById(R.id.closeImageButton);
        closeImageButton.setOnClickListener(new CloseImageButtonOnClickListener());

        cardHolderNameTextView = findViewById(R.id.cardHolderNameTextView);
        cardHolderNameTextView.setText(cardHolderName);

        cardHolderCardNumberTextView = findViewById(R.id.cardHolderCardNumberTextView);
        // Only the digits after the first twelve are shown
        String cardNumber = cardHolderCardNumber.substring(12);
        // For a 16-digit number only the last four digits remain: 1111222233334444 shows as ****
        // **** **** 4444. A null number, or one shorter than 12 characters, makes substring throw.
        cardNumber = "**** **** **** " + cardNumber;
        cardHolderCardNumberTextView.setText(cardNumber);

        cardIssuerImageView = findViewById(R.id.cardIssuerImageView);
        cardIssuerImageView.setImageResource(cardIssuerImage);

        cardHolderPhoneNumberTextInputLayout = findViewById(R.id.cardHolderPhoneNumberTextInputLayout);
        cardHolderPhoneNumberTextInputEditText = findViewById(R.id.cardHolderPhoneNumberTextInputEditText);

        cardHolderEmailTextInputLayout = findViewById(R.id.cardHolderEmailTextInputLayout);
        cardHolderEmailTextInputEditText = findViewById(R.id.cardHolderEmailTextInputEditText);

        continueImageButton = findViewById(R.id.continueImageButton);
        continueImageButton.setOnClickListener(new ContinueImageButtonOnClickListener());

        // This must follow the lookups above, since the rules attach to the two TextInputLayout
        // fields.
        configRules();
    }

    @Override
    protected void initializeView() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.act_mit3ds_complementary_info;
    }

    @Override
    protected void initComponents() {

    }

    /**
     * Clears error text left by an earlier failed validation, so only the current errors show.
     */
    private void cleanErrors() {
        cardHolderPhoneNumberTextInputLayout.setError(null);
        cardHolderEmailTextInputLayout.setError(null);
    }

    /**
     * Detaches the rules from the current validator. It must run before configRules, which
     * replaces the validator with a new one.
     */
    private void removeRules() {
        validator.removeRules(cardHolderPhoneNumberTextInputLayout);
        validator.removeRules(cardHolderEmailTextInputLayout);
    }

    /**
     * Creates a fresh Validator bound to this activity and sends its results to
     * validatorValidationListener. It attaches one rule per field: a LengthRule with the cellphone
     * message to the phone layout, and an EmailRule with the email-format message to the email
     * layout.
     */
    private void configRules() {
        validator = new Validator(this);
        validator.setValidationListener(new validatorValidationListener());
        validator.put(cardHolderPhoneNumberTextInputLayout,
                new LengthRule(1, R.string.app_message_invalid_update_profile_cellphone, 10, 10, ""));
        validator.put(cardHolderEmailTextInputLayout,
                new EmailRule(1, R.string.app_message_invalid_format_email_input));
    }

    private class CloseImageButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            FragDialogConfirmCancelTransaction confirmCancelTransaction = FragDialogConfirmCancelTransaction.newInstance();

            // The dialog cannot be dismissed with back or an outside tap, so the user must answer
            // it.
            confirmCancelTransaction.setCancelable(false);

            confirmCancelTransaction.setOnCancelTransactionListener(confirmed -> {
                // A false answer leaves this screen open; only a confirmed cancel ends it with
                // RESULT_CANCELED.
                if (confirmed) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });

            confirmCancelTransaction.show(getSupportFragmentManager().beginTransaction(), FragDialogShowServiceTypes.TAG);
        }
    }

    private class ContinueImageButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clearing the errors and rebuilding the rules in this order means every press starts
            // from a fresh validator with no stale error text.
            cleanErrors();
            removeRules();
            configRules();
            validator.validate();
        }
    }

    private class validatorValidationListener implements Validator.ValidationListener {

        /**
         * Both fields passed their rules, so their text is returned as typed, without trimming, as
         * the RESULT_OK data.
         */
        @Override
        public void onValidationSucceeded() {
            Intent data = new Intent();
            data.putExtra("CARDHOLDER_PHONE_NUMBER", cardHolderPhoneNumberTextInputEditText.getText().toString());
            data.putExtra("CARDHOLDER_EMAIL", cardHolderEmailTextInputEditText.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onValidationFailed(List<ValidationError> errors) {
            // Each error is shown on its field's TextInputLayout, and errors on any other view
            // type are skipped. setErrorEnabled turns the error area on before the collated
            // message is set.
            for (ValidationError error : errors) {
                View view = error.getView();
                if (view instanceof TextInputLayout) {
                    ((TextInputLayout) view).setErrorEnabled(true);
                    ((TextInputLayout) view).setError(error.getCollatedErrorMessage(ActMit3DSComplementaryInfo.this));
                }
            }
        }
    }
}
