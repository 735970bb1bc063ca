/*
 * Shows the stored account number, name, last name and affiliate mail, and fetches the affiliate's
 * balance. initializeView inflates the form, fills it from preferences and calls
 * getAffiliateBalance, which opens a progress, builds the request with getAffiliateInfo and hands
 * it to a presenter whose callbacks are an anonymous view. A successful result logs an analytics
 * event with the account number and balance and shows the formatted amount; an error or network
 * failure shows a fixed error text in a lighter colour. Each of the three callbacks closes the
 * progress.
 */
package com.alreto.ado.views.activitys.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Interfaces.AffiliateBalance;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.Presenters.AffiliateBalancePresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.BaseActivity;

public class ActProfileDataAfiliedAdmin extends BaseActivity {

    private TextView tv_numero_cuenta, tv_name, tv_lastname, tv_mail, txt_label, balanceValue;
    private FirebaseAnalytics firebaseAnalytics;


    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void setOnClickListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initializeView() {
        // Obtained first because the balance callback and onResume both use it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_profile_label_title_header);

        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_profile_data_afilied_admin);
        stub.inflate();

        this.tv_numero_cuenta = findViewById(R.id.tv_numero_cuenta);
        this.tv_name = findViewById(R.id.tv_name);
        this.tv_lastname = findViewById(R.id.tv_lastname);
        this.tv_mail = findViewById(R.id.tv_mail);
        this.txt_label = findViewById(R.id.txt_label);
        this.balanceValue = findViewById(R.id.balanceValue);

        this.txt_label.setText(this.txt_label.getText().toString());
        this.tv_numero_cuenta.setText(String.valueOf(App.mPreferences.getNumAccount()));
        this.tv_name.setText(App.mPreferences.getName());
        this.tv_lastname.setText(App.mPreferences.getLastName());
        // The mail shown is the stored affiliate mail, not the one returned by getMail.
        this.tv_mail.setText(App.mPreferences.getAffiliatedMail());

        getAffiliateBalance();
    }

    public void getAffiliateBalance() {
        showProgress();
        // The presenter is local and created anew on each call; its only link back to the screen
        // is this anonymous view.
        AffiliateBalancePresenter presenter = new AffiliateBalancePresenter(new AffiliateBalance.ViewI() {

            @Override
            public void resultBalance(AffiliateResponseBean responseBean) {
                Bundle bundle = null;
                Double balance;
                // The balance text is parsed so it can be logged as a double and reformatted
                // below.
                balance = Double.parseDouble(responseBean.getSaldo());

                bundle = new Bundle();
                bundle.putLong("account_number", App.mPreferences.getNumAccount());
                bundle.putDouble("balance_query", balance);
                firebaseAnalytics.logEvent(getString(R.string.firebase_event_afiliado), bundle);

                // Grouping and two decimals are applied. With comma grouping and a dot decimal,
                // 1234.5 gives "1,234.50". String.format follows the default locale.
                String balanceString = String.format("%,.2f", balance).trim();
                balanceValue.setText(balanceString);

                dismissProgress();
            }

            @Override
            public void onError(String status, String msg) {

                // Error and network failure are handled the same way: the error text replaces the
                // balance and is greyed out.
                balanceValue.setText(getResources().getString(R.string.act_profile_data_afilied_admin_balance_error));
                balanceValue.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreyBlue));
                dismissProgress();
            }

            @Override
            public void onNetworKFailure(int errorConnection) {

                balanceValue.setText(getResources().getString(R.string.act_profile_data_afilied_admin_balance_error));
                balanceValue.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreyBlue));
                dismissProgress();
            }
        });
        // getAffiliateInfo reads preferences at call time, so each call sends the values stored at
        // that moment.
        presenter.requestBalance(getAffiliateInfo());
    }

    /*------------- Creación de objeto Afiliado -------------*/
    private AffiliateBean getAffiliateInfo() {

        // Built from preferences plus fixed values: company id 1, point of sale 5698 and the first
        // BitacoraBean argument; the log entry also carries the stored uuid, device name and OS.
        AffiliateBean affiliatedBean = new AffiliateBean();
        BitacoraBean bitacora = new BitacoraBean(1, App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE, UtilsDevice.getOS());

        affiliatedBean.setIdEmpresa(1);
        affiliatedBean.setUsuario(App.mPreferences.getIdUsuario());
        affiliatedBean.setRol(App.mPreferences.getRol());
        affiliatedBean.setNumeroCuenta(App.mPreferences.getNumAccount());
        affiliatedBean.setIdCuentaAfiliacion(App.mPreferences.getIdAccountAffiliation());
        affiliatedBean.setIdPuntoVenta(5698);
        affiliatedBean.setIdPuntoVentaAfiliado(App.mPreferences.getIdPointSale());
        affiliatedBean.setIdUsuarioAfiliado(App.mPreferences.getIdUserAffiliated());
        affiliatedBean.setBitacora(bitacora);

        return affiliatedBean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception while reporting the screen is ignored, so resuming continues.
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityProfileDataAdmin), this.getClass().getSimpleName());
        } catch (Exception e) {
        }
    }
}
