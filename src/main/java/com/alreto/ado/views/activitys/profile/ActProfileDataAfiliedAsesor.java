/*
 * Shows the stored account number, name and last name in a form inflated into the app_bar layout's
 * stub, and reports the screen name to analytics on each resume.
 */
package com.alreto.ado.views.activitys.profile;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.R;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.BaseActivity;

public class ActProfileDataAfiliedAsesor extends BaseActivity {

    private TextView tv_numero_cuenta, tv_name_afilied, tv_lastname_afilied, txt_label;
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
        // Obtained before the rest of the setup because onResume uses it to report the screen.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_profile_label_title_header);

        // The form must be inflated before the findViewById calls below, which only find its views
        // afterwards.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_profile_data_afilied);
        stub.inflate();

        this.tv_numero_cuenta = findViewById(R.id.tv_numero_cuenta);
        this.tv_name_afilied = findViewById(R.id.tv_name_afilied);
        this.tv_lastname_afilied = findViewById(R.id.tv_lastname_afilied);
        this.txt_label = findViewById(R.id.txt_label);

        this.txt_label.setText(this.txt_label.getText().toString());
        this.tv_numero_cuenta.setText(String.valueOf(App.mPreferences.getNumAccount()));
        this.tv_name_afilied.setText(App.mPreferences.getName());
        this.tv_lastname_afilied.setText(App.mPreferences.getLastName());

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from the screen report is ignored, so resuming still completes.
        try {
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityProfileDataAsesor), this.getClass().getSimpleName());
        }catch (Exception e){
        }
    }
}
