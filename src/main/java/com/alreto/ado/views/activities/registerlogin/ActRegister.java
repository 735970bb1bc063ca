/*
 * Drives a sign-up screen that collects name, last name, email and a confirmed password, checks
 * them with Saripaar rules and a live password pattern, and asks the presenter for a verification
 * code by email. The register button is enabled only while the terms checkbox is ticked and the
 * password field passes the pattern; the `checking` flag carries that checkbox state between
 * callbacks. A successful code response builds a full user bean from the form and opens the
 * confirmation screen; an existing-user response opens a different screen with the name and email.
 * Errors arrive either as Saripaar validation errors or as JSON or plain-text bodies shown in a
 * toast. IDCSSDKWrapper callbacks open Custom Tabs for an external-browser OAuth flow.
 */
package com.alreto.ado.views.activities.registerlogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.HelperClasses.chrometabs.CustomTabActivityHelper;
import com.alreto.ado.Interfaces.RegisterInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.register.RegisterVerificationCode;
import com.alreto.ado.Presenters.register.RegisterPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.Utils.socialnetwork.IDCSSDKWrapper;
import com.alreto.ado.Utils.socialnetwork.ServiceCallListener;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.components.edittext.CustomInputEditText;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.OnlyLettersRule;
import com.alreto.ado.core.rules.PasswordConfirmRule;
import com.alreto.ado.core.rules.PasswordRule;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.EAppBrowserMode;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.registerlogin.api.RegistrationCustomBean;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import oracle.idm.mobile.OMMobileSecurityException;
import oracle.idm.mobile.auth.OMAuthenticationChallenge;
import oracle.idm.mobile.auth.OMAuthenticationCompletionHandler;
import oracle.idm.mobile.configuration.OMMobileSecurityConfiguration;
import oracle.idm.mobile.configuration.OMOICMobileSecurityConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view of the register presenter, the Saripaar listener and the IDCS UI listener, so
 * all of their callbacks land in this one activity.
 */
public class ActRegister extends BaseActivity implements View.OnClickListener, RegisterInterface.ViewI, Validator.ValidationListener, ServiceCallListener {
    private MaterialButton mb_register;
    private CustomInputEditText et_name, et_lastName;
    private TextInputEditText et_email, et_password, et_confirm_password;
    private TextInputLayout til_name, til_lastName, tv_email, tv_password, tv_confirm_password;
    private Validator mValidator;
    private RegisterInterface.Presenter presenter;

    private TextView tv_login;
    private ImageView close_icon, icon1, icon2, icon3, icon4, icon5;
    private AppBarLayout appbar;
    private CheckBox cbx_promotions;
    private TextView caption1, caption2, caption3, caption4, caption5, suggestionTextView;
    /**
     * Compiled once in initializeView and read by both password watchers and by the terms
     * callback.
     */
    private Pattern mPatternAlpha;

    /**
     * Stays null unless the browser environment has been set up, which is why onSetupCompleted and
     * onDestroy test it before use.
     */
    protected CustomTabActivityHelper mTabHelper;

    /**
     * Mirrors the terms checkbox; clearErrorPass reads it so that a password becoming valid never
     * enables the register button while the terms are unticked.
     */
    private boolean checking = false;

    /**
     * Removes this activity as UI listener from the SDK wrapper singleton when the screen stops,
     * but only if that singleton exists.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(IDCSSDKWrapper.getInstance() != null){
            IDCSSDKWrapper.getInstance().unregisterUIListener(this);
        }
    }

    /**
     * The shared layout includes a header app bar that this screen does not use, so it is hidden
     * when present.
     */
    protected void hideAppBar() {
        appbar = findViewById(R.id.header_appbar_layout);
        if (appbar != null) appbar.setVisibility(View.GONE);
    }


