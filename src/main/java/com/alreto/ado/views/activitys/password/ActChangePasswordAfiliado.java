/*
 * The activity is both the view for LoginAfiliadoPresenter and the Saripaar listener. The
 * presenter reports back through responseChangePassword, onError and onNetworKFailure. The
 * terms-and-privacy component's checked callback enables or disables the save button. Pressing
 * save rebuilds the rules and validates; onValidationSucceeded then sends the request through
 * requestChangePassword. The isValid flags share state with the text watchers, each holding the
 * last result for its field.
 */
package com.alreto.ado.views.activitys.password;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.ViewStub;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Interfaces.LoginAfiliadoInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.Presenters.LoginAfiliadoPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.LengthRule;
import com.alreto.ado.core.rules.PasswordRuleAffiliate;
import com.alreto.ado.core.rules.UtilsRules;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActSplashScreen;
import com.alreto.ado.views.activitys.BaseActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

/**
 * Change-password screen for affiliated users. Text watchers show field errors as the user types.
 * On save the Saripaar rules from configRules, then the new password's difference from the current
 * one and its confirmation, decide whether the request is sent.
 */
public class ActChangePasswordAfiliado extends BaseActivity implements LoginAfiliadoInterface.ViewI, View.OnClickListener, Validator.ValidationListener {

    /**
     * Replaced by a new instance on every configRules call, with this activity as its listener.
     */
    private Validator validator;

    private TextInputLayout tv_user;
    private TextInputLayout tv_password;
    private TextInputLayout tv_new_password;
    private TextInputLayout tv_confirm_new_password;

    private TextInputEditText et_user;
    private TextInputEditText et_password;
    private TextInputEditText et_new_password;
    private TextInputEditText et_confirm_new_password;

    private MaterialButton mb_save;

    private LoginAfiliadoInterface.Presenter presenter;

    private FirebaseAnalytics firebaseAnalytics;

    private boolean isValidUser = false;
    private boolean isValidPassword = false;
    private boolean isValidNewPassword = false;
    private boolean isValidConfirmPassword = false;

    @Override
    protected int getLayoutRes() {
        // This is only the toolbar shell; the form itself is inflated into the stub in
        // initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        activateToolbar();
        setToolbarTitle(R.string.act_login_afiliado_title);

        // The stub must be inflated before the form fields below are looked up, because their ids
        // exist only in the inflated layout.
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_change_password_afiliado);
        stub.inflate();

        activateToolbarWithHomeEnabled();

        tv_user = findViewById(R.id.tv_user_afilied);
        tv_password = findViewById(R.id.tv_password);
        tv_new_password = findViewById(R.id.tv_new_password);
        tv_confirm_new_password = findViewById(R.id.tv_confirm_new_password);

        et_user = findViewById(R.id.et_user_afilied);
        et_password = findViewById(R.id.et_password);
        et_new_password = findViewById(R.id.et_new_password);
        et_confirm_new_password = findViewById(R.id.et_confirm_new_password);

        mb_save = findViewById(R.id.mb_save);

