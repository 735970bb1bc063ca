/*
 * Runs the password-recovery screen, which asks the backend to send a recovery email for the
 * address typed in. The address is checked live as it is typed, and that check enables and tints
 * the recovery button. Pressing the button runs the Saripaar validator, and a pass leads to one of
 * two requests: the email request to the recovery presenter, or, when the intent carries the sync
 * flag, a login request to the login presenter. When the email request succeeds, the form panel is
 * swapped for a resend panel whose inline link sends the request again. Each request shows a
 * progress indicator, and each presenter callback dismisses it.
 */
package com.alreto.ado.views.activities.password;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.Interfaces.LoginInterface;
import com.alreto.ado.Interfaces.RecoveryPasswordInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.UserRestorePasswordBean;
import com.alreto.ado.Presenters.LoginPresenter;
import com.alreto.ado.Presenters.RecoveryPasswordPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.UtilsRules;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.registerlogin.ActLogin;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public class ActRecoveryPassword extends BaseActivity implements RecoveryPasswordInterface.ViewI, View.OnClickListener, Validator.ValidationListener {

    /**
     * Intent extra key read in initializeView; a true value switches the screen into sync mode.
     */
    public static final String FOR_SYNCRONIZATION = "FOR_SYNC";

    // region VIEW ATTRIBUTES
    /**
     * Objeto validador
     */
    private Validator mValidator;

    private MaterialButton mb_recovery;

    private TextInputLayout tv_email;

    private TextInputEditText et_email;

    private TextView tv_send, tv_return_init;

    private RelativeLayout rel_restore_password, rel_restore_resend;

    private TextView instructionsTextView;

    // region PRESENTER ATTRIBUTES
    private RecoveryPasswordInterface.Presenter presenter;
    private LoginInterface.Presenter loginPresenter;

    // endregion PRESENTER ATTRIBUTES
    private boolean isSyncronizationMode = false;
    private String fakePassword;
    // endregion VIEW ATTRIBUTES


    @Override
    protected int getLayoutRes() {
        // Base layout holding the toolbar and the ViewStub that initializeView fills with the
        // screen's own content.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_recovery_password_title);

        // The stub must be inflated before the findViewById calls below, because every screen view
        // lives inside the inflated layout.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_recovery_password);
        stub.inflate();

        mb_recovery = findViewById(R.id.mb_recovery);
        tv_email = findViewById(R.id.tv_email);
        et_email = findViewById(R.id.et_email);
        tv_send = findViewById(R.id.tv_send);
        tv_return_init = findViewById(R.id.tv_return_init);

        rel_restore_password = findViewById(R.id.rel_restore_password);
        rel_restore_resend = findViewById(R.id.rel_restore_resend);
        instructionsTextView = findViewById(R.id.instructionsTextView);

        String resendText = getString(R.string.act_recovery_password_resend_description);
        // The resource string must contain this exact phrase; otherwise start is -1 and the
        // setSpan calls below throw.
        final int start = resendText.lastIndexOf("envíalo una vez más.");

        //Embed link
        SpannableString ss= new SpannableString(resendText);
        // Tapping the link sends the same recovery request as tv_send, without running the
        // validator.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                callToService();
            }
        };
        // The span stops at length - 1, so the final character (the closing period of the phrase)
        // is neither clickable nor recoloured.
        ss.setSpan(clickableSpan1, start, resendText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getColor(R.color.colorPrimary)), start, resendText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        instructionsTextView.setText(ss);
        // LinkMovementMethod is needed so the TextView passes taps to the ClickableSpan.
        instructionsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // A missing extra leaves the mode false, and getBooleanExtra's default is also false.
        if (getIntent().hasExtra(FOR_SYNCRONIZATION)) {
            isSyncronizationMode = getIntent().getBooleanExtra(FOR_SYNCRONIZATION, false);
        }
        // Sync mode only relabels the button and description here; the different request path is
        // chosen in onValidationSucceeded.
        if (isSyncronizationMode) {
            mb_recovery.setText(R.string.act_recovery_password_restore_button);
            ((TextView)findViewById(R.id.tv_description)).setText(R.string.act_recovery_password_restore);
        }

        initValidation();
    }

    @Override
    protected void initComponents() {

    }

    /**
     * Ties an email-format rule to the TextInputLayout, not the inner EditText, so failures come
     * back with a view that onValidationFailed can show an error on.
     */
    private void initValidation() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        mValidator.put(tv_email, new EmailRule(1,
                R.string.app_message_invalid_format_email_input));
    }

    @Override
    protected void initPresenter() {
        presenter = new RecoveryPasswordPresenter(this);
        // Login results are handled by this inline view rather than by the activity, and every
        // callback dismisses the progress shown in callLoginService.
        loginPresenter = new LoginPresenter(new LoginInterface.ViewI() {
            @Override
            public void responseLogin() {
                dismissProgress();
            }

            @Override
            public void responseLogout() {
                dismissProgress();
            }

            // Opens the old-user registration screen with the returned name and the trimmed email,
            // then finishes with RESULT_OK so the caller knows the flow moved on.
            @Override
            public void responseOldUser(String mobAddress) {
                dismissProgress();

                Intent resendEmailIntent = new Intent(ActRecoveryPassword.this, ActRegisterOldUser.class);
                resendEmailIntent.putExtra(ActRegisterOldUser.USER_NAME, mobAddress);
                resendEmailIntent.putExtra(ActRegisterOldUser.USER_EMAIL, et_email.getText().toString().trim());
                startActivity(resendEmailIntent);

                ActRecoveryPassword.this.setResult(RESULT_OK);
                ActRecoveryPassword.this.finish();

            }

            @Override
            public void onError(String code, String mensaje) {
                ToastFactory.create(ECustomTypeToast.ERROR, ActRecoveryPassword.this, mensaje);
                ActRecoveryPassword.this.dismissProgress();
            }

            @Override
            public void onNetworKFailure(int code) {
                ToastFactory.create(ECustomTypeToast.ERROR, ActRecoveryPassword.this, code);
                dismissProgress();
            }
        });
    }

    @Override
    protected void setOnClickListener() {
        mb_recovery.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_return_init.setOnClickListener(this);

        // Revalidates on every edit: an empty or malformed address sets the field error and
        // disables the button, and a valid one clears the error and enables it.
        et_email.addTextChangedListener(new HelperTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String str = s.toString();

                String error = UtilsRules.isEmail(str) ? null : getString(R.string.app_message_invalid_format_email_input);
                boolean isValidEmail = UtilsRules.isEmail(str);
                tv_email.setError(error);
                validateFieldsListener(isValidEmail);
            }
        });
    }


    /**
     * Only the recovery button goes through the validator; tv_send calls the service directly, and
     * tv_return_init opens login without finishing this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mb_recovery:
                mValidator.validate();
                break;
            case R.id.tv_send:
                callToService();
                break;
            case R.id.tv_return_init:
                Intent intent = new Intent(ActRecoveryPassword.this, ActLogin.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Reached only after the email rule passes, so both request paths get a well-formed address.
     */
    @Override
    public void onValidationSucceeded() {
        if(isSyncronizationMode) {
            callLoginService();
        } else {
            callToService();
        }
    }

    /**
     * Builds a login request from the typed text, which is passed as both user and password, with
     * 2 as the first BitacoraBean argument where the recovery request uses 1.
     */
    private void callLoginService() {
        BitacoraBean bitacoraBean = new BitacoraBean( 2 ,App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());
        UserRegisterBean user = new UserRegisterBean();

        String strUsu = et_email.getText().toString();

        user.setIdEmpresa(String.valueOf(1));
        user.setUsuario(strUsu);
        user.setContrasenia(strUsu);
        user.setBitacora(bitacoraBean);

        showProgress();
        loginPresenter.requestLogin(user);
    }

    /**
     * Only errors on TextInputLayout views are shown, and the one registered rule is on tv_email,
     * so other view types are skipped.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            String message;
            // setErrorEnabled is turned on before setError so the layout reserves space for the
            // collated message.
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                message = error.getCollatedErrorMessage(this);
                ((TextInputLayout) view).setError(message);
            }
        }
    }

    /**
     * Success hides the form panel and shows the resend panel, whose inline link can repeat the
     * request.
     */
    @Override
    public void responseEmail() {
        rel_restore_password.setVisibility(View.GONE);
        rel_restore_resend.setVisibility(View.VISIBLE);
        dismissProgress();
    }

    /**
     * Server-side failure: the presenter's message is shown in an error toast.
     */
    @Override
    public void onError(String code, String mensaje) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, mensaje);
    }

    /**
     * Network failure: the numeric code is handed to the toast factory instead of a message
     * string.
     */
    @Override
    public void onNetworKFailure(int code) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, code);
        dismissProgress();
    }

    /**
     * Besides enabling, the button is tinted full colour when valid and the opacity variant when
     * not, so its state can be seen.
     */
    private void validateFieldsListener(boolean enabled) {

        mb_recovery.setEnabled(enabled);
        int color = enabled ? R.color.dullRed : R.color.dullRedOpacity;
        mb_recovery.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), color));
    }

    /**
     * Builds the reset request with company id 1 and the untrimmed field text; the presenter
     * replies through responseEmail, onError or onNetworKFailure.
     */
    private void callToService() {
        showProgress();
        String strEmail = et_email.getText().toString();

        BitacoraBean bitacoraBean = new BitacoraBean(1, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());
        UserRestorePasswordBean pUserRestorePassword = new UserRestorePasswordBean();
        pUserRestorePassword.setIdEmpresa(1);
        pUserRestorePassword.setUsuario(strEmail);
        pUserRestorePassword.setBitacora(bitacoraBean);

        presenter.requestEmail(pUserRestorePassword);
    }

}
