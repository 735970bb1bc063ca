/*
 * Asks the user to confirm logging out, or to go back to the profile. On confirm it builds a
 * LogoutBean from stored preferences and passes it to LoginPresenter, which calls back into this
 * activity. Every outcome (responseLogout, onError or onNetworKFailure) dismisses the progress
 * shown at the tap. On success it clears the stored calendar user and restarts the app at the
 * splash screen in a fresh task, so no logged-in screen stays on the back stack.
 */
package com.alreto.ado.views.activities.registerlogin;

import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.Interfaces.LoginInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.Presenters.LoginPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.BaseActivity;

public class ActConfirmLogout extends BaseActivity implements View.OnClickListener, LoginInterface.ViewI {

    private MaterialButton mb_logout;
    private TextView tv_backProfile;
    private LoginInterface.Presenter presenter;

    @Override
    protected int getLayoutRes() {
        // app_bar is only the shell with the toolbar; this screen's own content is inflated into
        // its stub in initializeView.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        // The stub has to be inflated before the lookups below, because mb_logut and
        // tv_backProfile exist only inside the inflated act_confirm_logout layout.
        stub.setLayoutResource(R.layout.act_confirm_logout);
        stub.inflate();
        mb_logout = findViewById(R.id.mb_logut);
        tv_backProfile = findViewById(R.id.tv_backProfile);
    }

    @Override
    protected void setOnClickListener() {
        // Both listeners lead to onClick. This needs the fields that initializeView sets, so it
        // must run after it or the calls hit null.
        mb_logout.setOnClickListener(this);
        tv_backProfile.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity as its view, and later calls back responseLogout,
        // onError or onNetworKFailure.
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mb_logut:
                // Progress stays visible until one of the presenter callbacks dismisses it.
                showProgress();
                BitacoraBean bitacoraBean = new BitacoraBean(2, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE,
                        UtilsDevice.getOS());
                LogoutBean logoutBean = new LogoutBean();

                // The company id is fixed at 1 for both branches, which matches the value the
                // affiliate login sends.
                Integer idEmpresa = 1;
                String idUsuario = App.mPreferences.getIdUsuario();
                // A non-zero role sends only company, user id (as usuario), log bean and mail.
                // Role 0 also sends the session id and the refresh token, and uses the mail as
                // usuario with the id in idUsuario.
                if(App.mPreferences.getRol() != 0){
                    String correo = App.mPreferences.getMail();
                    logoutBean.setIdEmpresa(idEmpresa);
                    logoutBean.setUsuario(idUsuario);
                    logoutBean.setBitacora(bitacoraBean);
                    logoutBean.setCorreo(correo);
                    presenter.requestLogout(logoutBean);
                } else {
                    String idSesion = App.mPreferences.getIdSesion();
                    String usuario= App.mPreferences.getMail();
                    String token = App.mPreferences.getrToken();
                    String correo = App.mPreferences.getMail();
                    logoutBean.setIdUsuario(idUsuario);
                    logoutBean.setIdEmpresa(idEmpresa);
                    logoutBean.setIdSesion(idSesion);
                    logoutBean.setUsuario(usuario);
                    logoutBean.setrToken(token);
                    logoutBean.setBitacora(bitacoraBean);
                    logoutBean.setCorreo(correo);
                    presenter.requestLogout(logoutBean);
                }
                break;
            // Going back to the profile just closes this screen and sends nothing to the server.
            case R.id.tv_backProfile:
                finish();
                break;
        }
    }

    @Override
    public void responseLogin() {

    }

    @Override
    public void responseLogout() {
        dismissProgress();
        // Progress is dismissed before navigating, so no dialog is left attached to this activity.
        finishActivitys();
    }

    @Override
    public void onError(String code_error, String message) {
        dismissProgress();
        // The server message is shown unchanged, while network failures below show a string
        // resource instead.
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
    }

    @Override
    public void onNetworKFailure(int resourceIdMessage) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, resourceIdMessage);
        dismissProgress();
    }

    @Override
    public void responseOldUser(String mail) {

    }

    /**
     * finish all activity
     */
    private void finishActivitys(){
        // The stored calendar user is reset to empty so the next session starts without it.
        App.mPreferences.setUserCalendar("");
        Intent intent = new Intent(getApplicationContext(), ActSplashScreen.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task, so back from
        // the splash cannot return to screens from the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