        TermsConditionsNoticePrivacy termsPrivacy = findViewById(R.id.layout_terms_privacy);
        // Both callbacks are field initializers, so they are already set when the component
        // receives them here.
        termsPrivacy.setITermsPrivacy(mITermsPrivacy);
        termsPrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);

        validator = new Validator(this);
        validator.setValidationListener(this);

        // configRules creates the validator that onClick later rebuilds.
        configRules();
    }

    @Override
    protected void initComponents() {

    }

    /**
     * Opens the terms or privacy URL from the environment config in a fragment; any other item is
     * ignored.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = item -> {
        ConfigData envVariable = App.INSTANCE.getEnvVariables();
        switch (item) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(envVariable.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(envVariable.getEndPointsBean().getAVISOPRIVACIDADURL());
                break;
            default:
                break;
        }
    };

    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = item -> {
        // The button is enabled only while the box is checked, and the lighter tint marks the
        // disabled state.
        final int colorButton = item ? R.color.dullRed : R.color.dullRedOpacity;
        mb_save.setEnabled(item);
        mb_save.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), colorButton));
        hideKeyboard(mb_save);
    };


    @Override
    protected void setOnClickListener() {
        mb_save.setOnClickListener(this);

        // These fields share the activity's click listener, but onClick acts only on mb_save, so
        // their clicks fall through the switch.
        et_password.setOnClickListener(this);
        et_new_password.setOnClickListener(this);
        et_confirm_new_password.setOnClickListener(this);

        et_user.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String user = s.toString();
                // A null message clears the layout's error once the user name passes the check.
                String mensajeError = UtilsRules.isUserValidAfilied(user) ? null : getString(R.string.app_message_invalid_name_lastname);
                isValidUser = UtilsRules.isUserValidAfilied(user);
                tv_user.setError(mensajeError);
            }
        });

        et_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String password = s.toString();
                if (!UtilsRules.isPassworAfilieddValid(password)) {
                    final String errorMessage = getString(R.string.app_message_incorrect_format_new_password_affiliate);
                }
            }
        });

        et_new_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String password = s.toString();
                final boolean isValidFormat = UtilsRules.isPassworAfilieddValid(password);
                // The comparison reads the current-password field as it stands when the new
                // password is edited.
                boolean ambasIgual = areLastAndNewPasswordSame();
                String mensajeError;
                // Invalid format shows the format message whatever the comparison says; a valid
                // format that equals the current password shows the same-password message.
                if (isValidFormat) {
                    if (!ambasIgual)
                        mensajeError = null;
                    else
                        mensajeError = getString(R.string.app_message_incorrect_same_passwords_affiliate);
                } else
                    mensajeError = getString(R.string.app_message_incorrect_format_new_password_affiliate);
                // True only when the format passes and the new password differs from the current
                // one.
                isValidNewPassword = UtilsRules.isPassworAfilieddValid(password) && !ambasIgual;
                tv_new_password.setError(mensajeError);
            }
        });

        et_confirm_new_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String password = s.toString();
                // The confirmation is checked for format only here. Its equality with the new
                // password is checked on save.
                String mensajeError = UtilsRules.isPassworAfilieddValid(password) ? null : getString(R.string.app_message_incorrect_format_new_password_affiliate);
                // The confirmation is judged on format alone, so for example "x" in new and "y" in
                // confirmation can both be flagged valid.
                isValidConfirmPassword = UtilsRules.isPassworAfilieddValid(password);
                tv_confirm_new_password.setError(mensajeError);
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginAfiliadoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mb_save:
                // Errors are cleared and the rules rebuilt before validate(), which then calls
                // onValidationSucceeded or onValidationFailed; the user field's error is not
                // cleared here.
                cleanErrors();
                removeRules();
                configRules();
                validator.validate();
                break;
        }
    }

    @Override
    public void responseLogin(int typeProfile) {
        // Only profile type 0 restarts at the splash screen in a cleared task; any other value
        // leaves this screen as it is.
        if (typeProfile == 0) {
            Intent intent = new Intent(getApplicationContext(), ActSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void responseChangePassword() {
        // The changed-password flag is stored before the affiliate user is logged out.
        App.mPreferences.setIsChangedPassword(true);
        logoutAffiliatedUser(false);
    }

    @Override
    public void responseOldUser(String isOldUser) {}

    @Override
    public void onError(String title, String error) {
        // This dismisses the progress shown by requestChangePassword, as the network-failure path
        // also does.
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, error);
    }

    @Override
    public void onNetworKFailure(int code) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, code);
        dismissProgress();
    }

    @Override
    public void onValidationSucceeded() {
        // Once the rules pass, two cross-field checks follow, and either one stops the request:
        // the new password must differ from the current one, and the confirmation must match the
        // new one exactly.
        if (areLastAndNewPasswordSame()) {
            tv_new_password.setError(getString(R.string.app_message_incorrect_same_passwords_affiliate));
            return;
        }
        if (!et_new_password.getText().toString().equals(et_confirm_new_password.getText().toString())) {
            tv_confirm_new_password.setError(getString(R.string.app_message_invalid_confirm_new_password_register));
            return;
        }
        requestChangePassword();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only errors attached to a TextInputLayout are shown; errors on other views are dropped.
        for (ValidationError error : errors) {
            View view = error.getView();

            if (view instanceof TextInputLayout) {
                String message = error.getCollatedErrorMessage(this);
                final TextInputLayout inputLayout = (TextInputLayout) view;
                // Enabling the error slot first makes sure the collated message is displayed.
                inputLayout.setErrorEnabled(true);
                inputLayout.setError(message);
            }
        }
    }

    private void configRules() {

        // A fresh validator drops every earlier rule, so repeated saves don't stack duplicate
        // rules.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // The user layout gets a length rule, and all three password layouts share one password
        // rule and one format message.
        validator.put(tv_user, new LengthRule(1, R.string.app_message_invalid_name_lastname, 20, 2, ""));//VALIDACION CUSTOM
        validator.put(tv_password, new PasswordRuleAffiliate(1, R.string.app_message_incorrect_format_new_password_affiliate));
        validator.put(tv_new_password, new PasswordRuleAffiliate(1, R.string.app_message_incorrect_format_new_password_affiliate));
        validator.put(tv_confirm_new_password, new PasswordRuleAffiliate(1, R.string.app_message_incorrect_format_new_password_affiliate));

    }

    private void cleanErrors() {
        // tv_user is left out, so its error stays as its text watcher last set it.
        tv_password.setError(null);
        tv_new_password.setError(null);
        tv_confirm_new_password.setError(null);
    }

    private void removeRules() {
        // The password rules are detached from the current validator before configRules builds the
        // next one.
        validator.removeRules(tv_password);
        validator.removeRules(tv_new_password);
        validator.removeRules(tv_confirm_new_password);
    }

    private void requesLoginAfiliado() {
        // Builds a login for company id 1 with the user field and the new password, then shows
        // progress after handing the request to the presenter.
        LoginAfiliadoBean loginAfiliadoBean = new LoginAfiliadoBean();
        BitacoraBean bitacoraBean = new BitacoraBean(2, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());

        loginAfiliadoBean.setIdEmpresa(1);
        loginAfiliadoBean.setUsuario(et_user.getText().toString());
        loginAfiliadoBean.setContrasenia(et_new_password.getText().toString());
        loginAfiliadoBean.setBitacora(bitacoraBean);
        presenter.requestLogin(loginAfiliadoBean);
        showProgress();
    }

    private void requestChangePassword() {
        // Progress is shown first; onError or onNetworKFailure dismiss it, while success goes on
        // to responseChangePassword.
        showProgress();
        ChangePasswordAfiliadoBean changePasswordAfiliadoBean = new ChangePasswordAfiliadoBean();
        BitacoraBean bitacoraBean = new BitacoraBean(App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS(), "ERPCO");

        changePasswordAfiliadoBean.setIdEmpresa(1);
        changePasswordAfiliadoBean.setUsuario(et_user.getText().toString());
        changePasswordAfiliadoBean.setContraseniaActual(et_password.getText().toString());
        changePasswordAfiliadoBean.setContraseniaNueva(et_new_password.getText().toString());
        changePasswordAfiliadoBean.setContraseniaConfirmacion(et_confirm_new_password.getText().toString());
        changePasswordAfiliadoBean.setBitacora(bitacoraBean);
        // The expiry flag is set before the request is sent, so it is already true if the request
        // then fails.
        App.mPreferences.setIsChangedPasswordForExpire(true);
        presenter.requetsChangePassword(changePasswordAfiliadoBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the analytics call is caught and ignored, so resuming does not depend
        // on it.
        try {
            firebaseAnalytics.setCurrentScreen(this,getString(R.string.ActivityPasswordChangeAfiliado),
                    getClass().getSimpleName());
        }catch (Exception e){

        }
    }

    /**
     * Exact text comparison, so two empty fields count as the same and differing case counts as
     * different.
     */
    public boolean areLastAndNewPasswordSame() {
        String lastPassword = et_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        if (lastPassword != null && newPassword != null)
            return lastPassword.equals(newPassword);
        else
            return false;
    }
}
