/*
 * Lets an affiliate change their password. It inflates a form into the app bar layout's stub and
 * checks the user name and three password fields twice: live, as text changes, and again when save
 * is pressed. The live text watchers only set field errors and boolean flags. Pressing save clears
 * errors, rebuilds the validator's rules and runs the validator. Its success callback checks that
 * the new password differs from the current one and matches the confirmation before sending the
 * request through the presenter, whose callbacks report back. After a successful change,
 * preferences are updated and the affiliate is logged out.
 */
package com.alreto.ado.views.activities.password;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Interfaces.LoginAfiliadoInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;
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
import com.alreto.libraryutils.nume.ELiferayContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

public class ActChangePasswordAfiliado extends BaseActivity implements LoginAfiliadoInterface.ViewI, View.OnClickListener, Validator.ValidationListener {

    private MaterialButton mb_save;
    private LoginAfiliadoInterface.Presenter presenter;
    private TextInputLayout tv_user; //Usuario
    private TextInputLayout tv_password; //Contraseña actual
    private TextInputLayout tv_new_password; //Nueva contraseña
    private TextInputLayout tv_confirm_new_password; //Confirmar nueva contraseña
    //Component user
    private TextInputEditText et_user;
    private TextInputEditText et_password;
    private TextInputEditText et_new_password;
    private TextInputEditText et_confirm_new_password;
    private Validator validator;
    private boolean isValidUser = false;
    private boolean isValidPassword = false;
    private boolean isValidNewPassword = false;
    private boolean isValidConfirmPassword = false;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected int getLayoutRes() {
        // Returns only the app bar shell; the form itself is inflated into its stub in
        // initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbar();
        setToolbarTitle(R.string.act_login_afiliado_title);
        // The stub must be inflated before the lookups below, because the form's layouts and
        // fields only exist in the view tree once it has been inflated.
        ViewStub stub = findViewById(R.id.stub);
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
        final TermsConditionsNoticePrivacy mTermsPrivacy = findViewById(R.id.layout_terms_privacy);
        // Both listeners are final fields initialised when the activity is constructed, so they
        // already hold values when this runs.
        mTermsPrivacy.setITermsPrivacy(mITermsPrivacy);
        mTermsPrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        validator = new Validator(this);
        validator.setValidationListener(this);
        configRules();
    }

