/*
 * Shows the confirmation of a paid purchase and closes that purchase's state. initComponents reads
 * the intent extras, fills the labels, picks which optional blocks show, sends analytics and
 * clears the saved runs, the timer and the coupon. Taps arrive in onClick. The calendar reminder
 * runs across three callbacks: the account chooser result is saved in onActivityResult, calendar
 * permission is checked or requested, and addEventCalendar runs either there or from
 * onRequestPermissionsResult. goHome clears the shared singletons before restarting the main
 * screen in a fresh task.
 */
package com.alreto.ado.views.activities.thankyou;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alreto.ado.Factory.ThankYouFactory;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.calendar.CalendarTravelMain;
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
 * The customer's thank-you after a paid purchase: the operation and authorization numbers, the
 * passenger, the e-mail the tickets went to and the total, with the tickets' download, a calendar
 * reminder of the trips, sign-up for a guest, and home. The purchase in progress is closed: the
 * timer stops and the coupon is dropped; home also forgets the runs and the purchase.
 */
public class ActThankYouPayment extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys that callers must use; initComponents reads them, and a missing key yields
     * null or the given default.
     */
    public static final String NUMBER_OPERATION = "NUMBER_OPERATION";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_EMAIL = "USER_EMAILL";
    public static final String TOTAL_AMOUNT = "TOTAL_AMOUNT";
    public static final String CALENDAR_TRAVEL = "CALENDAR_TRAVEL";
    /**
     * Request codes that tell the account chooser's result apart from the calendar permission
     * result.
     */
    private static final int REQUEST_CHOOSE_ACCOUNT = 1;
    private static final int REQUEST_PERMISSION_CALENDAR = 2;

    private String numberOperation;
    /** The e-mail the tickets went to: the purchase's, or the logged-in user's when none is given. */
    private String userEmail;
    /**
     * May be null; the calendar button stays hidden unless it holds an outbound trip, so
     * addEventCalendar can only be reached with the outbound trip set.
     */
    private CalendarTravelMain calendarTravelMain;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbar();
        showLogo(true);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_thankyou_payment_title);
        // The body goes into the app bar layout's stub; every view looked up by id later in this
        // class comes from this inflated layout.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_thankyou_payment);
        stub.inflate();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        Bundle extras = getIntent().getExtras();
        numberOperation = extras.getString(NUMBER_OPERATION);
        // The logged-in user's mail is used only when the extra is missing or null.
        userEmail = extras.getString(USER_EMAIL, App.mPreferences.getMail());
        calendarTravelMain = extras.getParcelable(CALENDAR_TRAVEL);
        String total = extras.getString(TOTAL_AMOUNT);
        ((TextView) findViewById(R.id.operationNumberTextView)).setText(numberOperation);
        ((TextView) findViewById(R.id.authorizationNumberTextView)).setText(App.getSingletonValidation().getNumberAuthorization());
        ((TextView) findViewById(R.id.tv_user_name)).setText(extras.getString(USER_NAME, ""));
        ((TextView) findViewById(R.id.lbl_ticket_send)).setText(userEmail);
        ((TextView) findViewById(R.id.tv_total)).setText(total != null ? UtilsString.coinFormat(total) : "");
        // Guests see the sign-up block; logged-in users don't.
        findViewById(R.id.lin_content_registration).setVisibility(App.mPreferences.isUserLoggedIn() ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_add_calendar).setVisibility(calendarTravelMain != null && calendarTravelMain.getTravelGo() != null ? View.VISIBLE : View.GONE);
        ThankYouFactory.sendAnalytics(this, (PurchaseDetailBean) extras.getParcelable("PURCHASE_DETAIL"));
        // Drops the saved runs, stops the timer only if it is running, and resets the coupon flag,
        // status and code so the next purchase starts without them.
        App.mPreferences.removeRunsRecord();
        App.mPreferences.removeRunsReturnRecord();
        if (CounterClass.isTimerRunning()) {
            CounterClass.removeCount();
        }
        SingletonCoupon.getInstance().setAddCoupon(false);
        SingletonHelper.setEstatusCupon(false);
        SingletonCoupon.getInstance().setCodeCoupon("");
    }

    @Override
    protected void setOnClickListener() {
        // All four views share this listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.mb_init, R.id.btn_add_calendar, R.id.tv_thankyou_register, R.id.backHomeTextView}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backHomeTextView) {
            goHome();
        } else if (id == R.id.tv_thankyou_register) {
            // Home is reset first, and registration is then opened on top of it.
            goHome();
            startActivity(new Intent(this, ActRegister.class));
        } else if (id == R.id.mb_init) {
            // The operation number is AES-encrypted and then URL-encoded, like the e-mail, so that
            // reserved characters in either value can't break the query string.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.api_base_url) + "descargaBoleto?idPuntoVenta=5698&numeroOperacion="
                    + Uri.encode(UtilsSecurity.encryptAES(numberOperation, UtilsSecurity.getDecryptionKey()))
                    + "&correoElectronico=" + Uri.encode(userEmail) + "&idEmpresa=1")));
        } else if (id == R.id.btn_add_calendar) {
            // With every argument null, the chooser applies no filter by account or type and has
            // no account preselected.
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null, null, null, null, null, null), REQUEST_CHOOSE_ACCOUNT);
        }
    }

    /** Back does nothing: the purchase is over; the user leaves through home or sign-up. */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or an empty result is ignored.
        if (requestCode == REQUEST_CHOOSE_ACCOUNT && resultCode == RESULT_OK && data != null) {
            // The chosen account name is saved before the permission check, so it is still stored
            // when the events are added after the permission prompt.
            App.mPreferences.setUserCalendar(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            if (PermissionsFactory.validatePermission(this, Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)) {
                addEventCalendar();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                        REQUEST_PERMISSION_CALENDAR);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both permissions must be granted, and the length check keeps both indexes in range; a
        // denial does nothing.
        if (requestCode == REQUEST_PERMISSION_CALENDAR && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            addEventCalendar();
        }
    }

    private void addEventCalendar() {
        // Only the outbound event's result decides the success toast; the return trip, when
        // present, is added without feedback.
        if (ThankYouFactory.addEvent(this, calendarTravelMain.getTravelGo()) != null) {
            ToastFactory.create(ECustomTypeToast.SUCCESS, this, getString(R.string.act_thankyou_banamex_reminder_success));
        }
        if (calendarTravelMain.getTravelReturn() != null) {
            ThankYouFactory.addEvent(this, calendarTravelMain.getTravelReturn());
        }
    }

    private void goHome() {
        App.getSigletonRuns().setRemoveMapRuns();
        SingletonHelper.cleanAll();
        App.getSingletonValidation().cleanAll();
        // NEW_TASK with CLEAR_TASK leaves ActMain alone in a new task, which drops this screen and
        // the purchase flow behind it.
        startActivity(new Intent(this, ActMain.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
