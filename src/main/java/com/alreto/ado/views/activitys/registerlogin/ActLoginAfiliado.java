/*
 * Login screen for affiliates. The login button stays disabled and tinted faded until the
 * terms/privacy box is checked. A tap clears old errors and runs a Saripaar Validator over the
 * user and password layouts. When both pass, it sends a LoginAfiliadoBean through
 * LoginAfiliadoPresenter and shows progress. The presenter answers with a result code in
 * responseLogin, which may open the splash screen or the change-password screen, or show an
 * expiration dialog. It may instead redirect an old user to registration, or report errors that
 * are shown as toasts after the progress is dismissed.
 */
package com.alreto.ado.views.activitys.registerlogin;

import android.content.Intent;
import android.os.Bundle;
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
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActSplashScreen;
import com.alreto.ado.views.activitys.BaseActivity;
import com.alreto.ado.views.activitys.password.ActChangePasswordAfiliado;
import com.alreto.ado.views.dialogs.FragDialogExpirationPassAffiliate;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActLoginAfiliado extends BaseActivity implements LoginAfiliadoInterface.ViewI, View.OnClickListener, Validator.ValidationListener {
    private ViewStub viewStub;
    private MaterialButton mb_login;
    private TextInputEditText et_user_afilied, et_password;
    private TextInputLayout tv_user_afilied, tv_password;
    private LoginAfiliadoInterface.Presenter presenter;
    private Validator validator;
    private boolean isValiduser = false, isValidPassword = false;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        // Taken first because responseLogin logs login and top-up events through this instance.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbar();
        setToolbarTitle(R.string.act_login_afiliado_title);
        viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_login_afiliado);
        viewStub.inflate();
        activateToolbarWithHomeEnabled();
        TermsConditionsNoticePrivacy mTermsConditionsNoticePrivacy = (TermsConditionsNoticePrivacy) findViewById(R.id.layout_terms_privacy);
        // Field initializers run before initializeView, so both lambda fields below are already
        // set when they are handed to the component here.
        mTermsConditionsNoticePrivacy.setITermsPrivacy(mITermsPrivacy);
        mTermsConditionsNoticePrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);
        mb_login = (MaterialButton) findViewById(R.id.mb_login);
        tv_user_afilied = (TextInputLayout) findViewById(R.id.tv_user_afilied);
        tv_password = (TextInputLayout) findViewById(R.id.tv_password);
        et_user_afilied = (TextInputEditText) findViewById(R.id.et_user_afilied);
        et_password = (TextInputEditText) findViewById(R.id.et_password);
        // The validator is keyed by the TextInputLayouts looked up just above, so it must be set
        // up after them.
        configRules();
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginAfiliadoPresenter(this);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void setOnClickListener() {
        mb_login.setOnClickListener(this);
        et_user_afilied.setOnClickListener(this);
        et_password.setOnClickListener(this);
        et_user_afilied.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!UtilsRules.isUserValidAfilied(s.toString())){
                    getString(R.string.app_message_invalid_name_lastname);
                }
            }
        });
        et_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!UtilsRules.isPassworAfilieddValid(s.toString())){
                    getString(R.string.app_message_invalid_name_lastname);
                }
            }
        });
    }

    /**
     * Resets error text on both layouts, removes the password field's compound drawables and turns
     * the visibility toggle back on, so each validation run starts clean.
     */
    private void cleanErrors() {
        tv_user_afilied.setError(null);
        tv_password.setError(null);
        et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_password.setPasswordVisibilityToggleEnabled(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mb_login:
                cleanErrors();
                // The validator reports back through onValidationSucceeded or onValidationFailed
                // in this class.
                validator.validate();
                break;
        }
    }

    @Override
    public void onError(String code_error, String message) {
        dismissProgress();
        // The message may be a JSON body. If it has encabezado.mensaje, that text replaces it,
        // e.g. {"encabezado":{"mensaje":"X"}} shows X. Text that is not JSON throws JSONException,
        // which is caught, and the raw message is shown.
        try {
            JSONObject response = new JSONObject(message);
            if(response.has("encabezado")){
                JSONObject metadata = response.getJSONObject("encabezado");
                if(metadata.has("mensaje")){
                    String msg = metadata.getString("mensaje");
                    message=msg;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
    }

    @Override
    public void onNetworKFailure(int resourceIdMessage) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, resourceIdMessage);
        dismissProgress();
    }

    @Override
    public void onValidationSucceeded() {
        requestLoginAfiliado();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();

            // Rules are registered on TextInputLayouts, so this check matches them, and each
            // failing layout shows the collated message for all its failed rules.
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                ((TextInputLayout) view).setError(error.getCollatedErrorMessage(this));
            }
        }

    }

    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = termsPrivacyEnabled -> {
        // Both links read their URL from the environment config at tap time. Values other than the
        // two handled cases do nothing.
        ConfigData config = App.INSTANCE.getEnvVariables();
        switch (termsPrivacyEnabled) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(config.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(config.getEndPointsBean().getAVISOPRIVACIDADURL());
                break;
            default:
                break;
        }
    };

    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = checked ->
    {
        // Checked enables the button with the solid tint, unchecked disables it with the faded
        // tint, and the keyboard is hidden in both cases.
        int resColor = checked ? R.color.greyishTeal : R.color.greyishTealOpacity;
        mb_login.setEnabled(checked);
        mb_login.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), resColor));
        hideKeyboard(mb_login);
    };

    @Override
    public void responseLogin(int resultValidatedAffiliate) {
        // Codes 0 and 1 leave progress up because they navigate away; 3 and 4 dismiss it before
        // showing a dialog. Any other code does nothing, so the progress stays visible.
        switch (resultValidatedAffiliate){
            // 0 Open Home
            case 0:
                // Role 1 logs the login with method "Administrador", role 2 with "Asesor", and any
                // other role logs nothing before the splash opens.
                if(App.mPreferences.getRol() == 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("method", "Administrador");
                    firebaseAnalytics.logEvent("login", bundle);

                    float saldoAnterior = App.mPreferences.getLastSaldo();
                    float saldoActual = App.mPreferences.getCurrentSaldo();

                    // A top-up is logged only when the balance went up, e.g. last 100 and current
                    // 150 logs top_up 50. Storing 150 as the last balance keeps the same rise from
                    // being logged on the next login.
                    if(saldoActual> saldoAnterior){
                        Bundle bundle1 = new Bundle();
                        bundle1.putLong("account_number", App.mPreferences.getNumAccount());
                        bundle1.putDouble("top_up", saldoActual-saldoAnterior);
                        firebaseAnalytics.logEvent(getString(R.string.firebase_event_afiliado), bundle1);
                       App.mPreferences.setLastSaldo(saldoActual);
                    }
                } else if (App.mPreferences.getRol() == 2){
                    Bundle bundle = new Bundle();
                    bundle.putString("method", "Asesor");
                    firebaseAnalytics.logEvent("login", bundle);
                }
                Intent intent = new Intent(getApplicationContext(), ActSplashScreen.class);
                // Clearing the task drops the login screen and everything under it, so back cannot
                // return to them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            // 1 Change Password
            case 1:
                Intent intentChange = new Intent(getApplicationContext(), ActChangePasswordAfiliado.class);
                startActivity(intentChange);
                // Finishing here means back from the change-password screen does not land on this
                // login form.
                finish();
                break;
            case 3:
                dismissProgress();
                // Codes 3 and 4 each show a non-cancelable dialog with a message stored in
                // preferences, one for code 3 and one for code 4.
                showChangePasswordAlert(App.mPreferences.getMensajeVencimiento());
                break;
            case 4:
                dismissProgress();
                showErrorLoginAlert(App.mPreferences.getMensajeVencido());
                break;
        }
    }

    @Override
    public void responseOldUser(String mail) {
        // The login screen stays under the old-user registration, so back returns here.
        dismissProgress();
        // user is old, start the old-user registration
        Intent goToOldUserIntent = new Intent(getApplicationContext(), ActRegisterOldUser.class);
        goToOldUserIntent.putExtra(ActRegisterOldUser.USER_NAME, mail);
        startActivity(goToOldUserIntent);
    }

    @Override
    public void responseChangePassword() {

    }

    /**
     * set and indications valid to rules
     */
    private void configRules() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Each rule is tied to its TextInputLayout, so a failure on it ends up in
        // onValidationFailed as that layout.
        validator.put(tv_user_afilied, new LengthRule(1,
                R.string.app_message_invalid_name_lastname, 20, 2, ""));
        validator.put(tv_password, new PasswordRuleAffiliate(1,
                R.string.app_message_incorrect_format_new_password_affiliate));
    }

    /**
     *request login
     */
    private void requestLoginAfiliado(){
        // The log bean is built the same way as in the logout request, with the device uuid, name
        // and OS.
        BitacoraBean bitacoraBean = new BitacoraBean(2, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS());
        LoginAfiliadoBean loginAfiliadoBean = new LoginAfiliadoBean();
        // The company id is fixed at 1, the same value the logout request sends.
        loginAfiliadoBean.setIdEmpresa(1);
        loginAfiliadoBean.setUsuario(et_user_afilied.getText().toString());
        loginAfiliadoBean.setContrasenia(et_password.getText().toString());
        loginAfiliadoBean.setBitacora(bitacoraBean);
        presenter.requestLogin(loginAfiliadoBean);
        // Progress is shown after the request is handed to the presenter and dismissed by the
        // callbacks above.
        showProgress();
    }

    public void showErrorLoginAlert(String mensaje){
        // Same dialog as showChangePasswordAlert but built with the extra true flag. Being
        // non-cancelable, it can only be closed through its own controls.
        FragDialogExpirationPassAffiliate mFragDialogChangePassword = FragDialogExpirationPassAffiliate.newInstance(mensaje, true);
        mFragDialogChangePassword.setCancelable(false);
        mFragDialogChangePassword.show(getSupportFragmentManager(), null);
    }

    public void showChangePasswordAlert(String message){
        // Built without the flag, unlike showErrorLoginAlert, and also non-cancelable.
        FragDialogExpirationPassAffiliate mFragDialogChangePassword = FragDialogExpirationPassAffiliate.newInstance(message);
        mFragDialogChangePassword.setCancelable(false);
        mFragDialogChangePassword.show(getSupportFragmentManager(), null);
    }
}
