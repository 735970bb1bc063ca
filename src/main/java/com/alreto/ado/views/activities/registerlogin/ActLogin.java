/*
 * Runs the login screen for both email/password and social-network sign-in. initializeView
 * inflates the login layout into a ViewStub, binds the widgets and attaches live validation, so it
 * has to run before initComponents and setOnClickListener, which use those widgets. A valid form
 * goes to LoginPresenter.requestLogin; its success callback, responseLogin, starts a client-data
 * request through GetClientDataPresenter, and that reply either returns RESULT_OK to the caller or
 * opens the splash screen. For social sign-in, a redirect URI that arrives at creation or through
 * onNewIntent supplies a "code" query parameter, which is sent with the network stored in
 * SingletonSN. IDCS SDK callbacks open the external sign-in page in a Custom Tab.
 */
package com.alreto.ado.views.activities.registerlogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.HelperClasses.SingletonSN;
import com.alreto.ado.HelperClasses.chrometabs.CustomTabActivityHelper;
import com.alreto.ado.Interfaces.GetClientDataInterface;
import com.alreto.ado.Interfaces.LoginInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.clientData.ClientDataRequestBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.login.socialnetwork.LoginSocialNetwork;
import com.alreto.ado.Presenters.GetClientDataPresenter;
import com.alreto.ado.Presenters.LoginPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.Utils.enums.ESocialNetworks;
import com.alreto.ado.Utils.socialnetwork.IDCSSDKWrapper;
import com.alreto.ado.Utils.socialnetwork.ServiceCallListener;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.components.edittext.EmailTextInputEditText;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.EmailRule;
import com.alreto.ado.core.rules.PasswordRule;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.ActRegisterOldUser;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.password.ActRecoveryPassword;
import com.alreto.ado.views.activities.registerlogin.api.LoginCustomBean;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import oracle.idm.mobile.OMMobileSecurityException;
import oracle.idm.mobile.auth.OMAuthenticationChallenge;
import oracle.idm.mobile.auth.OMAuthenticationCompletionHandler;
import oracle.idm.mobile.configuration.OMMobileSecurityConfiguration;
import oracle.idm.mobile.configuration.OMOICMobileSecurityConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters, as the click handler for the form links and button, and
 * as the IDCS UI listener, registered elsewhere and removed in onStop.
 */
