/*
 * Lets the signed-in customer change the password. The button clears earlier field errors, builds
 * a Saripaar Validator with one rule per field and validates. On success the three texts go out as
 * a ChangePasswordAfiliadoBean through a NetworkFetch call, with a progress overlay shown until
 * any of its three outcomes. On failure each failing field shows its own error. The form sits
 * inside the shared app_bar layout, whose ViewStub is filled with act_password_change before the
 * fields are looked up, so the fields exist only after initializeView.
 */
package com.alreto.ado.views.activities.password;

import android.view.View;
import android.view.ViewStub;

import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.rules.NotEmptyRule;
import com.alreto.ado.core.rules.PasswordConfirmRule;
import com.alreto.ado.core.rules.PasswordRule;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import java.util.List;

import retrofit2.Call;

/**
 * The signed-in customer changes the password: the current one, the new one in the customer format
 * and its confirmation.
 */
public class ActPasswordChange extends BaseActivity implements Validator.ValidationListener {

    /**
     * Each of the three inputs is both a validation target and the source of the text sent to the
     * server.
     */
    private TextInputLayout tv_current_password, tv_new_password, tv_confirm_password;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_password_change_title);
        // The stub must be inflated before the findViewById calls below, because the three fields
        // live in act_password_change and would otherwise not be found.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_password_change);
        stub.inflate();
        tv_current_password = findViewById(R.id.tv_current_password);
        tv_new_password = findViewById(R.id.tv_new_password);
        tv_confirm_password = findViewById(R.id.tv_confirm_password);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void setOnClickListener() {
        findViewById(R.id.mb_change_password).setOnClickListener(v -> {
            // Errors from an earlier attempt are cleared first, because onValidationFailed only
            // sets errors on the fields that fail this time.
            tv_current_password.setError(null);
            tv_new_password.setError(null);
            tv_confirm_password.setError(null);
            // A new Validator is built on each tap so the confirm rule gets the new password's
            // text as typed now; a validator built once would keep comparing against stale text.
            Validator validator = new Validator(this);
            validator.setValidationListener(this);
            validator.put(tv_current_password, new NotEmptyRule(1, R.string.app_message_empty_field));
            validator.put(tv_new_password, new PasswordRule(2, R.string.app_message_incorrect_format_new_password));
            validator.put(tv_confirm_password, new PasswordConfirmRule(3,
                    R.string.app_message_invalid_confirm_new_password_register, text(tv_new_password)));
            validator.validate();
        });
    }

    /**
     * Reads the text of the EditText inside the layout; getEditText returns null when the layout
     * wraps none, and this would then throw.
     */
    private static String text(TextInputLayout field) {
        return field.getEditText().getText().toString();
    }

    @Override
    public void onValidationSucceeded() {
        final ChangePasswordAfiliadoBean change = new ChangePasswordAfiliadoBean();
        // IdEmpresa is always sent as 1, and the user is the e-mail stored in App.mPreferences for
        // the session.
        change.setIdEmpresa(1);
        change.setUsuario(App.mPreferences.getMail());
        change.setContraseniaActual(text(tv_current_password));
        change.setContraseniaNueva(text(tv_new_password));
        change.setContraseniaConfirmacion(text(tv_confirm_password));
        change.setBitacora(new BitacoraBean(1, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE, UtilsDevice.getOS()));
        // The progress shown here is dismissed in each of the three callbacks below, so every
        // outcome closes it.
        showProgress();
        // No method is called on this NetworkFetch after it is built; createCall receives the
        // token and returns the changePassword call for the change built above.
        new NetworkFetch<CommonResponseBean>() {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return BaseServices.getToken(token).changePassword(change);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                dismissProgress();
                // On success the server's header message is shown and the screen closes.
                ToastFactory.create(ECustomTypeToast.SUCCESS, ActPasswordChange.this, response.getEncabezado().getMensaje());
                finish();
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                dismissProgress();
                // The error body is passed through messageOf before it is shown, and the screen
                // stays open so the user can try again.
                ToastFactory.create(ECustomTypeToast.ERROR, ActPasswordChange.this, messageOf(errorMessage));
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                dismissProgress();
                // A network failure carries an int rather than text, so the toast is built from
                // that int.
                ToastFactory.create(ECustomTypeToast.ERROR, ActPasswordChange.this, errorType);
            }
        };
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error's view is one of the three TextInputLayouts registered with put, so the cast
        // holds. getCollatedErrorMessage joins the messages of every rule that failed for that
        // view.
        for (ValidationError error : errors) {
            ((TextInputLayout) error.getView()).setError(error.getCollatedErrorMessage(this));
        }
    }
}
