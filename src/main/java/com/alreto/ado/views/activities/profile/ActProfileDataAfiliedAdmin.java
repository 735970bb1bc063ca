/*
 * Shows the affiliate administrator's account number, name, last name and affiliated mail from the
 * stored preferences, and fetches the account balance from a service. initializeView obtains
 * FirebaseAnalytics first, inflates the layout into the app_bar stub, fills the fields and then
 * calls getAffiliateBalance. That method shows a progress indicator and hands an
 * AffiliateBalancePresenter a request built by getAffiliateInfo, together with an anonymous
 * callback. On success the callback logs an analytics event and shows the formatted balance. On a
 * service error or network failure it shows an error text in a grey color instead, and each
 * callback path ends by dismissing the progress.
 */
package com.alreto.ado.views.activities.profile;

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
import com.alreto.ado.views.activities.BaseActivity;

/**
 * Clase para mostar la Informacion del usuario administrador de Afiliado
 */
public class ActProfileDataAfiliedAdmin extends BaseActivity {
    //Determinar inicio de variables
    private TextView tv_numero_cuenta;
    private TextView tv_name;
    private TextView tv_lastname;
    private TextView tv_mail;
    private TextView txt_label;
    private TextView balanceValue;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Metodo initializeView
     */
    @Override
    protected void initializeView() {

        // Obtained before anything else because the balance callback and onResume both use this
        // field.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //Activar flecha atras y determinar los titulos a mostrar en el header de la actividad
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_profile_label_title_header);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_profile_data_afilied_admin);
        stub.inflate();

        tv_numero_cuenta = findViewById(R.id.tv_numero_cuenta);
        tv_name = findViewById(R.id.tv_name);
        tv_lastname = findViewById(R.id.tv_lastname);
        tv_mail = findViewById(R.id.tv_mail);
        txt_label = findViewById(R.id.txt_label);
        balanceValue = findViewById(R.id.balanceValue);

        String label = txt_label.getText().toString();
        txt_label.setText(label);
        // The account number is numeric in preferences, so it is converted to text here, and the
        // same value is logged as a long on success.
        tv_numero_cuenta.setText(String.valueOf(App.mPreferences.getNumAccount()));
        tv_name.setText(App.mPreferences.getName());
        tv_lastname.setText(App.mPreferences.getLastName());
        tv_mail.setText(App.mPreferences.getAffiliatedMail());

        getAffiliateBalance();

    }
/**
     * Metodo para obtener el saldo disponible de una cuenta
     */
    public void getAffiliateBalance(){
        showProgress();
        new AffiliateBalancePresenter(new AffiliateBalance.ViewI() {
            @Override
            public void resultBalance(AffiliateResponseBean response) {

                // A saldo that is null or not a number throws here, before the progress indicator
                // is dismissed.
                Double result = Double.parseDouble(response.getSaldo());
                Bundle bundle = new Bundle();
                // The event name comes from a string resource, and the bundle pairs the account
                // number with the parsed balance.
                bundle.putLong("account_number", App.mPreferences.getNumAccount());
                bundle.putDouble("balance_query", result);
                firebaseAnalytics.logEvent(getString(R.string.firebase_event_afiliado), bundle);
                // Formats with grouping and two decimals, keeping both separators.
                // For example, 1234.5 becomes "1,234.50" under a locale using
                // ',' and '.'. The format uses the default locale.
                String newFormat = (String.format("%,.2f", result)).trim();
                balanceValue.setText(newFormat);
                dismissProgress();
            }

            @Override
            public void onError(String tag, String message) {

                // onError and onNetworKFailure handle failure the same way, and neither the tag,
                // the message nor the response code is shown.
                String newText =getResources().getString(R.string.act_profile_data_afilied_admin_balance_error);
                balanceValue.setText(newText);
                balanceValue.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreyBlue));
                dismissProgress();
            }

            @Override
            public void onNetworKFailure(int responseCode) {

                String newText =getResources().getString(R.string.act_profile_data_afilied_admin_balance_error);
                balanceValue.setText(newText);
                balanceValue.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.lightGreyBlue));
                dismissProgress();
            }
        }).requestBalance(getAffiliateInfo());
    }
/**
     * Metodo para rellenar AffiliateBean object to provide to the service
     * @return AffiliateBean
     */
    private AffiliateBean getAffiliateInfo() {

        AffiliateBean affiliateBean = new AffiliateBean();

        // The log record pairs the stored device uuid with the device name constant and the
        // operating system from UtilsDevice.
        BitacoraBean bitacoraBean = new BitacoraBean(

                1,
                App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS()
        );

        //Afiliado
        int idEmpresa = 1;
        // This point-of-sale id is fixed in code, while the affiliate's own point of sale comes
        // from preferences just below.
        int puntoVentaAfiliado = 5698;

        affiliateBean.setIdEmpresa(idEmpresa);
        // All account fields are read from preferences at call time, so the request reflects the
        // current session.
        affiliateBean.setUsuario(App.mPreferences.getIdUsuario());
        affiliateBean.setRol(App.mPreferences.getRol());
        affiliateBean.setNumeroCuenta(App.mPreferences.getNumAccount());
        affiliateBean.setIdCuentaAfiliacion(App.mPreferences.getIdAccountAffiliation());
        affiliateBean.setIdPuntoVenta(puntoVentaAfiliado);
        affiliateBean.setIdPuntoVentaAfiliado(App.mPreferences.getIdPointSale());
        affiliateBean.setIdUsuarioAfiliado(App.mPreferences.getIdUserAffiliated());

        affiliateBean.setBitacora(bitacoraBean);

        return affiliateBean;
    }

    /**
     * Metodo initPresenter
     */
    @Override
    protected void initPresenter() {

    }

    /**
     * Metodo setOnClickListener
     */
    @Override
    protected void setOnClickListener() {
        //No se requiere eventos on click
    }

    /**
     * Metodo  initComponents
     */
    @Override
    protected void initComponents() {
        //No se requeiren componentes
    }

    /**
     * Metodo getLayoutRes
     *
     * @return layout app_bar
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from reporting the screen name is ignored, so analytics cannot stop the
        // activity from resuming.
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityProfileDataAdmin), this.getClass().getSimpleName());

        } catch (Exception e) {
        }
    }
}
