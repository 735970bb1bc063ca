/*
 * Completes a sign-up. The UserRegisterBean arrives as the USER extra, its getUsuario value is
 * shown, and the typed code is set on it before RegisterPresenter sends it. The success, error and
 * network-failure callbacks each dismiss the progress shown on the tap. The verification-code and
 * old-user callbacks of the shared view interface do nothing on this screen.
 */
package com.alreto.ado.views.activities.registerlogin;

import android.content.Intent;
import android.widget.TextView;

import com.alreto.ado.Interfaces.RegisterInterface;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.Presenters.register.RegisterPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Second step of the sign-up: the customer types the verification code sent to the e-mail, and
 * the account of the extra USER is created with it; then the customer logs in.
 */
public class ActRegisterConfirmation extends BaseActivity implements RegisterInterface.ViewI {

    private UserRegisterBean user;
    private TextInputLayout tv_code;
    private RegisterInterface.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.act_register_confirmation;
    }

    @Override
    protected void initializeView() {
        // A missing USER extra leaves user null, and the next line then throws.
        user = (UserRegisterBean) getIntent().getSerializableExtra("USER");
        ((TextView) findViewById(R.id.tv_confirm_email)).setText(user.getUsuario());
        tv_code = findViewById(R.id.tv_code);
    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.mb_confirm).setOnClickListener(v -> {
            // Spaces around the code are trimmed; an empty code shows the field error and nothing
            // is sent.
            String code = tv_code.getEditText().getText().toString().trim();
            if (code.isEmpty()) {
                tv_code.setError(getString(R.string.act_register_confirmation_empty_code));
                return;
            }
            // Clearing the error removes the message left by an earlier empty attempt.
            tv_code.setError(null);
            user.setCodigoVerificacion(code);
            showProgress();
            presenter.requestRegister(user);
        });
    }

    @Override
    public void responseRegister() {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.SUCCESS, this, R.string.act_register_confirmation_done);
        // After registration the user goes to log in, and this screen closes so back does not
        // return to it.
        startActivity(new Intent(this, ActLogin.class));
        finish();
    }

    @Override
    public void responseVerificationCode(String message) {
    }

    @Override
    public void responseOldUser(String name) {
    }

    @Override
    public void onError(String code, String responseString) {
        dismissProgress();
        // The raw response text is turned into a message by NetworkFetch.messageOf, and the user
        // stays on the screen to retry.
        ToastFactory.create(ECustomTypeToast.ERROR, this, NetworkFetch.messageOf(responseString));
    }

    @Override
    public void onNetworKFailure(int message) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
    }
}
