/*
 * Shows the payment options for the current purchase and opens the screen for whichever option the
 * user taps. initializeView reads the timer text and purchase detail from the intent and attaches
 * the list adapter. initComponents asks the presenter for the methods, using totals, ticket
 * counts, coupon data and the trip's departure taken from SingletonHelper. responsePaymentMethods
 * takes the result, may drop credit/debit, moves Mercado Pago right after PayPal, sets an icon
 * path per option and loads the adapter. The paymentMethodList field is shared with
 * onActivityResult, where the card screen's result can remove the credit/debit option from the
 * list already shown.
 */
package com.alreto.ado.views.activitys.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.alreto.ado.Adapters.AdpPaymentMethods;
import com.alreto.ado.Factory.CouponFactory;
import com.alreto.ado.Factory.payment.PaymentMethodsFactory;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.Interfaces.payment.PaymentMethodsInterface;
import com.alreto.ado.ModelBeans.PassengerBean;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.ModelBeans.payment.PaymentMehodsMain;
import com.alreto.ado.ModelBeans.payment.PaymentTypeBean;
import com.alreto.ado.Presenters.payment.PaymentMethodsPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activitys.ActSplashScreen;

import java.util.ArrayList;

/**
 * The adapter is built with this activity as its listeners, so item taps come back through
 * onClick(View, int) and onLongClick, while presenter results arrive through the ViewI callbacks.
 */
