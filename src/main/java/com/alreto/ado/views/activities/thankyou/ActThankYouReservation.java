/*
 * Shows the confirmation screen after a reservation and logs it as a purchase. The reservation
 * number and purchase detail arrive as intent extras, and the content layout is inflated into the
 * toolbar layout's ViewStub. initComponents fills in the mail and number, hides the registration
 * block for logged-in users and sends the analytics event. It uses views bound in initializeView,
 * so it must run after it. Every exit except the help link goes through finishActivitys, which
 * resets shared purchase state and restarts the main screen as a fresh task.
 */
package com.alreto.ado.views.activities.thankyou;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.R;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActHello;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.registerlogin.ActRegister;

public class ActThankYouReservation extends BaseActivity implements View.OnClickListener {

    // Analytics
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Intent extra key under which the caller passes the reservation number string shown on
     * screen.
     */
    public static final String NUMBER_RESERVATION = "NUMBER_RESERVATION";

    private String mNumberReservation;
    private TextView lbl_ticket_send;
    private TextView lbl_number_reservation;
    private TextView mb_init;
    private LinearLayout lin_content_registration;
    private TextView lbl_help_hello;
    private PurchaseDetailBean mPurchaseDetail;
    private TextView tv_thankyou_register;
    private LinearLayout llGoToRegisterTip;
    private TextView lblGoToRegister;

    @Override
    protected int getLayoutRes() {
        // Only the generic toolbar layout is returned; the screen's own content is inflated later
        // into this layout's ViewStub.
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbar();
        showLogo(true);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.frag_trankyou_reservation_title);

        Bundle args = getIntent().getExtras();

        // An intent with no extras at all is rejected. A missing NUMBER_RESERVATION key just
        // leaves the label empty, because getString returns null.
        if (args == null) {
            throw new IllegalArgumentException("Not parameters");
        }

        mNumberReservation = args.getString(NUMBER_RESERVATION);
        // May be null when the extra is absent; sendAnalytics then reports zero for the
        // additional-services amount.
        this.mPurchaseDetail = args.getParcelable("PURCHASE_DETAIL");

        final ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_thankyou_reservation);
        // The stub must be inflated before the lookups below, because those views exist only in
        // the inflated layout.
        stub.inflate();

        lbl_ticket_send = findViewById(R.id.lbl_ticket_send);
        lbl_number_reservation = findViewById(R.id.lbl_number_reservation);
        lin_content_registration = findViewById(R.id.lin_content_registration);
        lbl_help_hello = findViewById(R.id.lbl_help_hello);
        tv_thankyou_register = findViewById(R.id.tv_thankyou_register);

        mb_init = findViewById(R.id.mb_init);

        llGoToRegisterTip = findViewById(R.id.llGoToRegisterTip);
        lblGoToRegister = findViewById(R.id.lblGoToRegister);
    }

    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        lbl_ticket_send.setText(App.mPreferences.getMail());
        lbl_number_reservation.setText(mNumberReservation);

        // The registration prompt is offered only to guests; logged-in users never see it.
        if (App.mPreferences.isUserLoggedIn()) {
            lin_content_registration.setVisibility(View.GONE);
        } else {
            lin_content_registration.setVisibility(View.VISIBLE);
        }

        // Runs before any button can call finishActivitys, so SingletonHelper and SingletonCoupon
        // still hold this purchase's totals and coupon state.
        sendAnalytics(firebaseAnalytics, mPurchaseDetail);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void setOnClickListener() {
        mb_init.setOnClickListener(this);
        lbl_help_hello.setOnClickListener(this);
        tv_thankyou_register.setOnClickListener(this);
        lblGoToRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Config is fetched on every click but is used only by the help branch, which turns its
        // contact HOLA value into an HTTPS URL.
        ConfigData configData = App.INSTANCE.getEnvVariables();

        switch (view.getId()) {

            case R.id.mb_init:
                finishActivitys();
                break;

            case R.id.lbl_help_hello:
                Intent inter = new Intent(this, ActHello.class);
                inter.putExtra("TITLE", R.string.act_hello);
                inter.putExtra("URL", UtilsString.concatHTTPS(configData.getContactBean().getHOLA()));
                startActivity(inter);
                break;

            case R.id.tv_thankyou_register:
                // Shared purchase state is reset and the main screen is launched before the
                // register screen is started.
                finishActivitys();
                Intent register = new Intent(ActThankYouReservation.this, ActRegister.class);
                startActivity(register);
                break;
            case R.id.lblGoToRegister:
                // Blank defaults let the register screen open even when no passenger data is
                // available.
                String name = "";
                String lastname = "";

                // Prefill comes from the first passenger. Any exception, such as an empty list or
                // an element of another type, is swallowed and leaves the blanks.
                try {
                    name = ((PassengerBean) SingletonHelper.getPassengerArrayList().get(0)).getName();
                    lastname = ((PassengerBean) SingletonHelper.getPassengerArrayList().get(0)).getSurname();
                } catch (Exception ignored) {
                }

                // The passenger must be read before this call, because finishActivitys runs
                // SingletonHelper.cleanAll().
                finishActivitys();
                Intent reg = new Intent(ActThankYouReservation.this, ActRegister.class);
                reg.putExtra("email", App.mPreferences.getMail());
                reg.putExtra("firstname", name);
                reg.putExtra("lastname", lastname);
                startActivity(reg);
                break;
        }
    }

    /**
     * Back is ignored, so the screen can be left only through its on-screen actions.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * Stops the countdown only if it is running, clears the runs map, the helper data and the
     * coupon flag, then starts ActMain with CLEAR_TASK and NEW_TASK. The existing back stack is
     * replaced by a fresh main screen, so this confirmation cannot be returned to.
     */
    private void finishActivitys() {
        if (CounterClass.isTimerRunning()) {
            CounterClass.removeCount();
        }
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        SingletonCoupon.getInstance().setAddCoupon(false);
        Intent mainIntent = new Intent(this, ActMain.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }

    /**
     * Builds the purchase event entirely from shared singleton state plus the optional detail
     * bean. Items, transaction id, total and tax all come from SingletonHelper, and the currency
     * is fixed to the MXN code.
     */
    private void sendAnalytics(FirebaseAnalytics firebaseAnalytics
            , PurchaseDetailBean purchaseDetailBean) {
        Bundle params = new Bundle();
        params.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper
                .getAllItemsBundle());
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, SingletonHelper
                .getTransactionID());
        params.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
        params.putDouble(FirebaseAnalytics.Param.VALUE,
                SingletonHelper.getTransactionTotalAmount());
        params.putDouble(FirebaseAnalytics.Param.TAX,
                SingletonHelper.getSalesTax());
        // The coupon code is sent only while the coupon flag is set; otherwise the literal "N/A"
        // is logged.
        params.putString("coupon", SingletonCoupon.getInstance().isAddCoupon()
                ? SingletonCoupon.getInstance().getCodeCoupon()
                : "N/A");
        if (purchaseDetailBean != null) {
            params.putDouble("medical_assistance", purchaseDetailBean.getAdditionalServicesTotalPrice());
        } else {
            params.putDouble("medical_assistance", 0D);
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params);
    }

}
