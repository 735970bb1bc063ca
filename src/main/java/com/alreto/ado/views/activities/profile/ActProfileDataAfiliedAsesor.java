/*
 * Shows the signed-in affiliate's account number, first name and last name, read from
 * App.mPreferences, on a read-only screen. initializeView sets up the shared toolbar, inflates the
 * profile layout into the app_bar stub and fills the three TextViews once. No presenter,
 * components or click handlers are set up, and onResume only reports the screen to Firebase
 * Analytics.
 */
package com.alreto.ado.views.activities.profile;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.R;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;

public class ActProfileDataAfiliedAsesor extends BaseActivity {

    //region GUI
    private TextView
            tv_numero_cuenta,
            tv_name_afilied,
            tv_lastname_afilied,
            txt_label;
    //endregion

    private FirebaseAnalytics firebaseAnalytics;

    //region Main
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {

        //region Firebase
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        //endregion

        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_profile_label_title_header);

        // The profile views live in the stub's layout, so the stub has to be inflated before the
        // findViewById calls below, which would otherwise return null.
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_profile_data_afilied);
        stub.inflate();

        this.tv_numero_cuenta = findViewById(R.id.tv_numero_cuenta);
        this.tv_name_afilied = findViewById(R.id.tv_name_afilied);
        this.tv_lastname_afilied = findViewById(R.id.tv_lastname_afilied);
        this.txt_label = findViewById(R.id.txt_label);

        String mLabel = this.txt_label.getText().toString();
        this.txt_label.setText(mLabel);

        // String.valueOf hands setText a piece of text, because an int passed straight to setText
        // would be read as a string resource id.
        this.tv_numero_cuenta.setText(String.valueOf(App.mPreferences.getNumAccount()));
        this.tv_name_afilied.setText(App.mPreferences.getName());
        this.tv_lastname_afilied.setText(App.mPreferences.getLastName());

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void setOnClickListener() {

    }
    //endregion

    //region Firebase Analytics
    @Override
    protected void onResume() {
        super.onResume();

        //region Firebase Analytics
        try {
            // Any exception from the analytics call is swallowed, so a reporting failure does not
            // stop the screen from resuming.
            firebaseAnalytics.setCurrentScreen(this, getString(R.string.ActivityProfileDataAsesor), getClass().getSimpleName());
        } catch (Exception ignored) {

        }
        //endregion

    }
    //endregion

}
