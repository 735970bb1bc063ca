/*
 * Runs the Mercado Pago payment step. It reads the timer and purchase detail from the launching
 * intent and shows a terms and privacy component. Tapping a link in that component opens the
 * matching URL from the app's endpoint config. Ticking its acceptance box shows the Mercado Pago
 * button and unticking hides it. onResume sends the user back to the splash screen when the
 * session data is gone, and otherwise starts the countdown.
 */
package com.alreto.ado.views.activitys.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.payment.PaymentMethodsBean;
import com.alreto.ado.R;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActSplashScreen;

/**
 * Pago atravez de MercadoPago
 *
 */


public class ActPaymentMercadoPago extends ActPaymentBase implements View.OnClickListener {

    /****************************************
     ***** ENCAPSULATE & GETTERS **********
     ****************************************/
    private ImageButton b_mercadoPago;

    private PaymentMethodsBean mPaymentMethodBean;

    private Bundle bundle;

    private PaymentMethodsBean getPaymentMethodBean() {
        return mPaymentMethodBean;
    }

    private void setPaymentMethodBean(PaymentMethodsBean mPaymentMethodBean) {
        this.mPaymentMethodBean = mPaymentMethodBean;
    }

    private Bundle getBundle() {
        return bundle;
    }

    private void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    private String mTimeTimer;

    private String getTimeTimer() {
        return mTimeTimer;
    }

    private void setTimeTimer(String mTimeTimer) {
        this.mTimeTimer = mTimeTimer;
    }

    /**
     * Each link type opens its endpoint URL from the current environment config in a fragment
     * without a title. Any other value does nothing.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = privacy -> {
        ConfigData mConfigData = App.INSTANCE.getEnvVariables();
        switch (privacy) {
            case TERMS_CONDITIONS:
                showFragmentNoTitle(mConfigData.getEndPointsBean().getTERMINOSCONDICIONESUSOURL());
                break;
            case NOTICE_PRIVACY:
                showFragmentNoTitle(mConfigData.getEndPointsBean().getAVISOPRIVACIDADURL());
                break;
        }
    };

    /**
     * The acceptance state alone controls the button, so it cannot be tapped until the terms are
     * accepted.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = enabled ->
            b_mercadoPago.setVisibility(enabled ? View.VISIBLE : View.GONE);

    @Override
    protected void initPresenter() {
        // No anula nada
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Session data is missing: state is cleared and the splash screen restarts in a new task,
        // skipping configTimer.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent mIntent = new Intent(ActPaymentMercadoPago.this, ActSplashScreen.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            return;
        }
        configTimer();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();

        showLogo(false);

        setUpperHeaderTextViewVisibility(View.GONE);
        // The text is set while the header view stays hidden by the previous call.
        showUpperHeaderTextViewWithText("Paso 4 de 4");
        setToolbarTitle(R.string.frag_payment_mercado_pago_title);

        final ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_payment_mercado_pago);
        stub.inflate();
        super.initializeView();

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);

        // The casts require the app bar to sit in a CoordinatorLayout with an
        // AppBarLayout.Behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                // Returning true lets touch drags move the app bar at all times.
                return true;
            }
        });

        tv_timer = (TextView) findViewById(R.id.tv_timer);
        mb_continue = (MaterialButton) findViewById(R.id.mb_continue);
        b_mercadoPago = (ImageButton) findViewById(R.id.mercadoPagoButton);


        final Bundle bundle = getIntent().getExtras();

        // Without extras the screen cannot show the timer or the purchase detail, so it fails at
        // once.
        if (bundle == null)
            throw new IllegalArgumentException("Not parameters");

        this.setTimeTimer(bundle.getString("TIME_TIMER"));
        super.setPurchaseDetailBean((PurchaseDetailBean) bundle.getParcelable("PURCHASE_DETAIL"));

        final TermsConditionsNoticePrivacy mTermsConditionsNoticePrivacy = (TermsConditionsNoticePrivacy) findViewById(R.id.layout_terms_privacy);
        mTermsConditionsNoticePrivacy.setITermsPrivacy(mITermsPrivacy);
        mTermsConditionsNoticePrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);

        // The timer text is shown exactly as received in TIME_TIMER.
        tv_timer.setText(this.getTimeTimer());
    }


    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        // Clicks on the Mercado Pago button reach onClick, which only forwards to the base class.
        b_mercadoPago.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