    /**
     * Creates a fresh Validator each call and registers rules on the TextInputLayouts rather than
     * the edit texts. The user layout gets a LengthRule, and all three password layouts share the
     * same affiliate password rule and message.
     */
    private void configRules() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        validator.put(tv_user, new LengthRule(1, R.string.app_message_invalid_name_lastname, 20, 2, ""));
        validator.put(tv_password, new PasswordRuleAffiliate(1, R.string.app_message_incorrect_format_new_password_affiliate));
        validator.put(tv_new_password, new PasswordRuleAffiliate(1, R.string.app_message_incorrect_format_new_password_affiliate));
        validator.put(tv_confirm_new_password, new PasswordRuleAffiliate(1, R.string.app_message_incorrect_format_new_password_affiliate));
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void setOnClickListener() {
        mb_save.setOnClickListener(this);
        et_password.setOnClickListener(this);
        et_new_password.setOnClickListener(this);
        et_confirm_new_password.setOnClickListener(this);

        // Runs on every edit: an invalid name shows the message, and a valid one passes null,
        // which clears the layout's error.
        et_user.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String name = editable.toString();

                String message = !UtilsRules.isUserValidAfilied(name) ? getString(R.string.app_message_invalid_name_lastname) : null;
                isValidUser = UtilsRules.isUserValidAfilied(name);
                tv_user.setError(message);

            }
        });

        et_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String password = editable.toString();

                String message = !UtilsRules.isPassworAfilieddValid(password) ? getString(R.string.app_message_incorrect_format_new_password_affiliate) : null;
                isValidPassword = UtilsRules.isPassworAfilieddValid(password);
                tv_password.setError(message);
            }
        });

        et_new_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String password = editable.toString();

                // The format error takes priority over the same-password error. With a valid
                // format and a new password identical to the current one, the second message is
                // shown. The comparison reads the current-password field at the time of this edit,
                // so changing the current password afterwards does not re-check this field.
                String message = !UtilsRules.isPassworAfilieddValid(password) ? getString(R.string.app_message_incorrect_format_new_password_affiliate)
                        : areLastAndNewPasswordSame() ?
                        getString(R.string.app_message_incorrect_same_passwords_affiliate)
                        : null;
                isValidNewPassword = UtilsRules.isPassworAfilieddValid(password) &&
                        !areLastAndNewPasswordSame();
                tv_new_password.setError(message);
            }
        });

        et_confirm_new_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String user = editable.toString();

                // Checks only the format here; whether it matches the new password is checked in
                // onValidationSucceeded.
                String message = !UtilsRules.isPassworAfilieddValid(user) ? getString(R.string.app_message_incorrect_format_new_password_affiliate) : null;
                isValidConfirmPassword = UtilsRules.isPassworAfilieddValid(user);
                tv_confirm_new_password.setError(message);
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginAfiliadoPresenter(this);
    }

    //El método de activar algún tipo de evento debe ir en onResume
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Any exception from the analytics call is swallowed so the screen keeps working
            // without screen tracking.
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityPasswordChangeAfiliado), this.getClass().getSimpleName());
        }catch (Exception e ) {}
    }

    @Override
    public void onClick(View view) {
        // Only the save button has a case; clicks on the password fields registered above reach
        // the switch and do nothing.
        switch (view.getId()) {
            case R.id.mb_save:
                // Order matters: errors are cleared, the old rules dropped and a new validator
                // built before validate runs and fires the success or failure callback. The user
                // field's error is not cleared here.
                cleanErrors();
                removeRules();
                configRules();
                validator.validate();
                break;
        }

    }

    @Override
    public void responseOldUser(String user) {

    }

    /**
     * Compares the raw text of the current and new password fields; two empty fields count as the
     * same.
     */
    public boolean areLastAndNewPasswordSame() {
        String oldPassword = et_password.getText().toString();
        String newPassword = et_new_password.getText().toString();

        if (oldPassword != null && newPassword != null) {
            return oldPassword.equals(newPassword);
        }

        return false;
    }

    private void cleanErrors() {
        tv_password.setError(null);
        tv_new_password.setError(null);
        tv_confirm_new_password.setError(null);
    }

    private void removeRules() {
        validator.removeRules(tv_password);
        validator.removeRules(tv_new_password);
        validator.removeRules(tv_confirm_new_password);
    }

    @Override
    public void onError(String s, String s1) {
        // Only the second argument is shown to the user; the first is ignored.
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, s1);
    }

    @Override
    public void onNetworKFailure(@StringRes int s) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, s);
        dismissProgress();
    }

    @Override
    public void onValidationSucceeded() {
        // Runs only after every registered rule passed. The same-password check comes first, then
        // the confirmation match, and each stops before any request is sent.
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

        // Rules are registered on TextInputLayouts, so each error's view is a layout and gets its
        // collated message; errors on any other view type are skipped.
        for (ValidationError error : errors) {
            View view = error.getView();
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                ((TextInputLayout) view).setError(error.getCollatedErrorMessage(this));
            }
        }
    }

    @Override
    public void responseLogin(int requestCode) {
        // Only code 0 restarts the app at the splash screen, clearing the existing task so back
        // cannot return here; other codes are ignored.
        if (requestCode == 0) {
            Intent intent = new Intent(getApplicationContext(), ActSplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void responseChangePassword() {
        // The changed-password flag is stored before logging out.
        App.mPreferences.setIsChangedPassword(true);
        logoutAffiliatedUser(false);
    }

    private void requestChangePassword() {
        // The progress indicator is dismissed by the error and network-failure callbacks.
        showProgress();
        ChangePasswordAfiliadoBean request = new ChangePasswordAfiliadoBean();
        // The log record carries the stored device UUID, the device name constant, the OS and a
        // fixed literal.
        BitacoraBean bitacora = new BitacoraBean(App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS(), "ERPCO");

        // The company id is fixed at 1 and the four field values are sent as typed.
        request.setIdEmpresa(1);
        request.setUsuario(et_user.getText().toString());
        request.setContraseniaActual(et_password.getText().toString());
        request.setContraseniaNueva(et_new_password.getText().toString());
        request.setContraseniaConfirmacion(et_confirm_new_password.getText().toString());
        request.setBitacora(bitacora);
        // This flag is written before the request goes out, so it is already set even if the
        // presenter later reports an error.
        App.mPreferences.setIsChangedPasswordForExpire(true);
        presenter.requetsChangePassword(request);
    }

    /**
     * Builds a login request that uses the new password field as the password, with a log record
     * built by the four-argument constructor with leading value 2; progress is shown after the
     * request is handed to the presenter.
     */
    private void requesLoginAfiliado() {
        LoginAfiliadoBean requetsLogin = new LoginAfiliadoBean();
        BitacoraBean bitacora = new BitacoraBean(2, App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS());

        requetsLogin.setIdEmpresa(1);
        requetsLogin.setUsuario(et_user.getText().toString());
        requetsLogin.setContrasenia(et_new_password.getText().toString());
        requetsLogin.setBitacora(bitacora);
        presenter.requestLogin(requetsLogin);
        showProgress();
    }

    /**
     * Opens the terms and conditions or the privacy notice content without a title, depending on
     * which link was tapped.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = terms -> {
        App.INSTANCE.getEnvVariables();
        switch (terms) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(ELiferayContent.TERMS_AND_CONDITIONS);
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(ELiferayContent.NOTICE_OF_PRIVACY);
                break;
        }
    };

    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = isAccepted -> {

        // The save button is enabled only while the box is accepted, and its tint switches between
        // the solid and translucent red to match; the keyboard is hidden on each change.
        final int color = isAccepted ? R.color.dullRed : R.color.dullRedOpacity;

        mb_save.setEnabled(isAccepted);
        mb_save.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), color));

        hideKeyboard(mb_save);
    };
}
