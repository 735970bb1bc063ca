/*
 * Shows the confirmation screen after an affiliate purchase. initializeView reads the operation
 * number, total, calendar trip and purchase detail from intent extras and binds views from the
 * app_bar stub; initComponents then fills the labels, sends purchase analytics and resets the
 * countdown and coupon state, so that order is required. From here the user can share, open the
 * ticket download URL, register or go home; home and register both clear the shared purchase
 * singletons and restart ActMain as a fresh task. A calendar path runs through onActivityResult,
 * the permission callback and addEventCalendar.
 */
package com.alreto.ado.views.activities.thankyou;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Factory.ThankYouFactory;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.calendar.CalendarTravelMain;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.R;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.factory.PermissionsFactory;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.activities.registerlogin.ActRegister;

/**
 * Actividad encargada de mostrar el thank you de forma general.
 */
public class ActThankYouPaymentAfiliado extends BaseActivity implements View.OnClickListener {
    // region Constants
    public static final String NUMBER_OPERATION = "NUMBER_OPERATION";
    /**
     * Intent extra keys read in initializeView; the purchase detail is read with the literal key
     * "PURCHASE_DETAIL".
     */
    public static final String CALENDAR_TRAVEL = "CALENDAR_TRAVEL";
    public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
    /**
     * REQUEST_PERMISSION_CALENDAR is used to request and match calendar permissions, and
     * REQUEST_CHOOOSE_ACCOUNT is matched in onActivityResult.
     */
    public static final int REQUEST_PERMISSION_CALENDAR = 1;
    public static final int REQUEST_CHOOOSE_ACCOUNT = 2;
    // endregion
    // region BINDVIEWS

    private LinearLayout lin_content_registration;
    private MaterialButton mb_init;
    private TextView tv_total;
    private TextView lbl_operation_number;
    private TextView lbl_authorization_number;
    private TextView lbl_ticket_send;
    private TextView lbl_ticket_send_afiliado;
    private TextView lbl_afiliado;
    private TextView tv_thankyou_register;
    private TextView lbl_help_hello;
    private TextView backHomeTextView;
    private CoordinatorLayout coordinator;

    // endregion
    // region Variables
    private String mNumberOperation;
    private String totalAmount;
    /**
     * Holds the outbound trip and the optional return trip used by addEventCalendar.
     */
    private CalendarTravelMain mCalendarTravelMain;
    private FirebaseAnalytics firebaseAnalytics;
    private PurchaseDetailBean mPurchaseDetail;

    // endregion
    // region Override Methods

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item is handled in onOptionsItemSelected; every other item goes to the base
        // class.
        getMenuInflater().inflate(R.menu.thankyou_banamex, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            shareExperience();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initializeView() {
        activateToolbar();
        // mostrar logo
        showLogo(true);
        // Ocultar  mensaje superior
        setUpperHeaderTextViewVisibility(View.GONE);
        // setear titulo
        setToolbarTitle(R.string.frag_trankyou_reservation_title);
        Bundle extra = getIntent().getExtras();
        // Missing extras abort creation with an exception; an individual key may still be absent,
        // leaving its field null.
        if (extra == null) {
            throw new IllegalArgumentException("Not parameters");
        } else {
            mNumberOperation = extra.getString(NUMBER_OPERATION);
            mCalendarTravelMain = extra.getParcelable(CALENDAR_TRAVEL);
            totalAmount = extra.getString(TOTAL_AMOUNT);
            mPurchaseDetail = extra.getParcelable("PURCHASE_DETAIL");
        }

        // The screen's views exist only after the stub is inflated, so all lookups follow
        // inflate().
        ViewStub viewStub = findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_thankyou_payment_afiliado);
        viewStub.inflate();

        lbl_ticket_send = findViewById(R.id.lbl_ticket_send);
        mb_init = findViewById(R.id.mb_init);
        lin_content_registration = findViewById(R.id.lin_content_registration);
        lbl_operation_number = findViewById(R.id.operationNumberTextView);
        tv_thankyou_register = findViewById(R.id.tv_thankyou_register);
        lbl_authorization_number = findViewById(R.id.authorizationNumberTextView);
        lbl_ticket_send_afiliado = findViewById(R.id.lbl_ticket_send_afiliado);
        lbl_afiliado = findViewById(R.id.lbl_afiliado);
        backHomeTextView = findViewById(R.id.backHomeTextView);
        tv_total = findViewById(R.id.tv_total);
        lbl_help_hello = findViewById(R.id.lbl_help_hello);
        coordinator = findViewById(R.id.coordinator);
        // Stored outbound and return run records are dropped from preferences when this screen
        // opens.
        App.mPreferences.removeRunsRecord();
        App.mPreferences.removeRunsReturnRecord();
    }

    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        lbl_operation_number.setText(mNumberOperation);
        tv_total.setText(UtilsString.coinFormat(totalAmount));
        lbl_ticket_send.setText(App.mPreferences.getMail());
        // Role 1 sees the affiliate mail label pair and other roles have it hidden, though its
        // text is set either way.
        if (App.mPreferences.getRol() == 1) {
            lbl_ticket_send_afiliado.setVisibility(View.VISIBLE);
            lbl_afiliado.setVisibility(View.VISIBLE);
        } else {
            lbl_ticket_send_afiliado.setVisibility(View.GONE);
            lbl_afiliado.setVisibility(View.GONE);
        }
        lbl_ticket_send_afiliado.setText(App.mPreferences.getAffiliatedMail());


