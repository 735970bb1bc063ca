package com.alreto.ado.mvvm.di;

import com.alreto.ado.mvvm.data.network.api.AWSApiServices;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.ActMyWallet;
import com.alreto.ado.views.activities.ActMyWallet_GeneratedInjector;
import com.alreto.ado.views.activities.ActMain_GeneratedInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;

/**
 * Written in place of the component that Hilt's processor would generate: it implements the
 * checked-in *_GeneratedInjector interfaces from the checked-in *_Factory classes. The App creates
 * one; the Hilt_* bases inject through it before their onCreate.
 */
public class AppGraph implements ActMain_GeneratedInjector, ActMyWallet_GeneratedInjector {
    private final Provider<AWSApiServices> awsApiServices = DoubleCheck.provider(NetworkModule_ProvideRetrofitAWSFactory.create(
            DoubleCheck.provider(NetworkModule_ProvideAwsHttpClientFactory.create(OkHttpClient.Builder::new))));

    /** The AWS services (one for the app), from NetworkModule. */
    public AWSApiServices awsApiServices() {
        return awsApiServices.get();
    }

    @Override
    public void injectActMain(ActMain actMain) {
        // ActMain has no injected members.
    }

    @Override
    public void injectActMyWallet(ActMyWallet actMyWallet) {
        // ActMyWallet has no injected members.
    }
}
