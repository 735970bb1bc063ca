/*
 * Runs the affiliate login screen: it inflates the form into the shared app bar layout, keeps the
 * login button enabled only while the terms checkbox is ticked, and validates the user and
 * password fields with Saripaar rules when that button is pressed. A successful validation builds
 * a LoginAfiliadoBean and hands it to LoginAfiliadoPresenter, which was given this activity as its
 * view and answers through responseLogin, responseOldUser, onError or onNetworKFailure.
 * responseLogin routes on a numeric code and reads role, balance and password-expiry messages from
 * App.mPreferences. setOnClickListener and the validator use views bound in initializeView, so
 * initializeView has to run first.
 */
package com.alreto.ado.views.activities.registerlogin;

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
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.password.ActChangePasswordAfiliado;
import com.alreto.ado.views.dialogs.FragDialogExpirationPassAffiliate;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase encargada para obtener el login para Afiliados.
 */
public class ActLoginAfiliado extends BaseActivity implements LoginAfiliadoInterface.ViewI, View.OnClickListener,
        Validator.ValidationListener {
    private ViewStub viewStub;
    private MaterialButton mb_login;
    private TextInputLayout tv_user_afilied;
    private TextInputLayout tv_password;
    private TextInputEditText et_user_afilied;
    private TextInputEditText et_password;
    /**
     * Created in initPresenter with this activity as its view; requestLoginAfiliado is its only
     * caller here.
     */
    private LoginAfiliadoInterface.Presenter presenter;
    /**
     * Built in configRules with one rule per TextInputLayout; its listener is this activity, so
     * each validate() ends in onValidationSucceeded or onValidationFailed.
     */
    private Validator validator;
    private FirebaseAnalytics firebaseAnalytics;

    private boolean isValiduser = false;
    private boolean isValidPassword = false;

    /**
     * Flujo de las notificaciones de clicks por componente de terminos y condiciones.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = privacy -> {
        // Only the two listed values open content, each as the matching Liferay content in a
        // fragment without title; any other value leaves the screen unchanged.
        App.INSTANCE.getEnvVariables();
        switch (privacy) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(ELiferayContent.TERMS_AND_CONDITIONS);
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(ELiferayContent.NOTICE_OF_PRIVACY);
                break;
        }
    };

    /**
     * Flujo de las notificaciones de los terminos y condiciones visualiza isChecked
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = isChecked -> {
        int resStroke;
        // Ticking the box enables the button with the greyishTeal tint; unticking disables it and
        // switches to the greyishTealOpacity tint, so no login can be submitted without accepting
        // the terms.
        if (isChecked) {
            resStroke = R.color.greyishTeal;
        } else {
            resStroke = R.color.greyishTealOpacity;

        }

        mb_login.setEnabled(isChecked);
        mb_login.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), resStroke));
        /**
         * Esconde teclado
         */
        hideKeyboard(mb_login);
    };

    /**
     * The base layout app_bar holds a ViewStub; the form layout is swapped into it here, and every
     * lookup of a form field has to come after inflate() because those views do not exist before
     * it.
     */
    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbar();
        setToolbarTitle(R.string.act_login_afiliado_title);
        viewStub = findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_login_afiliado);
        viewStub.inflate();
        activateToolbarWithHomeEnabled();
        // The terms component reports link taps and checkbox changes through the two listeners
        // defined above.
        TermsConditionsNoticePrivacy mLayoutTearms = findViewById(R.id.layout_terms_privacy);
        mLayoutTearms.setITermsPrivacy(mITermsPrivacy);
        mLayoutTearms.setITermsPrivacyChecked(mITermsPrivacyChecked);

        mb_login = findViewById(R.id.mb_login);
        tv_user_afilied = findViewById(R.id.tv_user_afilied);
        tv_password = findViewById(R.id.tv_password);
        et_user_afilied = findViewById(R.id.et_user_afilied);
        et_password = findViewById(R.id.et_password);
        // The validator needs the bound TextInputLayouts, so rules are configured only after the
        // lookups above.
        configRules();
    }

    /**
     * Shown for responseLogin code 4; setCancelable(false) stops back or an outside tap from
     * closing it, and it uses the two-argument factory with true, unlike showChangePasswordAlert.
     */
    public void showErrorLoginAlert(String messageUserBlocked) {
        FragDialogExpirationPassAffiliate fragExpirationPassAfiliate = FragDialogExpirationPassAffiliate.newInstance(messageUserBlocked,
                true);
        fragExpirationPassAfiliate.setCancelable(false);
        fragExpirationPassAfiliate.show(getSupportFragmentManager(), null);
    }

    /**
     * Shown for responseLogin code 3 with the same non-cancelable dialog, built from the message
     * alone.
     */
    public void showChangePasswordAlert(String messageUserBlocked) {
        FragDialogExpirationPassAffiliate fragExpirationPassAfiliate = FragDialogExpirationPassAffiliate.newInstance(messageUserBlocked);
        fragExpirationPassAfiliate.setCancelable(false);
        fragExpirationPassAfiliate.show(getSupportFragmentManager(), null);
    }

    /**
     * Only mb_login is handled in onClick; clicks on the two text fields reach it but change
     * nothing.
     */
    @Override
    protected void setOnClickListener() {
        mb_login.setOnClickListener(this);
        et_user_afilied.setOnClickListener(this);
        et_password.setOnClickListener(this);
        et_user_afilied.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!UtilsRules.isUserValidAfilied(s.toString())) {
                    ActLoginAfiliado.this.getString(R.string.app_message_invalid_name_lastname);
                }
            }
        });
        et_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!UtilsRules.isPassworAfilieddValid(s.toString())) {
                    ActLoginAfiliado.this.getString(R.string.app_message_invalid_name_lastname);
                }
            }
        });
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {
        presenter = new LoginAfiliadoPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    /**
     * Limpia errores de los componentes de :{@link TextInputLayout}
     */
    private void cleanErrors() {
        // Clearing before each validation makes the shown errors reflect only the latest attempt;
        // it also strips any compound drawables from the password text and turns the visibility
        // toggle back on.
        tv_user_afilied.setError(null);
        tv_password.setError(null);
        et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_password.setPasswordVisibilityToggleEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Validation ends in a listener callback, and only onValidationSucceeded sends the
        // request.
        if (v.getId() == R.id.mb_login) {
            cleanErrors();
            validator.validate();
        }
    }

    @Override
    public void onError(String error, String response) {
        dismissProgress();
        // If response is JSON with encabezado.mensaje, that message replaces the raw text; for
        // example {"encabezado":{"mensaje":"X"}} shows X. A non-JSON body throws JSONException,
        // which is only printed, and the toast shows response unchanged; the same happens when
        // either key is absent.
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("encabezado")) {
                JSONObject encabezado = jsonObject.getJSONObject("encabezado");
                if (encabezado.has("mensaje")) {
                    response = encabezado.getString("mensaje");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ToastFactory.create(ECustomTypeToast.ERROR, ActLoginAfiliado.this, response);
    }

    @Override
    public void onNetworKFailure(int resError) {
        ToastFactory.create(ECustomTypeToast.ERROR, ActLoginAfiliado.this, resError);
        dismissProgress();
    }

    @Override
    public void onValidationSucceeded() {
        requestLoginAfiliado();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // getCollatedErrorMessage joins the messages of every failed rule on one view into a
        // single error text.
        for (ValidationError error : errors) {
            View view = error.getView();

            // Only TextInputLayout views get the message; configRules registers only
            // TextInputLayouts, so its rules always land here.
            if (view instanceof TextInputLayout) {
                ((TextInputLayout) view).setErrorEnabled(true);
                ((TextInputLayout) view).setError(error.getCollatedErrorMessage(this));
            }
        }

    }

    @Override
    public void responseLogin(int responseCode) {
        // Codes other than 0, 1, 3 and 4, such as 2, match no case and leave the screen as it is.
        switch (responseCode) {
            // Login correcto
            case 0:
                // Role 1 logs a login with method "Administrador" and role 2 with "Asesor"; any
                // other role logs nothing but still proceeds to the splash screen.
                if (App.mPreferences.getRol() == 1) {

                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.METHOD, "Administrador");
                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);

                    float saldoFText = App.mPreferences.getLastSaldo();
                    float saldoTxt = App.mPreferences.getCurrentSaldo();

                    // A top-up event fires only when the current balance exceeds the last recorded
                    // one; for example last 100.0 and current 150.0 logs top_up 50.0 and stores
                    // 150.0, so the next login logs only a further increase. An equal or lower
                    // balance logs nothing and keeps the stored value.
                    if (saldoTxt > saldoFText) {
                        Bundle bundleEvent = new Bundle();
                        bundleEvent.putLong("account_number", App.mPreferences.getNumAccount());
                        bundleEvent.putDouble("top_up", saldoTxt - saldoFText);
                        firebaseAnalytics.logEvent(getString(R.string.firebase_event_afiliado), bundleEvent);
                        App.mPreferences.setLastSaldo(saldoTxt);
                    }

                } else {
                    if (App.mPreferences.getRol() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.METHOD, "Asesor");
                        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
                    }
                }
                Intent intent = new Intent(getApplicationContext(), ActSplashScreen.class);
                // Clearing the task makes the splash screen the new root, so back cannot return to
                // this login screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;

            // Se requiere cambio de contraseña
            case 1:
                Intent intentChangePassword = new Intent(getApplicationContext(), ActChangePasswordAfiliado.class);
                startActivity(intentChangePassword);
                // finish() removes the login screen, so leaving the password change does not
                // return here.
                finish();
                break;

            // Contraseña próxima a vencer
            case 3:
                dismissProgress();
                showChangePasswordAlert(App.mPreferences.getMensajeVencimiento());
                break;

            // Contraseña vencida
            case 4:
                dismissProgress();
                showErrorLoginAlert(App.mPreferences.getMensajeVencido());
                break;
        }

    }

    @Override
    public void responseChangePassword() {

    }

    @Override
    public void responseOldUser(String notifyMessage) {
        // Unlike codes 0 and 1, this activity is not finished and stays in the back stack under
        // ActRegisterOldUser.
        dismissProgress();
        Intent intentOldUser = new Intent(getApplicationContext(), ActRegisterOldUser.class);
        intentOldUser.putExtra(ActRegisterOldUser.USER_NAME, notifyMessage);
        startActivity(intentOldUser);
    }

    /**
     * Configura las reglas del formulario
     */
    private void configRules() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The user layout gets a LengthRule and the password layout a PasswordRuleAffiliate, each
        // carrying its own message resource; the numeric arguments are passed as given.
        validator.put(tv_user_afilied, new LengthRule(1,
                R.string.app_message_invalid_name_lastname,
                20,
                2, ""));
        validator.put(tv_password, new PasswordRuleAffiliate(1,
                R.string.app_message_incorrect_format_new_password_affiliate));
    }

    /**
     * Request Solicita Login de un Afiliado.
     */
    private void requestLoginAfiliado() {

        // The log bean carries the stored device UUID, the device name constant and the OS; the
        // company id is the fixed value 1, and user and password are read from the fields at the
        // moment of the request.
        BitacoraBean mBitacoraBean = new BitacoraBean(2, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());
        LoginAfiliadoBean mLoginBean = new LoginAfiliadoBean();
        mLoginBean.setIdEmpresa(1);
        mLoginBean.setUsuario(et_user_afilied.getText().toString());
        mLoginBean.setContrasenia(et_password.getText().toString());
        mLoginBean.setBitacora(mBitacoraBean);
        // The progress indicator is dismissed in onError, onNetworKFailure, responseOldUser and
        // responseLogin codes 3 and 4.
        presenter.requestLogin(mLoginBean);
        showProgress();
    }
}
