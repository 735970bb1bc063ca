/*
 * Shows the confirmation screen after an affiliate payment and offers the follow-up actions:
 * downloading the ticket, registering, sharing and going home. initializeView reads the intent
 * extras and inflates the content layout into the toolbar layout's stub, and initComponents then
 * fills those views from the extras, App.mPreferences and the validation singleton, so it depends
 * on the fields initializeView sets. Showing the screen also sends purchase analytics and stops
 * any running CounterClass timer. The calendar flow runs through onActivityResult and
 * onRequestPermissionsResult into addEventCalendar, and leaving the screen goes through
 * finishActivitys, which clears shared session state before restarting ActMain.
 */
package com.alreto.ado.views.activitys.thankyou;

import android.Manifest;
import android.accounts.AccountManager;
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

import androidx.annotation.NonNull;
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
import com.alreto.ado.views.activitys.ActMain;
import com.alreto.ado.views.activitys.BaseActivity;
import com.alreto.ado.views.activitys.registerlogin.ActRegister;

public class ActThankYouPaymentAfiliado extends BaseActivity implements View.OnClickListener {


    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Shown on screen and, encrypted, sent as the operation number in the ticket download link.
     */
    private String mNumberOperation;
    /**
     * Holds the outbound and optional return trips that addEventCalendar writes to the calendar.
     */
    private CalendarTravelMain mCalendarTravelMain;
    private PurchaseDetailBean mPurchaseDetail;
    private String totalAmount;

    /**
     * Keys for the intent extras read in initializeView; the purchase detail uses the literal key
     * "PURCHASE_DETAIL" instead.
     */
    public static final String NUMBER_OPERATION = "NUMBER_OPERATION";
    public static final String CALENDAR_TRAVEL = "CALENDAR_TRAVEL";
    public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";

    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult.
     */
    public static final int REQUEST_PERMISSION_CALENDAR = 0x1;
    public static final int REQUEST_CHOOOSE_ACCOUNT = 0x2;



    private TextView lbl_ticket_send;

    private MaterialButton mb_init;


    private LinearLayout lin_content_registration;

    private TextView lbl_operation_number;
    private TextView tv_thankyou_register;
    private TextView lbl_authorization_number;
    private TextView lbl_ticket_send_afiliado;
    private TextView lbl_afiliado;
    private TextView backHomeTextView;
    private TextView tv_total;
    private TextView lbl_help_hello;
    /**
     * Anchor view passed to validatePermission when asking for calendar permissions.
     */
    private CoordinatorLayout coordinator;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.thankyou_banamex, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item comes from the thankyou_banamex menu inflated above.
        if(item.getItemId()==R.id.share){
            shareExperience();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void initializeView() {
        activateToolbar();
        showLogo(true);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.frag_trankyou_reservation_title);
        final Bundle bundle = getIntent().getExtras();
        // Only a missing extras bundle is rejected; any single missing extra simply leaves its
        // field null.
        if(bundle == null){
            throw new IllegalArgumentException("Not parameters");
        }
        mNumberOperation = bundle.getString(NUMBER_OPERATION);
        mCalendarTravelMain = bundle.getParcelable(CALENDAR_TRAVEL);
        totalAmount = bundle.getString(TOTAL_AMOUNT);
        mPurchaseDetail = bundle.getParcelable("PURCHASE_DETAIL");

        // The stub must be inflated before the lookups below, because those views live only in the
        // inflated layout.
        final ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_thankyou_payment_afiliado);
        stub.inflate();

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

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int getLayoutRes() {
        // The base layout supplies the toolbar and the stub that initializeView fills.
        return R.layout.app_bar;
    }


    @Override
    protected void initComponents() {

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        lbl_operation_number.setText(mNumberOperation);

        tv_total.setText(UtilsString.coinFormat(totalAmount));

        lbl_ticket_send.setText(App.mPreferences.getMail());

        // Role 1 reveals the affiliate mail lines; the affiliate mail text is set either way, so
        // only visibility depends on the role.
        if (App.mPreferences.getRol() == 1) {
            lbl_ticket_send_afiliado.setVisibility(View.VISIBLE);
            lbl_afiliado.setVisibility(View.VISIBLE);

        } else {
            lbl_ticket_send_afiliado.setVisibility(View.GONE);
            lbl_afiliado.setVisibility(View.GONE);
        }
        lbl_ticket_send_afiliado.setText(App.mPreferences.getAffiliatedMail());

        // Read here because finishActivitys later clears the validation singleton that holds the
        // authorization number.
        lbl_authorization_number.setText(App.getSingletonValidation().getNumberAuthorization());


        // The registration prompt is offered only to users who are not logged in.
        if (App.mPreferences.isUserLoggedIn()) {
            lin_content_registration.setVisibility(View.GONE);

        } else {
            lin_content_registration.setVisibility(View.VISIBLE);
        }

        App.mPreferences.setCardBlockedInTime(false);
        ThankYouFactory.sendAnalytics(this, mPurchaseDetail);

        // Stops the timer once payment is done, so it cannot keep running on this screen.
        if(CounterClass.isTimerRunning()){
            CounterClass.removeCount();
        }
    }


