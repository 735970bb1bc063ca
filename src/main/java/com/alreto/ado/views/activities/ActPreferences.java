/*
 * Lets the user manage three preferences: a travel reminder switch bound to calendar permissions,
 * and promotions and newsletter switches whose changes go to PreferencesPresenter. Each presenter
 * request shows a progress indicator first, and the presenter's callbacks (responseProfileData,
 * responsePromotions, onError, onNetworKFailure) dismiss it. The travel switch has no stored value
 * here. onResume sets it from the current calendar permission state, and the permission result
 * callback records whether the last request was granted, so the switch listener knows whether to
 * open system settings.
 */
package com.alreto.ado.views.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.Interfaces.PreferencesInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.Presenters.PreferencesPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.factory.PermissionsFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;

public class ActPreferences extends BaseActivity implements PreferencesInterface.ViewI{

    private SwitchCompat switch_travel_reminder,switch_promotions,swith_newsletter;

    /**
     * True until a calendar permission request comes back denied or empty. While it is true,
     * unchecking the travel switch opens the app's system settings page.
     */
    private boolean PERMISSION_RESULT = true;

    /**
     * Request code matched in onRequestPermissionsResult to recognise the calendar request.
     */
    public static final int REQUEST_PERMISSION_CALENDAR = 1;

    private PreferencesInterface.Presenter presenter;

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_preferences);

        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_preferences);
        stub.inflate();

        switch_travel_reminder = findViewById(R.id.switch_travel_reminder);
        switch_promotions = findViewById(R.id.switch_promotions);
        swith_newsletter = findViewById(R.id.swith_newsletter);
    }

    @Override
    protected void setOnClickListener() {
        // Checking asks for calendar access. Unchecking sends the user to this app's details
        // screen in system settings, where the permission can be turned off, unless the last
        // request was denied.
        switch_travel_reminder.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                reminderTravel();
            else if(PERMISSION_RESULT){
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                i.setData(uri);
                startActivity(i);
            }
        });

        switch_promotions.setOnCheckedChangeListener((buttonView, isChecked) -> promotions(isChecked));
        swith_newsletter.setOnCheckedChangeListener((buttonView, isChecked) -> changeNewsLetter(isChecked));
    }

    @Override
    protected void initPresenter() {
        presenter = new PreferencesPresenter(this);
    }

    @Override
    protected void initComponents() {
        boolean newsletter = App.mPreferences.getNewsletter();
        boolean promotions = App.mPreferences.getPromotions();
        swith_newsletter.setChecked(newsletter);
        switch_promotions.setChecked(promotions);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics failures are swallowed so they cannot stop the screen from resuming.
        try{ firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityPreferences), this.getClass().getSimpleName());}catch(Exception ignored){}
        // Re-reads both calendar permissions on every resume, so returning from system settings
        // updates the switch.
        switch_travel_reminder.setChecked(PermissionsFactory.getPermissionReminder(this, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR));
    }

    @Override
    public void responseProfileData() {
        dismissProgress();
    }

    @Override
    public void responsePromotions() {
        dismissProgress();
    }

    @Override
    public void onError(String error, String message) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR,this,message);
    }

    @Override
    public void onNetworKFailure(int message) {
        ToastFactory.create(ECustomTypeToast.ERROR,this,message);
        dismissProgress();
    }

    /**
     * Changing the newsletter flag resends the whole profile built from stored preferences. The
     * answer arrives in responseProfileData or in one of the error callbacks.
     */
    private void changeNewsLetter(boolean isCheck){
        showProgress();
        ProfileDataBean infoBean = new ProfileDataBean();
        infoBean.setOperacion("actualizar");
        infoBean.setIdEmpresa(1);
        infoBean.setIdUsuario(App.mPreferences.getIdUsuario());
        infoBean.setNombre(App.mPreferences.getName());
        infoBean.setApellidos(App.mPreferences.getLastName());
        // Optional fields are set only when the stored value is non-empty, so empty stored values
        // are left unset on the bean.
        if (!App.mPreferences.getGender().isEmpty())
            infoBean.setGenero(App.mPreferences.getGender());
        if (!App.mPreferences.getPhone().isEmpty())
            infoBean.setCelular(App.mPreferences.getPhone());
        // An empty stored country code falls back to +52. For example, a stored "+1" is kept as it
        // is.
        infoBean.setCodigoPais(App.mPreferences.getCodePhone().isEmpty() ? "+52" : App.mPreferences.getCodePhone());
        if (!App.mPreferences.getBirthdate().isEmpty())
            infoBean.setFechaNacimiento(App.mPreferences.getBirthdate());
        if (!App.mPreferences.getPostalCode().equals(""))
            infoBean.setCp(App.mPreferences.getPostalCode());
        infoBean.setNewsletter(isCheck);
        presenter.requestUpdateProfile(infoBean);
    }

    private void promotions(boolean isCheck){
        showProgress();
        presenter.requestPromotions(isCheck);
    }

    private void reminderTravel(){
        PermissionsFactory.validatePermission(this,switch_travel_reminder,REQUEST_PERMISSION_CALENDAR,
                Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CALENDAR)
            PERMISSION_RESULT = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

    }
}