public class ActLogin extends BaseActivity implements LoginInterface.ViewI, GetClientDataInterface.ViewI,
        View.OnClickListener, ServiceCallListener {

    /**
     * Intent extra key. If any extras are present, the register link is hidden, and the int stored
     * under this key decides where a successful login goes.
     */
    public static final String LOGIN_FROM = "LOGIN_FROM";

    /**
     * Compared with mFromLogin. When the extra equals 2, a successful login sets RESULT_OK and
     * finishes instead of opening the splash screen.
     */
    public static final int FROM_RUNS = 2;
    public static final int RESULT_CODE_LOGIN = 2;

    //region Members
    private FirebaseAnalytics firebaseAnalytics;
    private MaterialButton mb_login;
    private LinearLayout lin_register;
    private TextInputLayout tv_email;
    private EmailTextInputEditText et_email;
    private TextInputLayout tv_password;
    private TextInputEditText et_password;
    private TextView tv_forget_password, tv_register, tv_sync;
    private LinearLayout lytCircleBullet;
    private LoginInterface.Presenter loginPresenter;
    private GetClientDataInterface.Presenter getClientDataInterfacePresenter;

    private String currentEmailString, currentPasswordString;
    /**
     * Stays 0 when the activity has no extras, or when the extras lack LOGIN_FROM, because
     * Bundle.getInt defaults to 0. Any value other than FROM_RUNS leads to the splash screen.
     */
    private int mFromLogin;

    private EmailRule emailRule;
    private PasswordRule passwordRule;

    private ViewStub viewStub;
    private AppBarLayout appbar;

    private ImageView close_icon;

    /**
     * Must be set from SingletonSN before configSocialNetwork runs, because its name() is sent as
     * the login group.
     */
    private ESocialNetworks mESocialNetworks;
    /**
     * Can be null, so openCustomTab, onSetupCompleted and onDestroy each check it before use.
     */
    protected CustomTabActivityHelper mTabHelper;

    private TextView suggestionTextView;
    private ImageView icon1, icon2, icon3, icon4, icon5, icon6;
    private TextView caption1, caption2, caption3, caption4, caption5, caption6;
    /**
     * Request code for the recovery screen opened in sync mode. A RESULT_OK coming back with this
     * code closes the login screen too.
     */
    private static final int SYNC_CODE = 100;
    //endregion

    public ESocialNetworks getESocialNetworks() {
        return mESocialNetworks;
    }

    public void setESocialNetworks(ESocialNetworks pESocialNetworks) {
        mESocialNetworks = pESocialNetworks;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes this activity as the SDK's UI listener while it is not visible. The wrapper
        // instance is checked because getInstance can return null here.
        if (IDCSSDKWrapper.getInstance() != null) {
            IDCSSDKWrapper.getInstance().unregisterUIListener(this);
        }
        // Stops the pulse animation that onStart attaches each time the screen becomes visible.
        lytCircleBullet.clearAnimation();

    }

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbar();
        showLogo(true);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_login_title);

        Bundle extras = getIntent().getExtras();

        // Hides the shared header app bar before the login content is inflated beneath it.
        hideAppBar();

        ConfigData configData = App.INSTANCE.getEnvVariables();
        viewStub = findViewById(R.id.stub);
        // The login layout only exists after this inflate, so every findViewById for login widgets
        // below depends on it running first.
        viewStub.setLayoutResource(R.layout.act_login);
        viewStub.inflate();

        activateToolbarWithHomeEnabled();

        mb_login = findViewById(R.id.mb_login);
        lin_register = findViewById(R.id.lin_register);

        tv_email = findViewById(R.id.tv_email);
        et_email = findViewById(R.id.et_email);
        emailRule = new EmailRule(this);
        tv_password = findViewById(R.id.tv_password);
        et_password = findViewById(R.id.et_password);
        passwordRule = new PasswordRule(this);
        tv_forget_password = findViewById(R.id.tv_forget_password);
        tv_register = findViewById(R.id.tv_register);
        close_icon = findViewById(R.id.close_icon);
        tv_sync = findViewById(R.id.tv_sync1);
        lytCircleBullet = findViewById(R.id.circle_bullet);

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

        icon6 = findViewById(R.id.icon6);
        caption6 = findViewById(R.id.caption6);


        // The suggestion text is hidden only when the flag is present and is not exactly "TRUE".
        // For example, "FALSE" hides it, while a null flag leaves it visible.
        if (configData.getMessagesBean().getACTIVAR_MENSAJE_LOGIN() != null
                && !configData.getMessagesBean().getACTIVAR_MENSAJE_LOGIN().equals("TRUE"))
            suggestionTextView.setVisibility(View.GONE);

        et_email.setAllowSpaces(true);
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //When the user enter an invalid value
                String status = emailRule.isValid(et_email.getText().toString());
                if (status.equals(EmailRule.BAD_FORMAT)) {
                    tv_email.setErrorEnabled(true);
                    tv_email.setError("Ingresa el correo electrónico en el formato correcto.");
                } else if (status.equals("VALID_FIELD")) {
                    tv_email.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // not used
            }
        });

        et_email.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                // code to execute when EditText loses focus
                String status = emailRule.isValidByLosingFocus(et_email.getText().toString());
                if (status.equals(EmailRule.BAD_FORMAT)) {
                    tv_email.setErrorEnabled(true);
                    tv_email.setError("Ingresa el correo electrónico en el formato correcto.");
                } else if (status.equals("VALID_FIELD")) {
                    tv_email.setErrorEnabled(false);
                }
            }
        });

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is cleared on every keystroke, so the space error is the only one that
                // can show while typing. Length and format errors appear only on blur or on
                // submit.
                tv_password.setErrorEnabled(false);
                //When the user enter an invalid value
                String status = passwordRule.isValid(s.toString());
                if (status.equals("HAS_SPACES")) {
                    tv_password.setErrorEnabled(true);
                    tv_password.setError("La contraseña no debe tener espacios.");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // A second watcher on the same field. Both watchers fire, and this one turns the password
        // visibility toggle back on after every edit.
        et_password.addTextChangedListener(new HelperTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tv_password.setPasswordVisibilityToggleEnabled(true);
            }
        });

        et_password.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                //When the user loses focus of the EditText
                String status = passwordRule.isValid(et_password.getText().toString());
                // On blur, spaces are checked before length. A password with spaces and fewer than
                // 8 characters shows only the space message, and BAD_FORMAT is reported only by
                // validateFields.
                if (status.equals("HAS_SPACES")) {
                    tv_password.setErrorEnabled(true);
                    tv_password.setError("La contraseña no debe tener espacios.");
                } else if (status.equals("SHORT_INPUT")) {
                    tv_password.setErrorEnabled(true);
                    tv_password.setError("La contraseña debe tener al menos 8 caracteres.");
                } else if (status.equals("VALID_FIELD")) {
                    tv_password.setErrorEnabled(false);
                }
            }
        });

        close_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (extras != null) {
            // Register is hidden whenever any extras exist, even when LOGIN_FROM is missing and
            // mFromLogin stays 0.
            mFromLogin = extras.getInt(LOGIN_FROM);
            //Hide register option whenever Login is opened with extras
            lin_register.setVisibility(View.GONE);
        } else
            lin_register.setVisibility(View.VISIBLE);

        setupSyncLink();

    }

    private void setupSyncLink() {
        String signUp = getResources().getString(R.string.act_login_sync_label);
        // Braces in the string resource mark the linked words. For example, "Sync {here}" becomes
        // "Sync <a ...><b>here</b></a>", and the href is never opened because makeLinkClickable
        // replaces its span.
        signUp = signUp.replace("{", "<a href=\"www.someplace.com\"><b>");
        signUp = signUp.replace("}", "</b></a>");

        setTextViewHTML(tv_sync, signUp);
    }

    /**
     * Swaps a URLSpan for a ClickableSpan over the same range and with the same flags, so tapping
     * the text opens the recovery screen in sync mode instead of following the URL.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActLogin.this, ActRecoveryPassword.class);
                intent.putExtra("FOR_SYNC", true);
                ActLogin.this.startActivityForResult(intent, SYNC_CODE);
            }
        };
        // The range and flags are read from the old span before it is removed, because they cannot
        // be looked up once it is gone.
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setTextViewHTML(TextView text, String html) {
        // Html.fromHtml turns each anchor into a URLSpan. Every span found is rewired, and
        // LinkMovementMethod is what makes the spans receive taps.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pulse repeats without end and is attached again on every onStart, pairing with the
        // clearAnimation call in onStop.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_alpha);
        animation.setRepeatCount(Animation.INFINITE);
        lytCircleBullet.setAnimation(animation);
    }

    protected void hideAppBar() {
        // The header may be absent from the current layout, in which case nothing is hidden.
        appbar = findViewById(R.id.header_appbar_layout);
        if (appbar != null) appbar.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        loginPresenter = new LoginPresenter(this);
        getClientDataInterfacePresenter = new GetClientDataPresenter(this);

    }

    @Override
    protected void initComponents() {

        // When the activity is launched by a redirect URI, the stored social network and the URI's
        // "code" parameter start a social login right away.
        if (getIntent().getData() != null) {
            setESocialNetworks(SingletonSN.getInstance().getESocialNetworks());
            configSocialNetwork(getIntent().getData().getQueryParameter("code"));
        }

        // Each icon URL is plain concatenation of this base and a relative path with no separator
        // added, so either the base or the path has to carry the slash.
        String occAdmin = App.INSTANCE.getEnvVariables().getEndPointsBean().getOCCADMINURL();
        // The remote texts and icons are applied only when login assets were loaded earlier.
        // Otherwise the layout's own contents stay.
        if (SingletonHelper.getLoginAssetsResponseBean() != null) {
            LoginCustomBean loginCustomBean = SingletonHelper.getLoginAssetsResponseBean().getLoginLocaleDataBean()
                    .getLoginCustomBean();

            String suggestionLabel = loginCustomBean.getMobileLoginSubtitle();
            suggestionTextView.setText(suggestionLabel);

            String icon1Url = occAdmin + loginCustomBean.getMobileIcon1();
            Picasso.get().load(icon1Url).into(icon1);
            caption1.setText(loginCustomBean.getMobileCaption1());

            String icon2Url = occAdmin + loginCustomBean.getMobileIcon2();
            Picasso.get().load(icon2Url).into(icon2);
            caption2.setText(loginCustomBean.getMobileCaption2());

            String icon3Url = occAdmin + loginCustomBean.getMobileIcon3();
            Picasso.get().load(icon3Url).into(icon3);
            caption3.setText(loginCustomBean.getMobileCaption3());

            String icon4Url = occAdmin + loginCustomBean.getMobileIcon4();
            Picasso.get().load(icon4Url).into(icon4);
            caption4.setText(loginCustomBean.getMobileCaption4());

            String icon5Url = occAdmin + loginCustomBean.getMobileIcon5();
            Picasso.get().load(icon5Url).into(icon5);
            caption5.setText(loginCustomBean.getMobileCaption5());

            String icon6Url = occAdmin + loginCustomBean.getMobileIcon6();
            Picasso.get().load(icon6Url).into(icon6);
            caption6.setText(loginCustomBean.getMobileCaption6());
        }

    }

    @Override
    protected void setOnClickListener() {
        tv_register.setOnClickListener(this);
        mb_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        // Taps on the sync link itself are handled by the ClickableSpan that setTextViewHTML
        // installs.
        tv_sync.setOnClickListener(this);
    }

    public void requestLogin() {
        // The credential login passes 2 as the first BitacoraBean argument, where
        // configSocialNetwork passes 1.
        BitacoraBean bitacoraBean = new BitacoraBean(2, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());
        UserRegisterBean userRegisterBean = new UserRegisterBean();
        String email = et_email.getText().toString();
        String password = et_password.getText().toString();

        // The company id is sent as the string "1".
        userRegisterBean.setIdEmpresa(String.valueOf(1));//hardcoded
        userRegisterBean.setUsuario(email);
        userRegisterBean.setContrasenia(password);
        userRegisterBean.setBitacora(bitacoraBean);

        // The progress shown here stays up through the client-data request. It is dismissed in
        // responseObtenerDatosCliente, responseOldUser, onError or onNetworKFailure.
        showProgress();
        loginPresenter.requestLogin(userRegisterBean);
    }

    @Override
    public void responseLogin() {
        // The email is read again from the field at callback time, so it is the current text
        // rather than the value captured in requestLogin.
        String strEmail = tv_email.getEditText().getText().toString();

        ClientDataRequestBean clientDataRequestBean = new ClientDataRequestBean();
        clientDataRequestBean.setClientEmail(strEmail);

        getClientDataInterfacePresenter.requestObtenerDatosCliente(clientDataRequestBean);
    }

    @Override
    public void responseObtenerDatosCliente(String userId) {
        dismissProgress();

        firebaseAnalytics.setUserId(userId);

        //To identify if we come from any screen or from Home
        if (mFromLogin == FROM_RUNS) {
            setResult(RESULT_OK, new Intent());
            cleanFields();
            cleanErrors();
            finish();
        } else {
            startActivity(new Intent(this, ActSplashScreen.class));
            cleanFields();
            cleanErrors();
            finish();
        }

        // finish() does not end this method, so the login analytics event is still logged after
        // either branch.
        Bundle bundle = new Bundle();
        bundle.putString("method", "Registrado");
        firebaseAnalytics.logEvent("login", bundle);
    }

    @Override
    public void responseLogout() {

    }

    @Override
    public void responseOldUser(String userName) {
        dismissProgress();

        Intent intent = new Intent(this, ActRegisterOldUser.class);
        intent.putExtra(ActRegisterOldUser.USER_NAME, userName);
        // The email is trimmed before it is handed to the old-user registration screen. The login
        // screen stays open behind it.
        intent.putExtra(ActRegisterOldUser.USER_EMAIL, et_email.getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Forgotten password keeps the login screen on the stack, register replaces it, and
            // the login button validates before sending anything.
            case R.id.tv_forget_password:
                startActivity(new Intent(ActLogin.this, ActRecoveryPassword.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(ActLogin.this, ActRegister.class));
                finish();
                break;
            case R.id.mb_login:
                validateFields();
                break;
        }
    }

    @Override
    public void onErrorMessage(String error) {

    }

    @Override
    public void onError(String codeError, String descError) {
        dismissProgress();

        try {
            // descError may be a JSON body. For example, {"encabezado":{"mensaje":"X"}} becomes
            // "X". If parsing fails, the raw text is kept.
            JSONObject jsonObject = new JSONObject(descError);

            if (jsonObject.has("encabezado")) {
                jsonObject = jsonObject.getJSONObject("encabezado");
                if (jsonObject.has("mensaje")) {
                    descError = jsonObject.getString("mensaje");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Two exact server messages are replaced with the texts shown to the user. Any other
        // message is shown unchanged.
        if (descError.equals("El correo electrÃ³nico no existe en el registro. Intenta con uno mÃ¡s.")) {
            descError = "El correo electrónico no existe en el registro. Intenta con uno más.";
        } else if (descError.equals("El usuario y contraseña son incorrectos. Por favor, ingresa los datos una vez más.")) {
            descError = "Usuario o contraseña no coinciden. Por favor, ingresa de manera correcta los datos solicitados.";
        }

        ToastFactory.create(ECustomTypeToast.ERROR, this, descError);

    }

    @Override
    public void onNetworKFailure(int resources) {

        dismissProgress();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    public void onAuthenticationChallenge(OMAuthenticationChallenge omAuthenticationChallenge,
                                          OMAuthenticationCompletionHandler omAuthenticationCompletionHandler) {
        // The challenge carries the sign-in page URL under this key, and that URL is opened in a
        // Custom Tab.
        openCustomTab((String) omAuthenticationChallenge.getChallengeFields().get("external_browser_load_url_key"));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri redirectUriFromIntent = intent.getData();
        setESocialNetworks(SingletonSN.getInstance().getESocialNetworks());
        // The redirect URI has to be present. An intent without data makes requireNonNull throw a
        // NullPointerException.
        configSocialNetwork(Objects.requireNonNull(redirectUriFromIntent).getQueryParameter("code"));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the recovery screen opened from the sync link returns RESULT_OK, the login screen
        // closes as well.
        if (requestCode == SYNC_CODE && resultCode == RESULT_OK)
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //CustomTab release
        if (mTabHelper != null) {
            // Unbinds the Custom Tabs service connection that the helper holds, once the activity
            // is destroyed.
            mTabHelper.unbindCustomTabsService(this);
            mTabHelper.onServiceDisconnected();
        }
    }

    @Override
    public void onSetupCompleted(OMMobileSecurityConfiguration configuration,
                                 OMMobileSecurityException mobileSecurityException) {
        dismissProgress();
        //Warm up the Custom Tab with the authorization endpoint
        if (configuration != null) {
            // The cast expects an OIC configuration. Any other configuration type would throw
            // ClassCastException.
            OMOICMobileSecurityConfiguration config = (OMOICMobileSecurityConfiguration) configuration;
            String preflightURL = config.getOAuthAuthorizationEndpoint().toString();

            // Warming up the authorization endpoint lets the Custom Tab opened later by
            // onAuthenticationChallenge load faster.
            if (mTabHelper != null)
                mTabHelper.mayLaunchUrl(Uri.parse(preflightURL), null, null);
        }
    }

    private void configSocialNetwork(String idToken) {

        // The parameter named idToken receives the redirect's "code" value. getESocialNetworks()
        // must already be set, or name() throws.
        BitacoraBean bitacoraBean = new BitacoraBean(1, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());
        LoginSocialNetwork loginSocialNetwork = new LoginSocialNetwork();
        loginSocialNetwork.setIdEmpresa(1); //hardcode
        loginSocialNetwork.setBitacora(bitacoraBean);
        loginSocialNetwork.setGrupo(getESocialNetworks().name());
        loginSocialNetwork.setcToken(idToken);

        showProgress();
        loginPresenter.requestLoginSN(loginSocialNetwork);
    }

    private void openCustomTab(String url) {

        int colorPrimary = getResources().getColor(R.color.colorPrimary);
        int colorPrimaryDark = getResources().getColor(R.color.colorPrimaryDark);

        //Launch Custom Tab
        CustomTabsIntent.Builder builder =
                new CustomTabsIntent.Builder(mTabHelper != null ? mTabHelper.getSession() : null);

        builder.setToolbarColor(colorPrimary);
        builder.setSecondaryToolbarColor(colorPrimaryDark);
        builder.setShowTitle(true);
        builder.enableUrlBarHiding();
        builder.setCloseButtonIcon(BitmapFactoryInstrumentation.decodeResource(getResources(), android.R.drawable.arrow_down_float));
        // The same slide pair is used for both entering and leaving the tab.
        builder.setStartAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        CustomTabsIntent customTabsIntent = builder.build();
        Uri uri = Uri.parse(url);

        //Do not set callback for IDCS
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, uri, null);
    }

    private void cleanFields() {
        // Clears the editable text in place. requireNonNull throws if a field has no editable.
        Objects.requireNonNull(et_email.getText()).clear();
        Objects.requireNonNull(et_password.getText()).clear();
    }

    private void cleanErrors() {
        tv_email.setError(null);
        tv_password.setError(null);
        // Zeros remove any compound drawables on all four sides of both fields.
        et_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        et_password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tv_password.setPasswordVisibilityToggleEnabled(true);
    }

    private void validateFields() {
        String strEmail = tv_email.getEditText().getText().toString();
        if (strEmail.endsWith(".")) {
            strEmail = strEmail.substring(0, strEmail.length() - 1);
            tv_email.getEditText().setText(strEmail);
        }

        String statusEmail = emailRule.isValid(strEmail);
        String statusPassword = passwordRule.isValid(tv_password.getEditText().getText().toString());

        // Order of checks: both fields empty, email empty, password empty, email format, then
        // password spaces, length and format. Only the first match is shown, and requestLogin runs
        // only when none match.
        if (statusEmail.equals(EmailRule.EMPTY_FIELD) && statusPassword.equals("EMPTY_FIELD")) {
            tv_email.setErrorEnabled(true);
            tv_email.setError("Para continuar, ingresa el campo requerido.");

            tv_password.setErrorEnabled(true);
            tv_password.setError("Para continuar, ingresa el campo requerido.");

        } else if (statusEmail.equals(EmailRule.EMPTY_FIELD)) {
            tv_email.setErrorEnabled(true);
            tv_email.setError("Para continuar, ingresa el campo requerido.");
        } else if (statusPassword.equals("EMPTY_FIELD")) {
            tv_password.setErrorEnabled(true);
            tv_password.setError("Para continuar, ingresa el campo requerido.");

            //If one of the fields is bad formatted, report only the first one
        } else if (statusEmail.equals(EmailRule.BAD_FORMAT)) {
            tv_email.setErrorEnabled(true);
            tv_email.setError("Ingresa el correo electrónico en el formato correcto.");
        } else if (statusPassword.equals("HAS_SPACES")) {
            tv_password.setErrorEnabled(true);
            tv_password.setError("La contraseña no debe tener espacios.");
        } else if (statusPassword.equals("SHORT_INPUT")) {
            tv_password.setErrorEnabled(true);
            tv_password.setError("La contraseña debe tener al menos 8 caracteres.");
        } else if (statusPassword.equals("BAD_FORMAT")) {
            tv_password.setErrorEnabled(true);
            tv_password.setError("La contraseña debe ser alfanumérica, mínimo de 8 caracteres y contener al menos una mayúscula.");
        } else {
            requestLogin();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is set after super.onBackPressed, which normally finishes the activity, so the
        // flag still reaches whichever screen resumes.
        SingletonHelper.setComeFromLogin(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like back, including setting the come-from-login flag.
        onBackPressed();
        return true;
    }
}
