/*
 * Splits a purchase between the wallet and another method. initComponents reads the purchase and
 * the timer text, gives the purchase total to App, shows the pending amount read back from App,
 * and then opens a non-cancelable NIP dialog. A fragment lifecycle callback waits for that dialog
 * to be destroyed. If SingletonHelper still marks the combined payment as pending, chargeWallet
 * sends the sale through ConfirmSaleWalletPresenter, and on success toSecondMethod reopens
 * ActPaymentMethods for the rest. Back clears the combined flags in SingletonHelper.
 */
package com.alreto.ado.views.activities.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.wallet.ConfirmSaleWalletInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.Presenters.wallet.ConfirmSaleWalletPresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.BaseActivity;
import com.alreto.ado.views.customviews.FragDialogNipRequestWallet;
import com.google.gson.JsonObject;

/**
 * Pays a purchase that the wallet's balance does not cover: the wallet takes its balance once its
 * NIP is checked (FragDialogNipRequestWallet), and the rest goes to a second method chosen on the
 * payment methods screen. Started by ActPaymentMethods with TIME_TIMER and PURCHASE_DETAIL.
 */
public class ActCombinedWallet extends BaseActivity implements ConfirmSaleWalletInterface.ViewI {

    /**
     * The purchase read from the extras is changed later: its total becomes the pending amount
     * before it is passed on.
     */
    private PurchaseDetailBean purchaseDetailBean;
    /**
     * The countdown text from TIME_TIMER, passed on unchanged to the dialog and to the next
     * screen.
     */
    private CharSequence timer;

    @Override
    protected int getLayoutRes() {
        return R.layout.act_combined_wallet;
    }

    @Override
    protected void initializeView() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initComponents() {
        Bundle extras = getIntent().getExtras();
        // Without extras, getExtras returns null and this line throws, so the caller has to pass
        // PURCHASE_DETAIL and TIME_TIMER.
        purchaseDetailBean = (PurchaseDetailBean) extras.getParcelable(ActPaymentMethods.PURCHASE_DETAIL);
        timer = extras.getCharSequence("TIME_TIMER");
        // The purchase total is handed to App first; the pending amount shown next is read back
        // from App.
        App.INSTANCE.setBaseCombinedPurchase(purchaseDetailBean.getTotal());
        ((TextView) findViewById(R.id.txtCombinedWalletPending)).setText(
                UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletResultPending()));

        // The callback is registered before the dialog is shown, so the dialog's destruction is
        // seen. Passing false limits it to this manager's own fragments, not their children.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                // Destruction alone does not charge the wallet: SingletonHelper must still mark
                // the combined payment as pending.
                if (fragment instanceof FragDialogNipRequestWallet && SingletonHelper.isCombinedWalletPayPending()) {
                    chargeWallet();
                }
            }
        }, false);

        // The dialog receives the wallet balance, a zero second amount, the per-type totals as
        // two-decimal strings, the purchase and the timer text.
        FragDialogNipRequestWallet nipRequest = FragDialogNipRequestWallet.newInstance(
                UtilsMoney.currencyFormat(App.INSTANCE.getBaseWalletBalance()),
                UtilsMoney.currencyFormat(0),
                String.format("%.2f", purchaseDetailBean.getKidTotalPrice()),
                String.format("%.2f", purchaseDetailBean.getAdultTotalPrice()),
                String.format("%.2f", purchaseDetailBean.getInapamTotalPrice()),
                String.format("%.2f", purchaseDetailBean.getAdditionalServicesTotalPrice()),
                purchaseDetailBean,
                String.valueOf(timer));
        nipRequest.setTimeTimer(String.valueOf(timer));
        // Back presses and taps outside do not dismiss the dialog; it ends only through its own
        // actions.
        nipRequest.setCancelable(false);
        nipRequest.show(getSupportFragmentManager(), FragDialogNipRequestWallet.TAG);
    }

    @Override
    protected void setOnClickListener() {
    }

    /** The wallet's part, its whole balance, is charged with the NIP the dialog checked. */
    private void chargeWallet() {
        // Amounts are sent as two-decimal strings; a total of 350.5, for example, is sent as
        // "350.50". importeMonedero is the whole wallet balance.
        JsonObject sale = new JsonObject();
        sale.addProperty("idMonedero", App.mPreferences.getWalletId());
        // The NIP is read from App.mPreferences, not from the dialog.
        sale.addProperty("nip", App.mPreferences.getNipWallet());
        sale.addProperty("importeTotal", String.format("%.2f", purchaseDetailBean.getTotal()));
        sale.addProperty("importeMonedero", String.format("%.2f", App.INSTANCE.getBaseWalletBalance()));
        new ConfirmSaleWalletPresenter(this).requestConfirmSaleWallet(sale);
    }

    @Override
    public void responseConfirmSaleWallet(PurchaseDetail.Result result) {
        // Only a confirmed wallet sale moves on to the second method; the error callbacks only
        // show a toast and leave the user here.
        toSecondMethod();
    }

    @Override
    public void onError(String title, String message) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
    }

    @Override
    public void onNetworKFailure(int requestCodeAPI) {
        ToastFactory.create(ECustomTypeToast.ERROR, this, requestCodeAPI);
    }

    /** The wallet's part is taken: the rest is paid with a method chosen on the payment methods screen. */
    private void toSecondMethod() {
        // The bean's total becomes the pending remainder, narrowed to float, and the same value is
        // stored as the transaction amount for the second payment.
        purchaseDetailBean.setTotal((float) App.INSTANCE.getBaseWalletResultPending());
        SingletonHelper.setTransactionTotalAmount(purchaseDetailBean.getTotal());
        Intent intent = new Intent(this, ActPaymentMethods.class);
        intent.putExtra("TIME_TIMER", timer);
        intent.putExtra(ActPaymentMethods.PURCHASE_DETAIL, purchaseDetailBean);
        startActivity(intent);
        // This screen is closed so that back from the payment methods screen does not return to a
        // wallet charge already made.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back turns combined mode off and records the back press in SingletonHelper
        // before the screen closes.
        SingletonHelper.setCombinedWallet(false);
        SingletonHelper.setCombinedWalletBackPressed(true);
        super.onBackPressed();
    }
}
