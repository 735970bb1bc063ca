/*
 * Shows the account-deletion screen: the terms-and-conditions fragment inside the app-bar layout,
 * plus the handling of the delete decision's result. A callback registered on
 * FragDialogDecisionDeleteAcount receives the outcome, logs a success or failure event to Firebase
 * Analytics, and opens a message dialog the user cannot cancel. The analytics instance is created
 * in initComponents and used by the callback, so it has to be set before a decision arrives.
 */
package com.alreto.ado.views.activities.profile;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alreto.ado.R;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.dialogs.FragDialogDecisionDeleteAcount;
import com.alreto.ado.views.dialogs.FragDialogMessage;
import com.alreto.ado.views.fragments.menu.FragTermsAndConditionsDeleteMyCount;

public class ActDeleteMyCount extends BaseActivity {

    private Fragment frag_terms_and_contidions_delete_my_count;

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_delete_my_count_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_delete_my_count);
        stub.inflate();
        // Fills the container that the stub inflation just created, so this must come after
        // inflate().
        displayFragmentTermsAndConditions();
        // The setter is called on the dialog class itself, so it is static; the outcome is routed
        // to this activity's analytics and message methods.
        FragDialogDecisionDeleteAcount.setOnDisplayFragmentDecision(new OnDisplayDialogDecision());
    }

    @Override
    protected void initComponents() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Overridden without calling super, so the system back button does not leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void setOnClickListener() {

    }

    /**
     * A non-static inner class, so it can call the activity's private analytics and dialog methods
     * directly.
     */
    class OnDisplayDialogDecision implements FragDialogDecisionDeleteAcount.OnDisplayFragmentDecision {

        @Override
        public void displayFragmentDecision(boolean isSuccess) {
            // On failure, the dialog gets only a title with an empty message; on success, it also
            // gets a second text and the success flag.
            if(!isSuccess){
                sendAnalyticsFailedDelete();
                openFragDialogMessage(getString(R.string.frag_dialog_message_delete_account_failed), "", false);
            }else{
                sendAnalyticsSuccesDelete();
                openFragDialogMessage(getString(R.string.frag_dialog_message_delete_account_success), getString(R.string.frag_dialog_message_delete_account_attention_clients), true);
            }
        }
    }

    private void sendAnalyticsSuccesDelete(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete_success", true);
        firebaseAnalytics.logEvent("DeleteAccount_complete", bundle);
    }

    private void sendAnalyticsFailedDelete(){
        Bundle bundle = new Bundle();
        bundle.putBoolean("delete_failed", true);
        firebaseAnalytics.logEvent("DeleteAccount_failed", bundle);
    }



    private void displayFragmentTermsAndConditions() {
        // Created lazily and kept in the field, so later calls reuse the same fragment instance.
        if(frag_terms_and_contidions_delete_my_count == null) frag_terms_and_contidions_delete_my_count = new FragTermsAndConditionsDeleteMyCount();
        openFragment(frag_terms_and_contidions_delete_my_count);
    }

    private void openFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction =  childFragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in the container before adding this one.
        transaction.replace(R.id.fragment_container_delete_my_count, fragment);
        transaction.commit();
    }


    private void openFragDialogMessage(String title, String message, boolean isSuccess) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragDialogMessage mFragDialogMessage = FragDialogMessage.newInstance(title, message, isSuccess);
        // Not cancelable, so the user must dismiss the message through the dialog's own controls.
        mFragDialogMessage.setCancelable(false);
        mFragDialogMessage.show(fragmentTransaction, null);
    }
}
