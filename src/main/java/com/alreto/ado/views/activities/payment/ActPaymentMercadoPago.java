/*
 * Runs the Mercado Pago step of a ticket purchase, which happens in an external checkout page.
 * Once the terms box is checked, the button appears. A tap checks the error count and the amount
 * limit, then asks the presenter for a checkout URL and opens it with an ACTION_VIEW intent. The
 * provider comes back with a redirect intent, and the path of its URI decides what happens next.
 * If the path contains "success", validation requests run on validationHandler until the presenter
 * answers with a validation response or a final error. Progress, layouts and retries are driven by
 * the shared fields referenceUrl, responseMercadoPago and mCountErrors and by the purchase data in
 * SingletonHelper.
 */
package com.alreto.ado.views.activities.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.alreto.ado.Factory.payment.PaymentFactory;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.payment.mercadoPago.MercadoPagoInterface;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoReference;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferTicket;
import com.alreto.ado.Presenters.payment.mercadoPago.MercadoPagoPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.components.termnsprivacy.TermsConditionsNoticePrivacy;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.mvvm.data.models.salesforce.Salesforce;
import com.alreto.ado.mvvm.ui.dialogs.FragDialogLiferayWebContent;
import com.alreto.ado.mvvm.utils.DateUtils;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActSplashScreen;
import com.alreto.ado.views.activities.thankyou.ActThankYouPayment;
import com.alreto.ado.views.customviews.FragDialogErrorMP;
import com.alreto.ado.views.fragments.myTickets.FragMyTickets;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;

import java.util.ArrayList;
import java.util.Set;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Extends the Hilt base class so the activity gets field injection. It also receives the
 * presenter's results through the MercadoPagoInterface.ViewI callbacks further down.
 */
@AndroidEntryPoint
public class ActPaymentMercadoPago extends Hilt_ActPaymentMercadoPago implements View.OnClickListener, MercadoPagoInterface.ViewI {

    private final String TAG = "ActPaymentMercadoPago";

    private ImageButton b_mercadoPago;
    /**
     * Countdown text taken from the TIME_TIMER extra and written to tv_timer. It stays null when
     * the intent has no extras.
     */
    private String mTimeTimer;
    /**
     * Created when the activity is built, so it posts to the main thread. It holds every delayed
     * validation call and is emptied in onDestroy and on cancel, so no validation runs after the
     * user leaves.
     */
    private final Handler validationHandler = new Handler();
    private MercadoPagoPresenter mercadoPagoPresenter;

    /**
     * Incremented on every onError. Once it reaches 3, a tap on the payment button shows the "not
     * available" dialog and no longer starts a payment.
     */
    private int mCountErrors = 0;
    /**
     * Checkout URL cached by responseReference, so a second tap reopens the same page without a
     * new request. It is reset to empty on every error, so the next tap asks for a fresh one.
     */
    private String referenceUrl = "";
    /**
     * Empty until a redirect whose path contains "success" sets it. onPause and onError branch on
     * this value.
     */
    private String responseMercadoPago = "";
    ConstraintLayout lytWaitForFinish;
    CoordinatorLayout lytPurchaseContent;
    Button btnCancelPayment;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    private String getTimeTimer() {
        return mTimeTimer;
    }

    private void setTimeTimer(String mTimeTimer) {
        this.mTimeTimer = mTimeTimer;
    }

    /**
     * Each link tap opens the matching web content dialog. Any other enum value does nothing.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacy mITermsPrivacy = privacy -> {
        switch (privacy) {
            case TERMS_CONDITIONS:
                showPolicies(LiferayWebContent.TERMS_AND_CONDITIONS);
                break;
            case NOTICE_PRIVACY:
                showPolicies(LiferayWebContent.NOTICE_OF_PRIVACY);
                break;
        }
    };

    /**
     * The payment button is visible only while the terms and privacy box is checked.
     */
    private final TermsConditionsNoticePrivacy.ITermsPrivacyChecked mITermsPrivacyChecked = checked -> b_mercadoPago.setVisibility(checked ? View.VISIBLE : View.GONE);

