package com.alreto.ado.mvvm.di;

import com.alreto.ado.mvvm.data.network.api.AWSApiServices;
import com.alreto.ado.views.activities.ActPassengerData;
import com.alreto.ado.views.activities.ActPassengerData_GeneratedInjector;
import com.alreto.ado.views.activities.payment.ActPurchaseDetail;
import com.alreto.ado.views.activities.payment.ActPurchaseDetail_GeneratedInjector;
import com.alreto.ado.views.activities.payment.ActPaymentMethods;
import com.alreto.ado.views.activities.payment.ActPaymentMethods_GeneratedInjector;
import com.alreto.ado.views.activities.payment.ActPaymentPaypal;
import com.alreto.ado.views.activities.payment.ActPaymentPaypal_GeneratedInjector;
import com.alreto.ado.views.activities.payment.ActPaymentMercadoPago;
import com.alreto.ado.views.activities.payment.ActPaymentMercadoPago_GeneratedInjector;
import com.alreto.ado.views.activities.payment.ActPaymentTransfer;
import com.alreto.ado.views.activities.payment.ActPaymentTransfer_GeneratedInjector;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo;
import com.alreto.ado.views.activities.seat.ActSeatSelectionGo_GeneratedInjector;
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
public class AppGraph implements ActMain_GeneratedInjector, ActMyWallet_GeneratedInjector,
        ActPassengerData_GeneratedInjector,
        ActPurchaseDetail_GeneratedInjector,
        ActPaymentMethods_GeneratedInjector,
        ActPaymentPaypal_GeneratedInjector,
        ActPaymentMercadoPago_GeneratedInjector,
        ActPaymentTransfer_GeneratedInjector,
        ActSeatSelectionGo_GeneratedInjector {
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

    @Override
    public void injectActPassengerData(ActPassengerData actPassengerData) {
        // ActPassengerData has no injected members.
    }

    @Override
    public void injectActPurchaseDetail(ActPurchaseDetail actPurchaseDetail) {
        // ActPurchaseDetail has no injected members.
    }

    @Override
    public void injectActPaymentMethods(ActPaymentMethods actPaymentMethods) {
        // ActPaymentMethods has no injected members.
    }

    @Override
    public void injectActPaymentPaypal(ActPaymentPaypal actPaymentPaypal) {
        // ActPaymentPaypal has no injected members.
    }

    @Override
    public void injectActPaymentMercadoPago(ActPaymentMercadoPago actPaymentMercadoPago) {
        // ActPaymentMercadoPago has no injected members.
    }

    @Override
    public void injectActPaymentTransfer(ActPaymentTransfer actPaymentTransfer) {
        // ActPaymentTransfer has no injected members.
    }

    @Override
    public void injectActSeatSelectionGo(ActSeatSelectionGo actSeatSelectionGo) {
        // ActSeatSelectionGo has no injected members.
    }
}
