package com.alreto.ado.views;

import android.app.Application;

import com.alreto.ado.HelperClasses.SingletonRuns;
import com.alreto.ado.R;
import com.alreto.ado.HelperClasses.SingletonValidation;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.Utils.UtilsPreferences;
import com.alreto.ado.mvvm.di.AppGraph;
import com.google.gson.Gson;
import com.liferay.mobile.android.service.Session;
import com.liferay.mobile.android.service.SessionImpl;

/**
 * The application: its stored preferences, the remote configuration and the in-memory state of
 * the purchase in progress.
 */
public class App extends Application {
    public static App INSTANCE;
    public static UtilsPreferences mPreferences;
    /** The web content (Liferay) session, on the content server of the setting content_base_url. */
    public static Session session;

    private static final SingletonValidation singletonValidation = new SingletonValidation();
    private static final SingletonRuns singletonRuns = new SingletonRuns();

    private AppGraph graph;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        mPreferences = new UtilsPreferences(this);
        session = new SessionImpl(getString(R.string.content_base_url));
        graph = new AppGraph();
    }

    public AppGraph getGraph() {
        return graph;
    }

    /** The configuration stored by the splash, or null before the first one arrives. */
    public ConfigData getEnvVariables() {
        return new Gson().fromJson(mPreferences.getConfigData(), ConfigData.class);
    }

    public static SingletonValidation getSingletonValidation() {
        return singletonValidation;
    }

    public static SingletonRuns getSigletonRuns() {
        return singletonRuns;
    }

    // region wallet: the wallet's balance and, when it pays part of a purchase, the purchase's total and the rest
    private double baseWalletBalance;
    private double basePurchaseTotal;
    private double baseWalletResultPending;

    public double getBaseWalletBalance() { return baseWalletBalance; }
    public void setBaseWalletBalance(double balance) { baseWalletBalance = balance; }
    public double getBasePurchaseTotal() { return basePurchaseTotal; }
    public double getBaseWalletResultPending() { return baseWalletResultPending; }

    /** A purchase the wallet pays in part: its total and what is left for the second method. */
    public void setBaseCombinedPurchase(double total) {
        basePurchaseTotal = total;
        baseWalletResultPending = total - baseWalletBalance;
    }
    // endregion
}