    @Override
    protected void initPresenter() {
        mercadoPagoPresenter = new MercadoPagoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchase state was lost: restart the app from the splash screen
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent intent = new Intent(this, ActSplashScreen.class);
            // These flags clear the current task, so Back cannot return to this payment screen
            // once the purchase state is gone.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            configTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgress();
        // After a success redirect, the purchase content stays visible and a validation progress
        // dialog is shown. In every other case, such as leaving for the checkout page, the waiting
        // layout is shown instead.
        if ((responseMercadoPago.equals("success") || responseMercadoPago.equals("approved"))
        ) {
            if (responseMercadoPago.equals("success") || responseMercadoPago.equals("approved")) {
                dismissProgress();
                showProgress(R.string.mercado_pago_wait_validation_payment);
                lytWaitForFinish.setVisibility(View.GONE);
                lytPurchaseContent.setVisibility(View.VISIBLE);
            }
        } else {
            lytWaitForFinish.setVisibility(View.VISIBLE);
            lytPurchaseContent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending validation runnables so none of them fire after the activity is destroyed.
        validationHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent executed");
        // A redirect delivered to the instance that is already running arrives here, not in
        // initComponents, so both paths call validateDataIntent.
        validateDataIntent(intent);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // The redirect URI can also be the launch intent, so it is parsed here too. A normal
        // launch has no data URI and only dismisses progress.
        Intent redirectReceived = getIntent();
        if (redirectReceived != null) {
            validateDataIntent(redirectReceived);
        }
    }

    /**
     * Every query parameter of the URI is logged. Only the path is checked, and any occurrence of
     * "success" counts, so ".../success" starts validation. Any other path, such as ".../failure",
     * opens the rejection dialog. An intent without data just dismisses progress.
     */
    private void validateDataIntent(Intent intent) {
        Uri scheme = intent.getData();
        if (scheme != null) {
            Set<String> paramNames = scheme.getQueryParameterNames();
            for (String parameter : paramNames) {
                Log.d(TAG, parameter + "= " + scheme.getQueryParameter(parameter));
            }

            if (scheme.getPath() != null && scheme.getPath().contains("success")) {
                responseMercadoPago = "success";
                dismissProgress();
                showProgress(R.string.mercado_pago_wait_validation_payment);
                lytWaitForFinish.setVisibility(View.GONE);
                lytPurchaseContent.setVisibility(View.VISIBLE);

                // The first validation is posted 3000 ms later on validationHandler, which lets
                // cancel and onDestroy remove it.
                validationHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        validatePayment();
                    }
                }, 3000);
            } else {
                showErrorRetryPayment(" Tu pago fue rechazado. Vuelve a intentarlo o elige otro método de pago.");
            }
        } else {
            dismissProgress();
        }
    }

    // Requests the payment validation again in 5 seconds; each pending answer asks for the next
    // one, so the checks stop once the payment is validated
    private void validationLoop() {
        validationHandler.postDelayed(this::validatePayment, 5000);
    }

    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        showUpperHeaderTextViewWithText("Paso 4 de 4");
        setToolbarTitle(R.string.frag_payment_mercado_pago_title);
        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_payment_mercado_pago);
        stub.inflate();
        super.initializeView();

        appBarLayout = findViewById(R.id.app_bar_layout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            // Because canDrag always returns true, the app bar can always be dragged to collapse
            // or expand, whatever the scroll state of the content.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }
        tv_timer = findViewById(R.id.tv_timer);
        mb_continue = findViewById(R.id.mb_continue);
        b_mercadoPago = findViewById(R.id.mercadoPagoButton);
        lytWaitForFinish = findViewById(R.id.lytWaitForFinish);
        lytPurchaseContent = findViewById(R.id.lytPurchaseContent);
        btnCancelPayment = findViewById(R.id.btnCancelPayment);



        // TIME_TIMER and PURCHASE_DETAIL are read only when extras exist. Without them, tv_timer
        // is set to null, which a TextView shows as empty text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setTimeTimer(extras.getString("TIME_TIMER"));
            setPurchaseDetailBean((PurchaseDetailBean) extras.getParcelable("PURCHASE_DETAIL"));
        }

        TermsConditionsNoticePrivacy layoutTermsPrivacy = findViewById(R.id.layout_terms_privacy);
        layoutTermsPrivacy.setITermsPrivacy(mITermsPrivacy);
        layoutTermsPrivacy.setITermsPrivacyChecked(mITermsPrivacyChecked);

        tv_timer.setText(getTimeTimer());
        // The cancel button asks for confirmation before it stops polling and leaves the screen.
        btnCancelPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancelPayment();
            }
        });

    }

    private void showPolicies(LiferayWebContent liferayWebContent) {
        FragDialogLiferayWebContent dialogLiferayWebContent = new FragDialogLiferayWebContent(liferayWebContent.getTitle());
        dialogLiferayWebContent.show(getSupportFragmentManager(), "FragDialogWebViewWithButton");
    }

    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
        b_mercadoPago.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mercadoPagoButton:
                // After three errors this payment method is refused for the rest of the activity's
                // life, because nothing resets mCountErrors.
                if (mCountErrors < 3) {
                    PaymentMethodsBean paymentMethod = SingletonHelper.getPaymentMethodsBean().get(0);
                    // Only the first payment method's maximum is checked, and a total equal to the
                    // maximum is allowed. For example, with a maximum of "500.00", a total of
                    // 500.0 passes and 500.01 shows the amount error.
                    if (!(SingletonHelper.getTransactionTotalAmount() > Float.parseFloat(paymentMethod.getImporteMaximo()))) {
                        SingletonHelper.setIdPayment(paymentMethod.getId());
                        // With no cached URL, a request is made and progress shows until
                        // responseReference or onError arrives. With a cached URL, the page is
                        // reopened straight away.
                        if (referenceUrl.isEmpty()) {
                            showProgress();
                            requestMercadoPagoReference();
                        } else {
                            openCustomTabs(referenceUrl);
                        }
                    } else {
                        showErrorRetryPayment("El monto excede a la cantidad permitida.");
                    }
                } else {
                    showErrorRetryPayment("Por el momento esta forma de pago no esta disponible");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onExpired() {
        // When the timer runs out, the abandoned cart is reported to Salesforce first and then the
        // expiry alert is shown.
        getAbandonedCart();
        alertMessageExpiredMp();
    }


    /**
     * The ticket count adds outgoing and return tickets, and the trip type is "1" when there are
     * no return tickets and "2" otherwise. For example, 2 outgoing and 2 return tickets send "4"
     * and "2". The route data comes from getRunGo, which onResume checks for null.
     */
    private void requestMercadoPagoReference() {
        RunBean runBean = SingletonHelper.getRunGo();
        mercadoPagoPresenter.requestReference(new MercadoPagoReference.Request(
                String.valueOf(1),
                "MOBILEANDROID",
                App.mPreferences.getIdUsuario(),
                String.valueOf(12),
                String.valueOf(SingletonHelper.getIdPayment()),
                String.valueOf(5698),
                String.valueOf(SingletonHelper.getTransactionTotalAmount()),
                SingletonHelper.getTransactionID(),
                App.mPreferences.getMail(),
                UtilsDate.stringDateNow(),
                String.valueOf(SingletonHelper.getTicketsGoArrayList().size() + SingletonHelper.getTicketsReturnArrayList().size()),
                SingletonHelper.getTicketsReturnArrayList().size() == 0 ? "1" : "2",
                String.valueOf(runBean.idMarca),
                runBean.idCorrida,
                String.valueOf(runBean.idOrigenTerminal),
                String.valueOf(runBean.idDestinoTerminal),
                runBean.fechaCorrida + " " + runBean.horaCorrida,
                runBean.fecHorLlegada)
        );
    }

    @Override
    public void responseReference(String urlReference) {
        dismissProgress();
        // Cached so later taps reuse this URL until an error clears it.
        referenceUrl = urlReference;
        Log.d(TAG, "Url reference: " + urlReference);
        openCustomTabs(urlReference);
    }

    private void openCustomTabs(String url) {
        dismissProgress();
        // Opens the checkout page in whatever app handles the URL. The result comes back later as
        // a redirect intent, not through onActivityResult.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * A validation response means the payment is confirmed, so the user goes straight to the
     * thank-you screen.
     */
    @Override
    public void responseValidation(MercadoPagoValidation.Response response) {
        dismissProgress();
        goToThankYouPage(response);
    }

    @Override
    public void onError(String code, String message) {
        dismissProgress();
        lytWaitForFinish.setVisibility(View.GONE);
        lytPurchaseContent.setVisibility(View.VISIBLE);
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
        referenceUrl = "";
        mCountErrors++;
        if (code.equals("01MPGE002")) {
            if (responseMercadoPago.equals("success")) {
                dismissProgress();
                showProgress(R.string.mercado_pago_wait_validation_payment);
                validationLoop();
            } else {
                showErrorRetryPayment(" Tu pago fue rechazado. Vuelve a intentarlo o elige otro método de pago.");
            }
        } else {
            dismissProgress();
            showErrorRetryPayment(" Tu pago fue rechazado. Vuelve a intentarlo o elige otro método de pago.");
        }
    }

    @Override
    public void onNetworKFailure(int message) {
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, message);
    }

    /**
     * Builds the validation request from the same transaction ID, payment ID and total as the
     * reference request. The return run is added only when getRunReturn is non-null, and null is
     * sent otherwise.
     */
    private void validatePayment() {
        RunBean runGo = SingletonHelper.getRunGo();
        RunBean runReturn = SingletonHelper.getRunReturn();
        mercadoPagoPresenter.requestValidation(new MercadoPagoValidation.Request(
                        1,
                        App.mPreferences.getMail(),
                        App.mPreferences.getIdUsuario(),
                        App.mPreferences.getMail(),
                        String.valueOf(12),
                        String.valueOf(5698),
                        SingletonHelper.getTransactionID(),
                        "1.00",
                        String.valueOf(SingletonHelper.getIdPayment()),
                        "3",
                        String.valueOf(SingletonHelper.getTransactionTotalAmount()),
                        String.valueOf(SingletonHelper.getSalesTax()),
                        "00.00",
                        new MercadoPagoValidation.PurchaseOrder(
                                getRun(runGo, 0),
                                runReturn != null ? getRun(runReturn, 1) : null
                        )
                )
        );
    }

    // typeRun: 0 for the outgoing trip, 1 for the return trip
    private MercadoPagoValidation.Run getRun(RunBean runBean, int typeRun) {
        // The stop count is the number of price entries for that direction, so a list of 3
        // outgoing prices sends "3".
        int stops = typeRun == 0 ? SingletonHelper.getPricesGo().size() : SingletonHelper.getPricesReturn().size();
        return new MercadoPagoValidation.Run(
                String.valueOf(stops),
                runBean.idCorrida,
                runBean.fechaCorrida,
                runBean.horaDisponibilidad,
                String.valueOf(runBean.idMarca),
                String.valueOf(runBean.idClaseServicio),
                String.valueOf(runBean.idOrigenTerminal),
                String.valueOf(runBean.idDestinoTerminal),
                runBean.fechaCorrida + " " + runBean.horaCorrida,
                runBean.indExcepcionIVA,
                getTickets(typeRun)

        );
    }

    /**
     * Builds one ticket for each passenger, taking the outgoing or return trip data according to
     * typeRun. At most one additional service is sent, and only when it is non-null, has a
     * non-empty name and its status is true. Coupon fields are filled only when a coupon was added
     * and are null otherwise. The name is trimmed, so an empty surname leaves no trailing space.
     */
    private ArrayList<MercadoPagoValidation.Tickets> getTickets(int typeRun) {
        ArrayList<MercadoPagoValidation.Tickets> ticketsArrayList = new ArrayList<>();
        for (PassengerBean passengerBean : SingletonHelper.getPassengerArrayList()) {
            TypePassengerBean typePassengerBean = (typeRun == 0 ? passengerBean.outgoingPassengerTripInfoBean : passengerBean.getReturningPassengerTripInfoBean()).typePassengerBean;
            AdditionalServices additionalServices = typePassengerBean.additionalServices;
            ArrayList<MercadoPagoValidation.AdditionalServices> additionalServicesArrayList = new ArrayList<>();
            if (additionalServices != null && !additionalServices.name.equals("") && additionalServices.isStatus()) {
                additionalServicesArrayList.add(new MercadoPagoValidation.AdditionalServices(
                        additionalServices.id,
                        additionalServices.name,
                        additionalServices.price
                ));
            }

            boolean isCoupon = SingletonCoupon.getInstance().isAddCoupon();

            ticketsArrayList.add(
                    new MercadoPagoValidation.Tickets(
                            String.valueOf(typePassengerBean.seat),
                            typePassengerBean.idBoletoBloqueado,
                            (passengerBean.name + " " + passengerBean.surname).trim(),
                            String.valueOf(typePassengerBean.idTypePassenger),
                            String.valueOf(typePassengerBean.idTypeTicket),
                            String.valueOf(typePassengerBean.getPrice()),
                            String.valueOf(typePassengerBean.getIva()),
                            String.valueOf(SingletonHelper.getIdPayment()),
                            String.valueOf(typePassengerBean.getTotal()),
                            additionalServicesArrayList,
                            isCoupon ? typePassengerBean.codigoUnico : null,
                            isCoupon ? Float.valueOf(typePassengerBean.impCodigoUnico) : null,
                            isCoupon ? Float.valueOf(typePassengerBean.porcCodigoUnico) : null,
                            isCoupon ? String.valueOf(typePassengerBean.idCodigoUnico) : null
                    )
            );
        }
        return ticketsArrayList;
    }

    /**
     * The passenger name comes from the first outgoing ticket of the response. The authorization
     * number is stored in the app-wide validation singleton, and the calendar entries are built
     * from both runs, with the return run as the response gives it.
     */
    private void goToThankYouPage(MercadoPagoValidation.Response response) {
        Intent intent = new Intent(this, ActThankYouPayment.class);
        intent.putExtra("NUMBER_OPERATION", response.getNumeroOperacion());
        PaymentTransferTicket paymentTransferTicket = (PaymentTransferTicket) response.getCorridaIda().getBoletos().get(0);
        intent.putExtra("USER_NAME", paymentTransferTicket.getNombrePasajero());
        intent.putExtra("USER_EMAILL", App.mPreferences.getMail());
        intent.putExtra("TOTAL_AMOUNT", response.getImporteTotal());
        App.getSingletonValidation().setNumberAuthorization(response.getNumeroAutorizacion());
        intent.putExtra("CALENDAR_TRAVEL", PaymentFactory.createCalendarTravels(response.getCorridaIda(), response.getCorridaRegreso()));
        startActivity(intent);
    }

    /**
     * Builds the abandoned-cart event from the stored user and trip preferences. The second
     * argument joins the register ID with the current date and time, and a phone of "" or "0" is
     * replaced by a fixed number. The view model pushes the event with the stored Salesforce
     * token.
     */
    public void getAbandonedCart() {
        Salesforce.Request requestBody = new Salesforce.Request(
                "APIEvent-00000000-0000-0000-0000-000000000000",
                mPreferences.getSalesforceRegisterId() + DateUtils.INSTANCE.getCurrentDateTime(),
                new Salesforce.NotificationData(
                        App.mPreferences.getUuid(),
                        App.mPreferences.getName(),
                        App.mPreferences.getOrigin(),
                        App.mPreferences.getDestination(),
                        App.mPreferences.getMail(),
                        (App.mPreferences.getPhone().equals("") || App.mPreferences.getPhone().equals("0")) ? "5555555555" : App.mPreferences.getPhone(),
                        App.mPreferences.getDateOneWay(),
                        salesforceViewModel.getPassengerData(),
                        "0,1,2",
                        String.valueOf(App.mPreferences.getOriginTag()),
                        String.valueOf(App.mPreferences.getDestiantionTag()),
                        App.mPreferences.getDateRoundTrip(),
                        salesforceViewModel.getTravelType(),
                        SingletonHelper.getTypeOrigin(),
                        SingletonHelper.getTypeDestination())
        );
        salesforceViewModel.getSalesforcePush(requestBody, mPreferences.getSalesforceToken());
    }

    /**
     * Shown through runOnUiThread because it is also reached from presenter callbacks. "Try again"
     * hides the waiting layout and shows the purchase content so the user can tap the payment
     * button again, and the second button goes back. Exceptions thrown while posting the dialog
     * are logged.
     */
    private void showErrorRetryPayment(String errorMessage) {
        try {
            runOnUiThread(() -> new FragDialogErrorMP(
                    ActPaymentMercadoPago.this,
                    true,
                    R.string.mercado_pago_try_again, R.string.mercado_pago_try_another_way,
                    errorMessage,
                    new FragDialogErrorMP.OnButtonClickListener() {
                        @Override
                        public void onPrimaryButtonClickListener(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            lytWaitForFinish.setVisibility(View.GONE);
                            lytPurchaseContent.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSecondaryButtonClickListener(AlertDialog alertDialog) {
                            onBackPressed();
                        }
                    }
            ).show());
        } catch (Exception e) {
            Log.e(FragMyTickets.class.getName(), e.getMessage());
        }
    }

    /**
     * "Yes" removes every pending validation before it redirects to the run list, so no validation
     * call fires after the user leaves. "No" only closes the dialog and polling goes on.
     */
    public void confirmCancelPayment() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Cancelar Pago")
                .setMessage("Mercado Pago aún está realizando tu cobro. ¿Quieres cancelar?")
                .setPositiveButton("Sí, cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        validationHandler.removeCallbacksAndMessages(null);
                        redirectToListRuns();
                    }
                })
                .setNegativeButton("No, esperar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.create().show();
    }

}