    @Override
    protected void setOnClickListener() {
        mb_init.setOnClickListener(this);
        tv_thankyou_register.setOnClickListener(this);
        lbl_help_hello.setOnClickListener(this);
        backHomeTextView.setOnClickListener(this);
    }

    /**
     * Left empty so the back button does nothing; the user leaves only through the home or
     * register actions, which both reset state first.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(final View v) {
        App.INSTANCE.getEnvVariables();
        // Clicks on views with no case here have no effect.
        switch (v.getId()){
            case R.id.mb_init:
                // Hands the download link to whatever app handles ACTION_VIEW for it.
                Intent intentDownloadTicket = new Intent(Intent.ACTION_VIEW, Uri.parse(urlForDownload()));
                startActivity(intentDownloadTicket);
                break;
            case R.id.tv_thankyou_register:
                // The state is reset and ActMain starts on a cleared task first, then ActRegister
                // is started.
                finishActivitys();
                startActivity(new Intent(this, ActRegister.class));
                break;
            case R.id.backHomeTextView:
                finishActivitys();
                break;
        }
    }

    private void shareExperience(){
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Subject and body get the same text: the configured share message, a newline, then the
        // share endpoint.
        final ConfigData configData = App.INSTANCE.getEnvVariables();
        final String subject = (configData.getMessagesBean().getMessageShareExperience())
                +"\n "+configData.getEndPointsBean().getShareExperience();
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, subject);
        startActivity(Intent.createChooser(intent, "Compartir..."));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_CALENDAR:
                // Both calendar permissions, read and write, must be granted before the event is
                // added.
                if (grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED && grantResults[1]== PackageManager.PERMISSION_GRANTED){
                    addEventCalendar();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK clears the stored calendar user, whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CHOOOSE_ACCOUNT:
                    // The chosen account name is stored as the calendar user before any permission
                    // check.
                    App.mPreferences.setUserCalendar(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                    // The permissions are requested only when the check fails; otherwise the event
                    // is added at once, and a later grant reaches addEventCalendar through
                    // onRequestPermissionsResult.
                    if(!PermissionsFactory.validatePermission(this, Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR)){
                        validatePermission(R.string.frag_search_permission_location, coordinator, REQUEST_PERMISSION_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR);
                    }else{
                        addEventCalendar();
                    }
                    break;
            }
        } else {
            App.mPreferences.setUserCalendar("");
        }
    }

    private void addEventCalendar() {
        // The success toast depends only on the outbound event; the return trip, when present, is
        // added without its own toast.
        if (ThankYouFactory.addEvent(this, mCalendarTravelMain.getTravelGo()) != null) {
            ToastFactory.create(ECustomTypeToast.SUCCESS,this,getString(R.string.act_thankyou_banamex_reminder_success));
        }
        if (mCalendarTravelMain.getTravelReturn()!=null){
            ThankYouFactory.addEvent(this, mCalendarTravelMain.getTravelReturn()) ;
        }
    }

    // Ticket download link with the encrypted operation number
    private String urlForDownload() {
        // The operation number is AES-encrypted with the key from UtilsSecurity, the mail comes
        // from preferences, and the company id is always 1.
        return new StringBuilder()
                .append("https://api.ticketing.example/apis/1.0.0/descargaBoleto?idPuntoVenta=5698")
                .append("&numeroOperacion=").append(UtilsSecurity.encryptAES(mNumberOperation, UtilsSecurity.getDecryptionKey()))
                .append("&correoElectronico=").append(App.mPreferences.getMail())
                .append("&idEmpresa=").append(1)
                .toString();
    }


    /**
     * Stops the timer and clears the runs map, helper singletons, validation data and coupon flag,
     * so a new purchase starts with no leftover state.
     */
    private void finishActivitys(){
        if(CounterClass.isTimerRunning()){
            CounterClass.removeCount();
        }
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        App.getSingletonValidation().cleanAll();

        final SingletonCoupon couponSingleton = SingletonCoupon.getInstance();
        couponSingleton.setAddCoupon(false);

        final Intent intent = new Intent(this, ActMain.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and the whole payment back
        // stack, leaving ActMain as the task root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

}