    /**
     * Returns a generic host layout; the real form is inflated later into its ViewStub by
     * initializeView.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    /**
     * Inflates the form, binds every view, wires the validator and the live password checks, and
     * prefills fields from intent extras.
     */
    @Override
    protected void initializeView() {
        ConfigData config =App.INSTANCE.getEnvVariables();

        hideAppBar();
        // The stub must be inflated before the findViewById calls below, because every form view
        // lives in act_register rather than in app_bar.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_register);
        stub.inflate();
        // Both terms callbacks are fields built at construction, so they exist here; they touch
        // mb_register only when the component invokes them.
        TermsConditionsNoticePrivacy terms =  findViewById(R.id.layout_terms_privacy);
        terms.setITermsPrivacy(mITermsPrivacy);
        terms.setITermsPrivacyChecked(mITermsPrivacyChecked);

        mb_register   = findViewById(R.id.mb_register);
        // Starts disabled; only the terms checkbox callback, or clearErrorPass while `checking` is
        // true, turns it on.
        mb_register.setEnabled(false);
        et_name       = findViewById(R.id.et_name);
        et_lastName   = findViewById(R.id.et_lastname);
        et_email      = findViewById(R.id.et_email);
        et_password   = findViewById(R.id.et_password);
        et_confirm_password = findViewById(R.id.et_confirm_password);
        til_name      = findViewById(R.id.tv_passenger_name);
        til_lastName  = findViewById(R.id.tv_lastname);
        tv_email      = findViewById(R.id.tv_email);
        tv_password   = findViewById(R.id.tv_password);
        tv_confirm_password = findViewById(R.id.tv_confirm_password);
        tv_login      = findViewById(R.id.tv_login);
        close_icon    = findViewById(R.id.close_icon);
        cbx_promotions= findViewById(R.id.cbx_promotions);
        //CMS
        suggestionTextView = findViewById(R.id.suggestionTextView);
        icon1 = findViewById(R.id.icon1);
        caption1 = findViewById(R.id.caption1);

        icon2 = findViewById(R.id.icon2);
        caption2 = findViewById(R.id.caption2);

        icon3 = findViewById(R.id.icon3);
        caption3 = findViewById(R.id.caption3);

        icon4 = findViewById(R.id.icon4);
        caption4 = findViewById(R.id.caption4);

        icon5 = findViewById(R.id.icon5);
        caption5 = findViewById(R.id.caption5);

        // Must run after the TextInputLayouts are bound, because the rules are attached to those
        // views.
        initValidation();
        // The suggestion stays visible when the flag is null or exactly "TRUE"; any other value,
        // such as "FALSE", hides it.
        if( config.getMessagesBean().getACTIVAR_MENSAJE_REGISTRO() != null ) {
            if( !config.getMessagesBean().getACTIVAR_MENSAJE_REGISTRO().equals("TRUE") ) {
                suggestionTextView.setVisibility(View.GONE);
            }
        }


        // Accepts 8 to 15 ASCII letters or digits with at least one uppercase letter: "Abcdefg1"
        // matches, "abcdefg1" fails for lacking an uppercase letter, and "Abc!defg1" fails on the
        // '!'.
        mPatternAlpha = Pattern.compile("^(?=.*[A-Z])[a-zA-Z0-9]{8,15}+$");

        // Checks the password on every edit; empty text is skipped, so clearing the field leaves
        // any earlier error and button state as they were.
        et_password.addTextChangedListener(new HelperTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tv_password.setPasswordVisibilityToggleEnabled(true);
                if( s.toString().length() > 0 ) {
                    if (!mPatternAlpha.matcher(s.toString()).matches()) {
                        validatePass(tv_password);
                    } else {
                        clearErrorPass(tv_password);
                    }
                }

            }
        });

        // Applies the same pattern to the confirmation text alone; whether it equals the password
        // is checked only on submit by PasswordConfirmRule.
        et_confirm_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tv_confirm_password.setPasswordVisibilityToggleEnabled(true);
                if( s.toString().length() > 0 ) {
                    if (!mPatternAlpha.matcher(s.toString()).matches()) {
                        validatePass(tv_confirm_password);
                    } else {
                        clearErrorPass(tv_confirm_password);
                    }
                }

            }
        });

        close_icon.setOnClickListener(new  View.OnClickListener () {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Prefills email and names when the caller passes them; any exception while reading the
        // extras is swallowed so the form still opens empty.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (extras.containsKey("email"))
                    et_email.setText(extras.getString("email"));
                if (extras.containsKey("firstname"))
                    et_name.setText(extras.getString("firstname"));
                if (extras.containsKey("lastname"))
                    et_lastName.setText(extras.getString("lastname"));
            }
        }catch (Exception e){}
    }

    /**
     * Passes this activity as the view, so the presenter replies through responseVerificationCode,
     * responseOldUser and the error callbacks.
     */
    @Override
    protected void initPresenter() {
        this.presenter = new RegisterPresenter(this);
    }

    /**
     * Fills the suggestion text and the five icon and caption pairs from cached registration
     * assets; with no cached bean the layout defaults stay.
     */
    @Override
    protected void initComponents() {
        String envOcADMIN =  App.INSTANCE.getEnvVariables().getEndPointsBean().getOCCADMINURL();

        if( SingletonHelper.getRegistrationAssetsResponseBean() != null ) {
            RegistrationCustomBean registrationCustomBean = SingletonHelper.getRegistrationAssetsResponseBean().getRegistrationLocaleDataBean().getRegistrationCustomBean();
            String suggestionBody = registrationCustomBean.getMobileRegistrationSubtitle();

            suggestionTextView.setText(suggestionBody);

            String url = envOcADMIN + registrationCustomBean.getMobileIcon1();
            Picasso
                    .get()
                    .load(url)
                    .into(icon1);

            caption1.setText(registrationCustomBean.getMobileCaption1());

            url = envOcADMIN + registrationCustomBean.getMobileIcon2();
            Picasso
                    .get()
                    .load(url)
                    .into(icon2);

            caption2.setText(registrationCustomBean.getMobileCaption2());

            url = envOcADMIN + registrationCustomBean.getMobileIcon3();
            Picasso
                    .get()
                    .load(url)
                    .into(icon3);

            caption3.setText(registrationCustomBean.getMobileCaption3());

            url = envOcADMIN + registrationCustomBean.getMobileIcon4();
            Picasso
                    .get()
                    .load(url)
                    .into(icon4);

            caption4.setText(registrationCustomBean.getMobileCaption4());

            url = envOcADMIN + registrationCustomBean.getMobileIcon5();
            Picasso
                    .get()
                    .load(url)
                    .into(icon5);

            caption5.setText(registrationCustomBean.getMobileCaption5());
        }
    }
    /**
     * Only the register button and the login link use this activity's onClick; the close icon has
     * its own listener.
     */
    @Override
    protected void setOnClickListener() {
        mb_register.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mb_register:
                // Also removes the previous confirm rule, so the put below never stacks two
                // confirm rules on the same field.
                cleanErrors();
                // Re-created on each click because the rule receives the password text at the
                // moment it is built; a rule kept from an earlier click would compare against
                // stale text.
                mValidator.put(tv_confirm_password,
                        new PasswordConfirmRule(2,R.string.app_message_invalid_confirm_new_password_register, Objects.requireNonNull(tv_password.getEditText()).getText().toString()));
                mValidator.validate();
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, ActLogin.class));
                finish();
                break;
        }
    }

    /**
     * Called after the code was sent; builds the full registration bean from the current form
     * values, hands it to the confirmation screen and then empties the form.
     */
    @Override
    public void responseVerificationCode(String responseName) {
        dismissProgress();

        Intent intent = new Intent(this, ActRegisterConfirmation.class);

        UserRegisterBean userRegisterBean = new UserRegisterBean();

        String name = et_name.getText().toString().trim();
        String lastname = et_lastName.getText().toString().trim();
        String email = et_email.getText().toString().trim();
        String password = et_password.getText().toString().trim();

        // Log entry made from the stored device UUID, a constant device name and the OS string.
        BitacoraBean itemBitacora = new BitacoraBean(1,
                App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS());

        userRegisterBean.setIdEmpresa(String.valueOf(1));
        userRegisterBean.setNombre(name);
        userRegisterBean.setApellidos(lastname);
        userRegisterBean.setUsuario(email);
        userRegisterBean.setContrasenia(password);
        userRegisterBean.setNewsletter(true);
        userRegisterBean.setGrupo("ADO");
        userRegisterBean.setIdPais(1);
        userRegisterBean.setBitacora(itemBitacora);
        userRegisterBean.setNewsletter(cbx_promotions.isChecked());

        // The bean is passed whole as an intent extra, so UserRegisterBean must be Serializable or
        // Parcelable for putExtra to accept it.
        intent.putExtra("USER", userRegisterBean);

        startActivity(intent);

        // Runs after startActivity so the values have already been copied into the bean;
        // cleanFields also ticks the promotions box again.
        cleanFields();
        cleanErrors();
    }

    /**
     * Called when the email belongs to an existing user; forwards the server name and the trimmed
     * email to ActRegisterOldUser without clearing the form.
     */
    @Override
    public void responseOldUser(String name) {
        dismissProgress();
        Intent intent = new Intent(this, ActRegisterOldUser.class);
        intent.putExtra(ActRegisterOldUser.USER_NAME, name);
        intent.putExtra(ActRegisterOldUser.USER_EMAIL, et_email.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onErrorMessage(String errorCode) {

    }

    /**
     * Focuses the name field first so the user lands at the top of an empty form.
     */
    private void cleanFields() {
        et_name.requestFocus();
        Objects.requireNonNull(et_name.getText()).clear();
        Objects.requireNonNull(et_lastName.getText()).clear();
        Objects.requireNonNull(et_email.getText()).clear();
        Objects.requireNonNull(et_password.getText()).clear();
        Objects.requireNonNull(et_confirm_password.getText()).clear();
        cbx_promotions.setChecked(true);
    }

    /**
     * Clears the error text and error icon on every field and restores password toggles, which
     * onValidationFailed turns off on fields in error.
     */
    private void cleanErrors() {
        til_name.setError(null);
        til_lastName.setError(null);
        tv_email.setError(null);
        tv_password.setError(null);
        tv_confirm_password.setError(null);
        et_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        et_lastName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        et_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        et_confirm_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        tv_password.setPasswordVisibilityToggleEnabled(true);
        tv_confirm_password.setPasswordVisibilityToggleEnabled(true);

        // Dropped here and added again by onClick, so each validation run has exactly one confirm
        // rule.
        mValidator.removeRules(tv_confirm_password);
    }

    /**
     * Rules for name, last name, email and password; the confirmation rule is added only at submit
     * time because it depends on the password text.
     */
    private void initValidation() {
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        mValidator.put(til_name, new OnlyLettersRule(1, UtilsConstants.PATTERN_NAME, R.string.app_message_invalid_name_lastname));
        mValidator.put(til_lastName, new OnlyLettersRule(1, UtilsConstants.PATTERN_LASTNAME, R.string.app_message_invalid_name_lastname));
        mValidator.put(tv_email, new EmailRule(1, R.string.app_message_invalid_format_email_input));
        mValidator.put(tv_password, new PasswordRule(1,
                R.string.app_message_incorrect_format_new_password));
    }

    /**
     * Shows the server message: for a body such as {"encabezado":{"mensaje":"X"}} the toast says
     * "X", while a non-JSON body or one without those keys is shown as the raw string.
     */
    @Override
    public void onError(String codigo, String responseString) {
        dismissProgress();
        String textMessage = responseString;
        try {
            JSONObject response = new JSONObject(responseString);

            if( response.has("encabezado") ) {
                JSONObject header = response.getJSONObject("encabezado");
                if( header.has("mensaje") ) {
                    textMessage = header.getString("mensaje");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ToastFactory.create(ECustomTypeToast.ERROR, this, textMessage);
    }

    /**
     * Only hides the progress indicator; no message is shown for network failures.
     */
    @Override
    public void onNetworKFailure(int codigoerror) {
        dismissProgress();
    }

    /* <-- VALIDACION REGISTRO --> */

    @Override
    public void onValidationSucceeded() {
        // Only the email, operation, company id 1 and the newsletter choice go to the server here;
        // the other fields are read later in responseVerificationCode.
        String email = et_email.getText().toString().trim();

        RegisterVerificationCode model = new RegisterVerificationCode();
        model.setOperacion("registrar");
        model.setUsuario(email);
        model.setIdEmpresa(1);
        model.setNewsletter(cbx_promotions.isChecked());
        presenter.requestVerificationCode(model);
        showProgress();
    }

    /**
     * Marks each failed field with its collated message and an error icon; the password toggle is
     * turned off so the icon is not hidden by it.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // Rules are attached only to TextInputLayouts, so any other view type is ignored.
            if (view instanceof TextInputLayout) {
                TextInputLayout tv = (TextInputLayout) error.getView();
                tv.setPasswordVisibilityToggleEnabled(false);
                tv.setErrorEnabled(true);
                tv.setError(error.getCollatedErrorMessage(this));

                Objects.requireNonNull(tv.getEditText()).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_icon, 0);
            }
        }
    }

    //OAUTH

    @Override
    public void onSetupCompleted(OMMobileSecurityConfiguration config, OMMobileSecurityException exc) {
        // Once setup returns a configuration, the OAuth authorization endpoint is passed to
        // mayLaunchUrl so the Custom Tab can preload it; a null configuration only hides the
        // progress.
        dismissProgress();
        if(config != null){
            String url = ((OMOICMobileSecurityConfiguration) config).getOAuthAuthorizationEndpoint().toString();
            if(mTabHelper != null)
                mTabHelper.mayLaunchUrl(Uri.parse(url), null, null);
        }
    }

    /**
     * The SDK supplies the page to open under the "external_browser_load_url_key" challenge field,
     * which is opened in a Custom Tab.
     */
    @Override
    public void onAuthenticationChallenge(OMAuthenticationChallenge challenge, OMAuthenticationCompletionHandler handler) {
        String url = (String) challenge.getChallengeFields().get("external_browser_load_url_key");
        openCustomTab(url);
    }

    /**
     * Unbinds the Custom Tabs service only when a helper was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mTabHelper != null) {
            mTabHelper.unbindCustomTabsService(this);
            mTabHelper.onServiceDisconnected();
        }
    }

    private void initBrowserEnvironment() {
        mTabHelper = new CustomTabActivityHelper();
        mTabHelper.bindCustomTabsService(this);
    }

    private void launchLoginPage(String hostName) {
        initBrowserEnvironment();
        showProgress();

        IDCSSDKWrapper.initialize(getApplicationContext(), hostName , OMMobileSecurityConfiguration.BrowserMode.EXTERNAL, EAppBrowserMode.CHROMETAB);
        IDCSSDKWrapper.getInstance().registerUIListener(this);
        IDCSSDKWrapper.getInstance().getOMMSService().setup();
    }

    /**
     * Builds a themed Custom Tab on the helper's session, using the app colors, a hidden URL bar
     * and slide animations, and opens the given URL.
     */
    private void openCustomTab(String url) {
        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        int colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(mTabHelper.getSession());
        builder.setToolbarColor(colorPrimary);
        builder.setSecondaryToolbarColor(colorPrimaryDark);
        builder.setShowTitle(false);
        builder.enableUrlBarHiding();
        builder.setCloseButtonIcon(BitmapFactoryInstrumentation.decodeResource(getResources(), android.R.drawable.arrow_down_float));
        builder.setStartAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        CustomTabActivityHelper.openCustomTab(this, builder.build(), Uri.parse(url), null);
    }

    /**
     * Shows the password format error on the given field and always disables and greys out the
     * register button, whatever the terms state.
     */
    private void validatePass( TextInputLayout form) {
        form.setErrorEnabled(true);
        form.setError(getBaseContext().getResources().getString(R.string.app_message_incorrect_format_new_password));
        mb_register.setEnabled(false);
        mb_register.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.greyishTealOpacity));
    }

    /**
     * Clears the error; the button is enabled again only when `checking` says the terms are
     * accepted, otherwise it stays disabled.
     */
    private void clearErrorPass( TextInputLayout form) {
        form.setError(null);
        form.getEditText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        if( checking ) {
            mb_register.setEnabled(true);
            mb_register.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), R.color.greyishTeal));
        }
    }

    /**
     * Opens the terms or privacy notice URL from the environment endpoints in a fragment without a
     * title.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = eTermsPrivacy -> {
        ConfigData config =App.INSTANCE.getEnvVariables();
        switch (eTermsPrivacy) {
            case TERMS_CONDITIONS:
                String urlTerms = config.getEndPointsBean().getTERMINOSCONDICIONESUSOURL();
                showFragmentNoTitle(urlTerms);
                break;
            case NOTICE_PRIVACY:
                String urlNoticePrivacy = config.getEndPointsBean().getAVISOPRIVACIDADURL();
                showFragmentNoTitle(urlNoticePrivacy);
                break;
        }
    };

    /**
     * Sets the button to match the checkbox, then applies the password pattern once more, so
     * ticking the terms with a bad or empty password still leaves the button disabled.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = bChecked -> {
        int colorTint;
        colorTint = bChecked ? R.color.greyishTeal : R.color.greyishTealOpacity;
        checking = bChecked; //CUANDO EL USUARIO HACE CLIC EN EL CHECK DE ACEPTAR TERMINOS
        mb_register.setEnabled(bChecked);
        mb_register.setBackgroundTintList(ContextCompat.getColorStateList(getBaseContext(), colorTint));
        hideKeyboard(mb_register);
        // An empty password fails the pattern too, so ticking the terms before typing a password
        // shows the format error straight away.
        if (!mPatternAlpha.matcher(tv_password.getEditText().getText().toString()).matches()) {
            validatePass(tv_password);
        }
    };
}
