/*
 * Collects and double-checks the user's email address as one step of a purchase flow, then hands
 * off to the purchase detail screen. Text watchers on the email and confirmation fields keep
 * emailOK and emailConfirmOK current, and the privacy-policy checkbox callback keeps isChecked;
 * enableButton turns the continue button on only when all three are true. A click clears errors
 * and rebuilds the Saripaar rules so the confirmation rule compares against the email as typed at
 * that moment. On success the email is saved to preferences and ActPurchaseDetail starts with the
 * countdown text. Affiliated users get editing restrictions on the first field, plus the
 * administrator's email when their role is 1, and onResume sends anyone back to the splash screen
 * when SingletonHelper.getRunGo() is null.
 */
package com.alreto.ado.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.components.termnsprivacy.OnlyPrivacyPolicy;
import com.alreto.ado.core.rules.ConfirmDataRule;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.utils.enums.ETermsPrivacy;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.payment.ActPurchaseDetail;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Represents an activity class to get the email address of a user.
 * It includes email validation and handling of terms and privacy policies.
 *
 */
public class ActGetEmail extends BaseActivity implements
        View.OnClickListener,
        Validator.ValidationListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Starts disabled with a faded tint, set in configureTermsAndPrivacy, and afterwards is
     * toggled only by enableButton.
     */
    private Button mb_continue;
    private TextInputLayout til_email, til_email_valid;
    private TextInputEditText tiet_email, tiet_email_valid;
    private TextView tv_timer;
    private Validator validator;
    /**
     * Base context saved in initializeView and handed to CounterClass.getTimer when a countdown is
     * already running.
     */
    private Context context;
    /**
     * The three gates for the continue button: the text watchers write emailOK and emailConfirmOK,
     * and the checkbox callbacks write isChecked. All start false, so the button stays disabled
     * until each has been set true.
     */
    private boolean emailOK = false,emailConfirmOK =false,isChecked =false;

    /**
     * Sets up the validation rules.
     */
    @Override
    protected void initComponents() {
        // configRules dereferences tiet_email, so this must run after initializeView has looked
        // that field up.
        configRules();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the timer text each time the activity becomes visible again, for example after
        // returning from a later step, so it reflects the shared countdown rather than the value
        // shown when the screen was left.
        configTimer();
    }

    /**
     * Initializes the view components for the activity.
     */
    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 2 de 4");
        setToolbarTitle(R.string.act_get_email_title);
        // The app_bar layout holds a ViewStub that is replaced by this screen's content; every
        // findViewById below only finds its view after inflate has run.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_get_email);
        stub.inflate();
        context = getBaseContext();

        // Initialize UI elements and configure them based on the user's affiliated status.

        TextInputLayout til_email_administartor  = findViewById(R.id.til_email_administartor);
        TextView tv_administrator_email  = findViewById(R.id.tv_email_administrator);
        TextInputEditText tiet_email_administrator = findViewById(R.id.tiet_email_administrator);
        TextView tv_account = findViewById(R.id.tv_inst_administrator);
        // tv_timer and context are both assigned before configTimer, which reads both.
        tv_timer = findViewById(R.id.tv_timer);
        configTimer();
        til_email = findViewById(R.id.til_email);
        tiet_email = findViewById(R.id.tiet_email);
        til_email_valid = findViewById(R.id.til_email_valid);
        tiet_email_valid = findViewById(R.id.tiet_email_valid);
        mb_continue = findViewById(R.id.mb_continue_detail);

        // Affiliated users see the account information (tv_account); those with role 1
        // also see the administrator's email field, filled with the affiliated email.
        // Otherwise the administrator's email field and the account information are hidden.
        if(App.mPreferences.isUserAffiliated()){
            tv_account.setVisibility(View.VISIBLE);
            if(App.mPreferences.getRol() == 1){
                tv_administrator_email.setVisibility(View.VISIBLE);
                tiet_email_administrator.setVisibility(View.VISIBLE);
                til_email_administartor.setVisibility(View.VISIBLE);
                tiet_email_administrator.setText(App.mPreferences.getAffiliatedMail());
            } else {
                tv_administrator_email.setVisibility(View.GONE);
                tiet_email_administrator.setVisibility(View.GONE);
                til_email_administartor.setVisibility(View.GONE);
            }

        }else {
            tv_administrator_email.setVisibility(View.GONE);
            tiet_email_administrator.setVisibility(View.GONE);
            til_email_administartor.setVisibility(View.GONE);
            tv_account.setVisibility(View.GONE);
        }

           // Runs last because it disables mb_continue, which is only assigned above.
           configureTermsAndPrivacy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Sets the listeners for UI elements.
     */
    @Override
    protected void setOnClickListener() {
        mb_continue.setOnClickListener(this);

        HelperTextWatcher watcher = new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String strEmail = s.toString();
                if (android.util.Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
                    emailOK = true;
                    til_email.setError(null);
                } else {
                    emailOK = false;
                    til_email.setError(getString(R.string.app_message_invalid_format_email_input));
                }
                enableButton(isChecked);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);

                if (App.mPreferences.isUserAffiliated()) {
                    int num = Math.abs(after - count);
                    // Block paste operations
                    if (num > 2) {
                        tiet_email.removeTextChangedListener(this); // Remove to avoid recursion
                        tiet_email.setText(s); // Restore previous text
                        tiet_email.setSelection(tiet_email.getText().length());
                        tiet_email.addTextChangedListener(this); // Re-add the listener
                    }
                }
            }
        };

        tiet_email.addTextChangedListener(watcher);
        // Restrict long press and clipboard actions if user is affiliated
        if (App.mPreferences.isUserAffiliated()) {
            // Returning false from onCreateActionMode cancels the selection action mode, so the
            // cut, copy and paste menu never appears for affiliated users; long press is consumed
            // below as well.
            tiet_email.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });

            tiet_email.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true; // Disable long press
                }
            });
        }


        HelperTextWatcher watcher_confirm_email = new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                String strEmail = s.toString();
                assert tiet_email.getText() != null;
                String strEmailValidation = tiet_email.getText().toString();

                if (android.util.Patterns.EMAIL_ADDRESS.matcher(strEmail).matches() && strEmailValidation.equals(strEmail)) {
                    emailConfirmOK = true;
                    til_email_valid.setError(null);
                } else {
                    emailConfirmOK = false;
                    til_email_valid.setError(getString(R.string.app_message_invalid_confirm_password));
                }
                enableButton(isChecked);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                    // Same size test as the first field's watcher, but applied for every user, not
                    // only affiliated ones; deleting a three-character selection gives |0 - 3| = 3
                    // and also trips it.
                    int num = Math.abs(after - count);

                    if (num > 2) {
                        tiet_email_valid.removeTextChangedListener(this);
                        tiet_email_valid.setText(s);
                        tiet_email_valid.setSelection(tiet_email_valid.getText().length());
                        tiet_email_valid.addTextChangedListener(this);
                    }

            }
        };

        tiet_email_valid.addTextChangedListener(watcher_confirm_email);

            // Unlike on the first field, the clipboard menu and long press are disabled here
            // regardless of affiliation.
            tiet_email_valid.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });

            tiet_email_valid.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true; // Disable long press
                }
            });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null from SingletonHelper.getRunGo() is treated as lost session state: shared data is
        // cleared and the splash screen starts in a fresh task, and CLEAR_TASK removes this
        // activity together with the rest of the stack.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent intent = new Intent(this, ActSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Configures and displays the timer.
     */
    private void configTimer() {
        // With no countdown running, the label is reset to the initial timer string rather than
        // left with an earlier value.
        if (CounterClass.isTimerRunning()) {
            CounterClass.getTimer(tv_timer, context);
        }else{
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
    }

    /**
     * Configures the privacy and terms policy components.
     */
    private void configureTermsAndPrivacy() {
        // Both listeners are instance fields initialized at construction, so they are non-null
        // here. The button starts disabled with the faded tint because none of the three
        // conditions has been met yet.
        OnlyPrivacyPolicy onlyPrivacyPolicy = findViewById(R.id.layout_terms_privacy);
        onlyPrivacyPolicy.setITermsPrivacy(mITermsPrivacy);
        onlyPrivacyPolicy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));
        mb_continue.setEnabled(false);
    }

    /**
     * Handles UI component click events.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Rules are rebuilt on every click because ConfirmDataRule receives the email text
            // when constructed. removeRules clears the existing validator, and configRules then
            // replaces it with a new one holding the current text before validate runs.
            case R.id.mb_continue_detail:
                cleanErrors();
                removeRules();
                configRules();
                validator.validate();
                break;
            default :
                break;
        }
    }

    /**
     * Handles checkbox state changes.
     *
     * @param buttonView The CompoundButton whose state has changed.
     * @param isChecked  The new state of the CompoundButton.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the state first so later text edits, which call enableButton(isChecked), see it.
        this.isChecked = isChecked;
        enableButton(isChecked);
    }

    /**
     * Handles successful email validation.
     */
    @Override
    public void onValidationSucceeded() {
        Bundle bundle = new Bundle();
        // The validated address is stored in preferences, and the next screen receives the
        // countdown text, as currently displayed, under the key "time".
        App.mPreferences.setMail(tiet_email.getText().toString());
        Intent confirmDataIntent = new Intent(this, ActPurchaseDetail.class);
        bundle.putString("time", tv_timer.getText().toString());
        confirmDataIntent.putExtras(bundle);
        startActivity(confirmDataIntent);
    }

    /**
     * Handles failed email validation.
     *
     * @param chewErrorError The list of validation errors.
     */
    @Override
    public void onValidationFailed(List<ValidationError> chewErrorError) {
        // Saripaar reports each failed rule with the view it was registered on; both rules are
        // keyed on TextInputLayouts, so each failure shows its collated message on that layout,
        // and other view types are skipped.
        for (ValidationError error : chewErrorError) {
            View view = error.getView();
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                ((TextInputLayout) view).setError(error.getCollatedErrorMessage(this));
            }
        }
    }

    /**
     * Opens the terms and conditions or the privacy notice.
     */
    private final OnlyPrivacyPolicy.ITermsPrivacy mITermsPrivacy = new OnlyPrivacyPolicy.ITermsPrivacy() {
        @Override
        public void onTermsAndPrivacyClick(ETermsPrivacy name) {
            // Picks the configured URL from the clicked item; any other ETermsPrivacy value falls
            // through the switch and nothing is shown.
            ConfigData configData = App.INSTANCE.getEnvVariables();

            switch (name) {
                case TERMS_CONDITIONS:
                    showFragmentNoTitle(configData.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                    break;
                case NOTICE_PRIVACY:
                    showFragmentNoTitle(configData.getEndPointsBean().getAVISOPRIVACIDADURL());
                    break;
            }

        }
    };

    /**
     * Listener for privacy and terms policy checkboxes.
     */
    private final OnlyPrivacyPolicy.ITermsPrivacyChecked mITermsPrivacyChecked = isChecked -> {
        // Same effect as onCheckedChanged; this is the callback registered on the privacy
        // component in configureTermsAndPrivacy.
        this.isChecked = isChecked;
        enableButton(isChecked);

    };

    /**
     * Enables or disables the continue button based on checkbox states.
     *
     * @param isChecked The new state of the checkbox.
     */
    private void enableButton(boolean isChecked) {
        // The dullRed tint marks the active state and dullRedOpacity the disabled one; the
        // parameter, not the field, supplies the checkbox state.
        if (emailOK && emailConfirmOK && isChecked) {
            mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRed));
            mb_continue.setEnabled(true);
        } else {
            mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.dullRedOpacity));
            mb_continue.setEnabled(false);
        }
    }

    /**
     * Sets up the validation rules for the email address fields.
     */
    private void configRules() {
        // Creates a fresh Validator on each call; rules are keyed on the TextInputLayouts so that
        // failures land on the views that display errors.
        validator = new Validator(this);
        validator.setValidationListener(this);
        //ESTABLECEMOS REGLA EMAIL
        validator.put(til_email, new EmailRule(1, R.string.app_message_invalid_format_email_input));
        //ESTABLECEMOS REGLA EMAIL VALID
        assert tiet_email.getText() != null;
        String emailToValid = tiet_email.getText().toString();
        // emailToValid is a snapshot: later edits to tiet_email do not reach this rule until
        // configRules runs again.
        validator.put(til_email_valid, new ConfirmDataRule(1, R.string.app_message_invalid_confirm_password, emailToValid));
    }

    /**
     * Cleans previous error messages.
     */
    private void cleanErrors() {
        //LIMPIAMOS ERRORES PREVIOS
        til_email.setError(null);
        // Also clears errors the text watchers set, so only validator results remain after a
        // click; the watchers set them again on the next edit.
        til_email_valid.setError(null);
    }

    /**
     * Removes validation rules for email fields.
     */
    private void removeRules() {
        validator.removeRules(til_email);
        validator.removeRules(til_email_valid);
    }

    /**
     * Handles the "Up" navigation (back button) in the action bar.
     *
     * @return Always true.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Delegates to onBackPressed, which only calls finish without super, so Up and Back both
        // close this screen and return to the activity beneath it.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