        // The authorization number is read from the shared validation singleton, which
        // finishActivitys later clears.
        lbl_authorization_number.setText(App.getSingletonValidation().getNumberAuthorization());

        // The registration prompt is offered only to users who are not logged in.
        if (App.mPreferences.isUserLoggedIn()) {
            lin_content_registration.setVisibility(View.GONE);
        } else {
            lin_content_registration.setVisibility(View.VISIBLE);
        }
        App.mPreferences.setCardBlockedInTime(false);
        //----------- Eventos analytics --------------------
        ThankYouFactory.sendAnalytics(this, mPurchaseDetail);
        //----------------------------------------------

        if (CounterClass.isTimerRunning()) {
            CounterClass.removeCount();
        }
        SingletonCoupon.getInstance().setAddCoupon(false);
        SingletonHelper.setEstatusCupon(false);
        SingletonCoupon.getInstance().setCodeCoupon("");
    }

    @Override
    protected void setOnClickListener() {
        mb_init.setOnClickListener(this);
        tv_thankyou_register.setOnClickListener(this);
        lbl_help_hello.setOnClickListener(this);
        backHomeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        App.INSTANCE.getEnvVariables();
        int id = v.getId();
        // Back-home goes straight to ActMain; the register link first resets state and launches
        // ActMain, then starts ActRegister. mb_init opens the download URL in whatever app handles
        // ACTION_VIEW for it.
        if (id == R.id.backHomeTextView) {
            finishActivitys();
        } else if (id == R.id.mb_init) {
            String uri = urlForDownload();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } else if (id == R.id.tv_thankyou_register) {
            finishActivitys();
            Intent intentRegister = new Intent(this, ActRegister.class);
            startActivity(intentRegister);
        }
    }
    // endregion

    // region Local
    private void shareExperience() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        ConfigData mEnv = App.INSTANCE.getEnvVariables();
        // The share text is the configured message, a newline and a space, then the configured
        // share link; the same string is used as subject and body, and a chooser lets the user
        // pick the app.
        String messages = mEnv.getMessagesBean().getMessageShareExperience() + "\n " + mEnv.getEndPointsBean().getShareExperience();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, messages);
        sendIntent.putExtra(Intent.EXTRA_TEXT, messages);
        startActivity(Intent.createChooser(sendIntent, "Compartir..."));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_PERMISSION_CALENDAR is handled; calendar events are added only when the
        // permission results are granted, otherwise nothing happens.
        switch (requestCode) {
            case REQUEST_PERMISSION_CALENDAR: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    addEventCalendar();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Navegación hacia atrás deshabilitada en esta pantalla
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compruebo si cancelo el usuario (RESULT_CANCELED)  o si escogió una cuenta
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOOSE_ACCOUNT:
                    // "authAccount" is the account-name extra returned by an account picker; it is
                    // saved as the calendar account.
                    App.mPreferences.setUserCalendar(data.getStringExtra("authAccount"));
                    // If the calendar write or read permission is missing, the request goes out
                    // with REQUEST_PERMISSION_CALENDAR and continues in
                    // onRequestPermissionsResult; otherwise events are added at once.
                    if (!PermissionsFactory.
                            validatePermission(this, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {
                        validatePermission(R.string.frag_search_permission_location, coordinator, REQUEST_PERMISSION_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
                    } else {
                        addEventCalendar();
                    }
                    break;
            }
        } else {
            // Any non-OK result, such as a cancelled picker, resets the stored calendar account to
            // an empty string.
            App.mPreferences.setUserCalendar("");
        }
    }

    /**
     * The success toast depends only on the outbound event being saved; the return event is added
     * only when present, and its result is not used.
     */
    private void addEventCalendar() {
        // verifico si guardo el evento
        if (ThankYouFactory.addEvent(this, mCalendarTravelMain.getTravelGo()) != null) {
            ToastFactory.create(ECustomTypeToast.SUCCESS, this, getString(R.string.act_thankyou_banamex_reminder_success));
        }
        if (mCalendarTravelMain.getTravelReturn() != null) {
            ThankYouFactory.addEvent(this, mCalendarTravelMain.getTravelReturn());
        }
    }

    /**
     * Builds a GET URL on the API base for descargaBoleto: the operation number is AES-encrypted
     * through UtilsSecurity and the mail goes through Uri.encode so characters such as @ and +
     * survive the query string; the point-of-sale and company ids are fixed values.
     */
    private String urlForDownload() {
        return getString(R.string.api_base_url) + "descargaBoleto?" +
                "idPuntoVenta=5698&numeroOperacion=" + UtilsSecurity.encryptAES(mNumberOperation, UtilsSecurity.getDecryptionKey()) +
                "&correoElectronico=" + Uri.encode(App.mPreferences.getMail()) + "&idEmpresa=1";
    }

    /**
     * Resets timer, runs map, helper, validation and coupon state so a later purchase does not
     * reuse this one; NEW_TASK with CLEAR_TASK replaces the whole back stack, including this
     * screen, with ActMain.
     */
    private void finishActivitys() {
        if (CounterClass.isTimerRunning()) {
            CounterClass.removeCount();
        }
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        App.getSingletonValidation().cleanAll();
        SingletonCoupon.getInstance().setAddCoupon(false);
        Intent intentHome = new Intent(this, ActMain.class);
        intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intentHome);
    }

    // endregion
}