public class ActPaymentMethods extends ActPaymentBase implements PaymentMethodsInterface.ViewI, View.OnClickListener,
        IOnClickListener, IOnLongClickListener {

    /**
     * Intent extra keys used both to read this screen's input and to pass data on to each payment
     * screen.
     */
    public static final String PAYMENT_METHODS = "PAYMENT_METHODS";
    public static final String PURCHASE_DETAIL = "PURCHASE_DETAIL";

    /**
     * Values compared against PaymentTypeBean.getId() to choose the icon and the next screen for
     * each option.
     */
    public static final int METHOD_CASH = 1;
    public static final int METHOD_CARD = 2;
    public static final int METHOD_PAYPAL = 3;
    public static final int METHOD_TRANSFER = 4;
    public static final int METHOD_MERCADO_PAGO = 10;
    /**
     * Same value as METHOD_CARD; this is the id filtered out when the credit/debit option has to
     * be hidden.
     */
    public static final int CREDIT_DEBIT_PAYMENT_METHOD_ID = 2;

    /**
     * Comma-separated relative icon paths written into each bean's image; the adapter gets these
     * strings and not image ids.
     */
    public static final String CREDIT_DEBIT = "/file/general/visacard-icon.png,/file/general/mastercard-icon.png,/file/general/amexcard-icon.png";
    public static final String CREDIT_DEBIT_WITHOUT_AMEX = "/file/general/visacard-icon.png,/file/general/mastercard-icon.png";
    public static final String EFECTIVO = "/file/general/efectivo-icon.png";
    public static final String TRANSFER = "/file/general/transfer-icon.png";
    public static final String CLARO_PAY = "/file/general/claro_pay.png";
    public static final String PAYPAL = "/file/general/paypal-icon.png";
    public static final String MERCADO_PAGO = "/file/general/mercado_pago.png";

    public static final int RESULT_CREDIT_CARD_PAYMENT_AUTHENTICATION_ERROR = 1;
    private AdpPaymentMethods mAdpPaymentMethods;
    private PaymentMethodsInterface.Presenter presenter;
    private String mTimeTimer;
    /**
     * Holds the list currently shown; it is replaced on each presenter response and edited in
     * place by onActivityResult.
     */
    ArrayList<PaymentTypeBean> paymentMethodList = null;
    /**
     * Ids used by the reordering helpers; they have the same values as METHOD_MERCADO_PAGO and
     * METHOD_PAYPAL.
     */
    private final int MERCADO_PAGO_ID = 10;
    private final int PAYPAL_ID = 3;
    private FirebaseAnalytics firebaseAnalytics;

    public String getTimeTimer() {
        return mTimeTimer;
    }

    public void setTimeTimer(String timeTimer) {
        this.mTimeTimer = timeTimer;
    }

    @Override
    public void initializeView() {
        activateToolbarWithHomeEnabled();
        showLogo(false);
        showUpperHeaderTextViewWithText("Paso 4 de 4");
        setToolbarTitle(R.string.frag_purchase_detail_title);
        // The stub must be inflated before the RecyclerView lookup below, since that view comes
        // from act_payment_methods.
        ViewStub viewStub = (ViewStub) findViewById(R.id.stub);
        viewStub.setLayoutResource(R.layout.act_payment_methods);
        viewStub.inflate();
        super.initializeView();
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no purchase detail to show or pass on, so the screen fails at
        // once; a missing TIME_TIMER alone still leaves a null timer text.
        if (bundle == null) {
            throw new IllegalArgumentException("Not parameters");
        }
        setTimeTimer(bundle.getString("TIME_TIMER"));
        super.setPurchaseDetailBean((PurchaseDetailBean) bundle.getParcelable(PURCHASE_DETAIL));
        RecyclerView rcvPaymentMethod = (RecyclerView) findViewById(R.id.rcv_payment_methods);
        rcvPaymentMethod.setHasFixedSize(true);
        rcvPaymentMethod.setLayoutManager(new LinearLayoutManager(this));
        rcvPaymentMethod.setNestedScrollingEnabled(false);
        // The same object serves as context, click listener and long-click listener for the
        // adapter.
        mAdpPaymentMethods = new AdpPaymentMethods(this, this, this);
        rcvPaymentMethod.setAdapter(mAdpPaymentMethods);
        // Shows the remaining-time text received from the previous screen, so the countdown keeps
        // its current value.
        tv_timer.setText(getTimeTimer());
    }

    @Override
    protected void initPresenter() {
        presenter = new PaymentMethodsPresenter(this);
    }

    @Override
    protected void initComponents() {
        super.initComponents();
        // Without an outgoing run there is no trip to pay for; the request is skipped, no progress
        // is shown, and onResume sends the user back to the splash screen.
        if (SingletonHelper.getRunGo() == null) {
            return;
        }
        showProgress();
        // Created only here, so sendAnalytics depends on this request path having run.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        ArrayList<String> arrayListTypePassenger = PaymentMethodsFactory.getIdTypePassengerList();
        // Sends the trip-level data the server needs to decide which methods to offer; the last
        // argument joins the run's date and departure time with a space.
        presenter.requestMethods(
                SingletonHelper.getTransactionTotalAmount(),
                SingletonHelper.getTarifaPV(),
                SingletonHelper.getidPromocion(),
                SingletonHelper.getTicketsGoArrayList().size(),
                SingletonHelper.getTicketsReturnArrayList().size(),
                CouponFactory.toCSV(arrayListTypePassenger),
                SingletonHelper.isEstatusCupon(),
                UtilsDate.stringDateNow(),
                String.format("%s %s", SingletonHelper.getRunGo().getFechaCorrida(), SingletonHelper.getRunGo().getFecHorSal())
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lost booking state means the purchase cannot continue, so all singleton data is cleared
        // and the app restarts at the splash screen in a fresh task.
        if (SingletonHelper.getRunGo() == null) {
            SingletonHelper.cleanAll();
            Intent direction = new Intent(this, ActSplashScreen.class);
            direction.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(direction);
            return;
        }
        // The timer is configured only when the booking state is still present.
        configTimer();
    }


    @Override
    protected void setOnClickListener() {
        super.setOnClickListener();
    }


    /**
     * Query for build the order by PAYPAL payment, only if exist Mercado pago method it is erased
     *
     * @param paymentMethodList list of payment methods
     * @return the reordered list, with Mercado pago placed right after PayPal
     */
    private ArrayList<PaymentTypeBean> orderingMercadoPagoPayment(ArrayList<PaymentTypeBean> paymentMethodList) {

        boolean isExistPaypalPaymentMethod;
        // Shallow clone, so the original list keeps its Mercado Pago entry for the lookup further
        // down while both lists share the same beans.
        ArrayList<PaymentTypeBean> paymentMethodsCloned = (ArrayList<PaymentTypeBean>) paymentMethodList.clone();

        isExistPaypalPaymentMethod = existPaymentMethod(paymentMethodsCloned, PAYPAL_ID);

        // Example with ids [1,10,2,3,4]: the clone drops 10 to give [1,2,3,4], PayPal sits at
        // index 3, the tail is [4], truncation leaves [1,2,3], 10 is appended, then the tail,
        // giving [1,2,3,10,4]. Without PayPal the list comes back unchanged and Mercado Pago keeps
        // its place.
        if (isExistPaypalPaymentMethod) {

            if (existPaymentMethod(paymentMethodsCloned, MERCADO_PAGO_ID)) {
                removePaymentMethod(paymentMethodsCloned, MERCADO_PAGO_ID);
            }

            int positionPaypalPaymentMethod = getPositionPaymentMethod(paymentMethodsCloned, PAYPAL_ID);
            // The tail must be copied before the next call, because that call truncates the same
            // clone in place.
            ArrayList<PaymentTypeBean> paymentMethodAfterPaypal = savePaymentMethodsAfterPosition(paymentMethodsCloned, positionPaypalPaymentMethod);
            ArrayList<PaymentTypeBean> paymentMethodPaypal = removePaymentMethodsByPosition(paymentMethodsCloned, positionPaypalPaymentMethod);

            // Looked up in the original list, since the clone no longer contains Mercado Pago.
            if (existPaymentMethod(paymentMethodList, MERCADO_PAGO_ID)) {
                paymentMethodPaypal.add(getPaymentMethod(paymentMethodList, MERCADO_PAGO_ID));
            }

            for (PaymentTypeBean payment : paymentMethodAfterPaypal) {
                paymentMethodPaypal.add(payment);
            }

            return paymentMethodPaypal;
        } else {
            return paymentMethodList;
        }

    }

    /**
     * Query for get the payment method object from payment method list
     *
     * @param paymentMethodList paymentMethods List
     * @param paymentMethodId   Payment method id
     * @return A payment method object
     */
    private PaymentTypeBean getPaymentMethod(ArrayList<PaymentTypeBean> paymentMethodList, int paymentMethodId) {

        try {

            // Linear scan returning the first bean with the id, or null when no bean has it; the
            // caller checks for the id first, so a null is not added.
            for (PaymentTypeBean payment : paymentMethodList) {

                if (payment.getId() == paymentMethodId) {

                    return payment;
                }

            }

            return null;

        } catch (Exception e) {

            e.printStackTrace();
            Log.e(ActPaymentMethods.class.getName(), e.getMessage());
            return null;
        }
    }

    /**
     * Query for Remove payment method by Position
     *
     * @param paymentMethodList  paymentMethods List
     * @param paymentMethodPivot position after which every payment method is removed
     * @return List of payment methods up to the pivot position
     */
    private ArrayList<PaymentTypeBean> removePaymentMethodsByPosition(ArrayList<PaymentTypeBean> paymentMethodList, int paymentMethodPivot) {

        // Indices 0 through the pivot are kept, so for a pivot of 3 the list ends with four
        // elements. The list passed in is truncated and returned as the same object, not a copy.
        int positionPivot = paymentMethodPivot + 1;

        if (paymentMethodList != null) {

            // Removed from the end so no element after the pivot is skipped
            for (int i = paymentMethodList.size() - 1; i >= positionPivot; i--) {

                paymentMethodList.remove(i);
            }

        }

        return paymentMethodList;

    }

    /**
     * Query for remove payment methods by payment method id
     *
     * @param paymentMethodList list of payment methods
     * @param paymentMethodPos  payment method id to erase
     */
    private void removePaymentMethod(ArrayList<PaymentTypeBean> paymentMethodList, int paymentMethodPos) {

        // Index tracked by hand because the for-each loop gives no position to remove by.
        int positionPaymentMethod = 0;

        for (PaymentTypeBean paymentTypeBean : paymentMethodList) {

            if (paymentTypeBean.getId() == (paymentMethodPos)) {

                // Only the first match is removed; breaking right after the removal keeps the
                // for-each iterator from continuing over a list that has just changed.
                paymentMethodList.remove(positionPaymentMethod);
                break;
            }

            positionPaymentMethod++;

        }
    }

    /**
     * Query for check if a payment method were found on list
     *
     * @param paymentMethodList list of payment methods
     * @param paymentMethodPos  payment method id to look for
     * @return if a payment methods were found on list
     */
    private boolean existPaymentMethod(ArrayList<PaymentTypeBean> paymentMethodList, int paymentMethodPos) {

        // Linear scan that stops at the first bean whose id matches.
        for (PaymentTypeBean payment : paymentMethodList) {

            if (payment.getId() == paymentMethodPos) {
                return true;
            }

        }

        return false;
    }

    /**
     * Query for get payment method position by payment method id
     *
     * @param paymentMethodList list of payment methods
     * @param paymentMethodPos  payment method id to look for
     * @return payment method position
     */
    private int getPositionPaymentMethod(ArrayList<PaymentTypeBean> paymentMethodList, int paymentMethodPos) {

        // Index of the first bean with the id, or -1 when none has it; here it is called only
        // after PayPal was found, so the result is never -1.
        int positionPaymentMethod = 0;

        for (PaymentTypeBean payment : paymentMethodList) {

            if (payment.getId() == paymentMethodPos) {
                return positionPaymentMethod;
            }

            positionPaymentMethod++;
        }

        return -1;

    }

    /**
     * Query for save the payment methods availables after the given position
     *
     * @param paymentMethodList  List of payment methods
     * @param paymentMethodPivot position where paypal payment were finded
     * @return payment methods after paypal payment method
     */
    private ArrayList<PaymentTypeBean> savePaymentMethodsAfterPosition(ArrayList<PaymentTypeBean> paymentMethodList, int paymentMethodPivot) {

        // Elements after the pivot are copied into a new list, so truncating the source afterwards
        // does not affect them; with the PayPal pivot at the end the result is empty.
        ArrayList<PaymentTypeBean> paymentMethodAfterPaypal = new ArrayList<>();

        int positionPivot = paymentMethodPivot + 1;

        if (paymentMethodList != null) {

            for (int i = positionPivot; i < paymentMethodList.size(); i++) {

                paymentMethodAfterPaypal.add(paymentMethodList.get(i));
            }

            return paymentMethodAfterPaypal;

        } else {

            // A null source list yields null instead of an empty list.
            return paymentMethodList;
        }

    }

    @Override
    public void responsePaymentMethods(PaymentMehodsMain paymentMehodsMain) {

        Gson gson = new Gson();
        // Logs the whole response serialized as JSON under the "MetodosPago" tag.
        Log.d("MetodosPago", gson.toJson(paymentMehodsMain));

        dismissProgress();

        // The cast keeps the response's own list object, so the removal below also changes the
        // list inside the response.
        paymentMethodList = (ArrayList<PaymentTypeBean>) paymentMehodsMain.getTipoPago();

        // The flag is stored by onActivityResult, so once the card screen asks to hide
        // credit/debit, later loads keep it hidden; only the first entry with that id is removed.
        if (SingletonHelper.getRemoveCreditDebitPaymentOption()) {
            for (int i = 0; i < paymentMethodList.size(); i++) {
                if (paymentMethodList.get(i).getId() == CREDIT_DEBIT_PAYMENT_METHOD_ID) {
                    paymentMethodList.remove(i);
                    break;
                }
            }
        }

        // Filtering happens before reordering, so the reordering works only on the options that
        // will be shown.
        paymentMethodList = orderingMercadoPagoPayment(paymentMethodList);

        for (PaymentTypeBean payment : paymentMethodList) {
            // Ids with no case here keep whatever image the server sent.
            switch (payment.getId()) {
                case METHOD_CASH:
                    payment.setImagen(EFECTIVO);
                    break;
                case METHOD_CARD:
                    // The Amex flag is recomputed from the response whenever the card entry is
                    // reached, and it decides between the three-icon and the two-icon string.
                    SingletonHelper.setAmexEnabled(PaymentMethodsFactory.isAmexEnabled(paymentMehodsMain));
                    if (SingletonHelper.isAmexEnabled()) {
                        payment.setImagen(CREDIT_DEBIT);
                    } else {
                        payment.setImagen(CREDIT_DEBIT_WITHOUT_AMEX);
                    }
                    break;
                case METHOD_PAYPAL:
                    payment.setImagen(PAYPAL);
                    break;
                case METHOD_MERCADO_PAGO:
                    payment.setImagen(MERCADO_PAGO);
                    break;
                case METHOD_TRANSFER:
                    payment.setImagen(CLARO_PAY);
                    break;
            }

        }


        // The adapter gets the reordered list, which is a new list only when PayPal was present.
        mAdpPaymentMethods.load(paymentMethodList);
    }

    @Override
    public void onError(String code, String msg) {
        // Hides the progress started in initComponents and shows the server message as an error
        // toast.
        dismissProgress();
        ToastFactory.create(ECustomTypeToast.ERROR, this, msg);
    }

    @Override
    public void onNetworKFailure(int msgError) {
        // Same handling for network failures, except the message comes in as a resource id.
        ToastFactory.create(ECustomTypeToast.ERROR, this, msgError);
        dismissProgress();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onClick(View v, int pos) {
        // The base click handling runs first, then the tapped card is resolved through the adapter
        // position.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.card_view:
                PaymentTypeBean paymentTypeBean = mAdpPaymentMethods.getItem(pos);
                // The analytics event goes out before any navigation, using the method's display
                // name as the payment type.
                sendAnalytics(paymentTypeBean.getNombre());
                Log.d("SEND_ANALYTICS ->", paymentTypeBean.getNombre());
                // The chosen method's sub-options and id are stored in shared state for the
                // payment screens that follow.
                SingletonHelper.setPaymentMethodsBean(paymentTypeBean.getFormasPago());
                App.getSingletonValidation().setIdFormaPago(paymentTypeBean.getId());


                // Card payment opens only while preferences do not mark the card as blocked; it is
                // started for a result with request code 1, which onActivityResult checks.
                if ((paymentTypeBean.getId() == METHOD_CARD)) {
                    if (!App.mPreferences.isCardBlocked()) {
                        Intent paymentCard = new Intent(this, ActPaymentCard.class);
                        paymentCard.putExtra("TIME_TIMER", tv_timer.getText());
                        paymentCard.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
                        startActivityForResult(paymentCard, 1);
                    }
                }

                // Cash is the only option that also receives the method's sub-options list as an
                // extra.
                if ((paymentTypeBean.getId() == METHOD_CASH)) {
                    Intent paymentCash = new Intent(this, ActPaymentCash.class);
                    paymentCash.putParcelableArrayListExtra(PAYMENT_METHODS, paymentTypeBean.getFormasPago());
                    paymentCash.putExtra("TIME_TIMER", tv_timer.getText());
                    paymentCash.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
                    startActivity(paymentCash);
                }

                // Transfer, shown with the CLARO_PAY icon, is gated by the time-based card block
                // flag and not by the card block used above.
                if ((paymentTypeBean.getId() == METHOD_TRANSFER)) {

                    if (!App.mPreferences.isCardBlockedInTime()) {

                        Intent paymentTransfer = new Intent(this, ActPaymentTransfer.class);
                        paymentTransfer.putExtra("TIME_TIMER", tv_timer.getText());
                        paymentTransfer.putExtra(PURCHASE_DETAIL, getPurchaseDetailBean());
                        startActivity(paymentTransfer);
                    }

                }

                // The id checks are separate ifs, but the method ids are distinct, so each tap
                // starts at most one screen.
                if ((paymentTypeBean.getId() == METHOD_PAYPAL)) {

                    Intent paymentPaypal = new Intent(this, ActPaymentPaypal.class);
                    paymentPaypal.putExtra("TIME_TIMER", tv_timer.getText());
                    paymentPaypal.putExtra(ActPaymentMethods.PURCHASE_DETAIL, getPurchaseDetailBean());
                    startActivity(paymentPaypal);
                }


                if ((paymentTypeBean.getId() == METHOD_MERCADO_PAGO)) {

                    Intent paymentMercadoPago = new Intent(this, ActPaymentMercadoPago.class);
                    paymentMercadoPago.putExtra("TIME_TIMER", tv_timer.getText());
                    paymentMercadoPago.putExtra(ActPaymentMethods.PURCHASE_DETAIL, getPurchaseDetailBean());
                    startActivity(paymentMercadoPago);
                }

                break;


        }
    }

    @Override
    public void onLongClick(View v, int pos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the card screen, request code 1, is handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {

            boolean isRemoveCCPaymentOption = data.getBooleanExtra("REMOVE_CREDIT_DEBIT_PAYMENT_OPTION", false);

            // Saved in shared state so responsePaymentMethods also filters credit/debit on later
            // loads.
            SingletonHelper.setRemoveCreditDebitPaymentOption(isRemoveCCPaymentOption);

            if (isRemoveCCPaymentOption) {

                // Removes the credit/debit entry from the list already shown and reloads the
                // adapter, so no new request is needed.
                for (int i = 0; i < paymentMethodList.size(); i++) {
                    if (paymentMethodList.get(i).getId() == CREDIT_DEBIT_PAYMENT_METHOD_ID) {
                        paymentMethodList.remove(i);
                        break;
                    }
                }

                mAdpPaymentMethods.load(paymentMethodList);
            }
        }
    }

    private void sendAnalytics(String formaPago) {
        // Despite the names, the first sum adds each passenger's outgoing-trip total and the
        // second adds return-trip totals for passengers who have a return.
        double totalPriceAdult = 0.0D;
        double totalPriceChild = 0.0D;
        for (PassengerBean passengerBean : SingletonHelper.getPassengerArrayList()) {
            totalPriceAdult += passengerBean.getOutgoingPassengerTripInfoBean().getTypePassengerBean().getTotal();
            if (passengerBean.getReturningPassengerTripInfoBean() != null) {
                totalPriceChild += passengerBean.getReturningPassengerTripInfoBean().getTypePassengerBean().getTotal();
            }
        }
        // Example: two passengers at 500 outgoing each, one with a 450 return, give 1000 + 450 =
        // 1450.
        double totalPriceAdultOrChild = totalPriceAdult + totalPriceChild;

        Bundle bundle = new Bundle();
        // The currency is fixed; the items array comes from the shared helper state.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalPriceAdultOrChild);
        bundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper.getAllItemsBundle());
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, formaPago);

        /**
         * Mandar el subtotal de los servicios adicionales
         */
        bundle.putDouble("medical_assistance", getPurchaseDetailBean().getAdditionalServicesTotalPrice());

        /*
        1. Se completa solo en caso de que el usuario haya aplicado un cupón.
        2. Cuando se mande el evento add_payment_info, continuar mandando el nombre del cupón
         */
        bundle.putString(FirebaseAnalytics.Param.COUPON, (SingletonCoupon.getInstance().isAddCoupon()) ?
                SingletonCoupon.getInstance().getCodeCoupon() : getString(R.string.app_analytics_n_a));

        // Sent as the standard add-payment-info event with the bundle built above.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, bundle);
    }

}
