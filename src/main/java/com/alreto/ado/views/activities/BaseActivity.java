package com.alreto.ado.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alreto.ado.Factory.SeatSelectionFactory;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.PurchaseDetailInterface;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.Presenters.PurchaseDetailPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsPreferences;
import com.alreto.ado.mvvm.ui.viewmodels.SalesforceViewModel;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.registerlogin.ActLoginAfiliado;
import com.alreto.libraryutils.nume.ELiferayContent;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutRes and then runs
 * initializeView (find the views), initPresenter, initComponents and setOnClickListener, in that
 * order. Screens built on R.layout.app_bar get its toolbar, logo, title and upper header, and
 * inflate their content into its ViewStub "stub".
 */
public abstract class BaseActivity extends AppCompatActivity {

    private AlertDialog progressDialog;
    /** The app's stored preferences (App.mPreferences), also read as BaseActivity.mPreferences; set again by each screen. */
    public static UtilsPreferences mPreferences = App.mPreferences;
    /** The purchase screens' Salesforce marketing (the abandoned-cart push). */
    protected SalesforceViewModel salesforceViewModel;

    protected abstract int getLayoutRes();

    protected abstract void initializeView();

    protected abstract void initPresenter();

    protected abstract void initComponents();

    protected abstract void setOnClickListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferences = App.mPreferences;
        salesforceViewModel = new ViewModelProvider(this).get(SalesforceViewModel.class);
        setContentView(getLayoutRes());
        initializeView();
        initPresenter();
        initComponents();
        setOnClickListener();
    }

    protected void activateToolbar() {
        Toolbar toolbar = findViewById(R.id.upperToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void activateToolbarWithHomeEnabled() {
        activateToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLogo(boolean show) {
        findViewById(R.id.toolbarLogo).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void setToolbarTitle(int title) {
        setToolbarTitle(getString(title));
    }

    protected void setToolbarTitle(String title) {
        ((TextView) findViewById(R.id.toolbarTitleTextView)).setText(title);
    }

    protected void hideToolbarTitle() {
        findViewById(R.id.toolbarTitleTextView).setVisibility(View.GONE);
    }

    protected void setUpperHeaderTextViewVisibility(int visibility) {
        findViewById(R.id.upperHeaderTextView).setVisibility(visibility);
    }

    protected void showUpperHeaderTextViewWithText(String text) {
        TextView upperHeader = findViewById(R.id.upperHeaderTextView);
        upperHeader.setText(text);
        upperHeader.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(this)
                    .setView(new ProgressBar(this))
                    .setCancelable(false)
                    .create();
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the web page of the given content in a dialog without a title. */
    protected void showFragmentNoTitle(ELiferayContent content) {
        showFragmentNoTitle(content.getTitle());
    }

    /** Shows the web page at url in a dialog without a title. */
    /** The web content of a LiferayWebContent, by its address. */
    public void showFragmentNoTitle(LiferayWebContent content) {
        showFragmentNoTitle(content.getTitle());
    }

    public void showFragmentNoTitle(String url) {
        WebView webView = new WebView(this);
        webView.loadUrl(url);
        new AlertDialog.Builder(this).setView(webView).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * Ends the affiliate's session on this device and starts over from the splash, or from the
     * affiliate log-in when showLogin is true.
     */
    protected void logoutAffiliatedUser(boolean showLogin) {
        App.mPreferences.setUserLoggedIn(false);
        App.mPreferences.setUserAffiliated("");
        App.mPreferences.setRol(0);
        App.mPreferences.setAToken("");
        App.mPreferences.setPermissions("");
        Intent intent = new Intent(this, showLogin ? ActLoginAfiliado.class : ActSplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /** Tells that the purchase time ran out; accepting goes back to the runs list. */
    protected void alertMessageExpiredTime() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_message_expired_time)
                .setCancelable(false)
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> redirectToListRuns())
                .show();
    }

    /** Drops the purchase in progress, giving back its seats, and shows the runs list of the last search again. */
    protected void redirectToListRuns() {
        unlockHeldSeats();
        boolean isTravelRound = SingletonHelper.isIsTravelRound();
        SingletonHelper.cleanAll();
        SingletonHelper.setIsTravelRound(isTravelRound);
        Intent intent = new Intent(this, ActMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ActMain.SHOW_RUNS_SCREEN, true);
        startActivity(intent);
    }

    /** Gives back the seats that each leg of the dropped purchase still holds; the answers are not awaited. */
    private void unlockHeldSeats() {
        PurchaseDetailPresenter presenter = new PurchaseDetailPresenter(new PurchaseDetailInterface.View() {
            @Override
            public void responseCouponValidation(ArrayList<BoletoParaCuponBean> boletos) {
            }

            @Override
            public void responseUnlockSeat(boolean success) {
            }

            @Override
            public void onNetworKFailure(int requestCodeAPI) {
            }

            @Override
            public void onError(String title, String message) {
            }
        });
        for (JsonObject lock : new JsonObject[]{SingletonHelper.getDataToUnlockGo(), SingletonHelper.getDataToUnlockReturn()}) {
            if (lock != null) {
                List<Map<String, Object>> tickets = new ArrayList<>();
                for (JsonElement ticket : lock.getAsJsonArray("boletosBloqueados")) {
                    tickets.add(Collections.singletonMap("idBoletoBloqueado", ticket.getAsJsonObject().get("idBoletoBloqueado").getAsString()));
                }
                presenter.unlockSeats(SeatSelectionFactory.unlockSeat(lock, tickets));
            }
        }
    }

    /**
     * Asks for the permissions; when the user turned them down before, a bar under the view first
     * says why (message) and asks again from its action.
     */
    protected void validatePermission(int message, View view, int requestCode, String... permissions) {
        boolean explain = false;
        for (String permission : permissions) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (explain) {
            Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.frag_dialog_message_accept, v -> ActivityCompat.requestPermissions(this, permissions, requestCode))
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }
}
