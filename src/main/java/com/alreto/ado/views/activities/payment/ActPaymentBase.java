/*
 * Builds the purchase summary shared by the payment screens: a collapsible app bar listing the
 * outgoing trip and an optional return trip, passenger counts with prices, subtotal, tax, coupon
 * discount, medical assistance and the grand total, all read from a PurchaseDetailBean. The bean
 * has to be set before initComponents runs. initializeView binds the views, populateSaleResume
 * fills them, and setOnClickListener wires the bar toggle and coupon removal. The open or closed
 * state lives in isExpanded, which both taps and the app bar's own state changes keep current. The
 * class also drives the purchase countdown, progress dialogs, runtime permission checks and an
 * expired-payment dialog.
 */
package com.alreto.ado.views.activities.payment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.alreto.ado.Factory.PurchaseDetailFactory;
import com.alreto.ado.HelperClasses.AppBarStateChangeListener;
import com.alreto.ado.HelperClasses.CounterClass;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.R;
import com.alreto.ado.Utils.broadcastreceiver.UtilBroadcastReceiver;
import com.alreto.ado.core.components.tablayout.CustomTabLayout;
import com.alreto.ado.core.utils.UtilsResources;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.views.activities.BaseActivity;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;

/**
 * Abstract base for payment screens. It receives its own clicks (the summary bar and the
 * remove-coupon link) and the countdown's expiry callback, so subclasses get the summary behaviour
 * by calling the inherited setup steps.
 */
public abstract class ActPaymentBase extends BaseActivity implements View.OnClickListener, CounterClass.IOnExpiredTime {

    /**
     * Bundle key under which setTicketGo attaches a CuponBoletos parcelable to the broadcast, when
     * one is given.
     */
    public static final String COUPON = "COUPON";
    /**
     * Request code a screen can pass to validatePermission for location; the user's answer comes
     * back to onRequestPermissionsResult with this same code.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 1;
    protected CustomTabLayout app_tl;
    protected ViewPager2 app_vp_not_swipe;
    /**
     * Bound in initializeView and visible to subclasses, which decide what continuing means.
     */
    protected MaterialButton mb_continue;


    /* Components */
    protected AppBarLayout appBarLayout;

    /* Purchase Detail Content */
    private ImageView outgoingBrandImageView;
    private TextView outgoingDateAndTimeTextView;
    private TextView outgoingOriginTextView;
    private TextView outgoingDestinationTextView;
    private TextView returningTripLabelTextView;
    private ImageView returningBrandImageView;
    private TextView returningDateAndTimeTextView;
    private TextView returningOriginTextView;
    private TextView returningDestinationTextView;
    private TextView adultInfoTextView;
    private TextView kidInfoTextView;
    private TextView inapamInfoTextView;

    /* Purchase Detail Content Grand Totals */
    private TextView outgoingTotalLabelTextView;
    private TextView outgoingTotalTextView;
    private TextView returningTotalLabelTextView;
    private TextView returningTotalTextView;

    /* Purchase Detail Content Discounts */
    private RelativeLayout couponInfoRelativeLayout;
    private TextView removeCouponTextView;
    private TextView couponTotalTextView;

    /* Purchase Detail Total */
    private TextView subtotalTextView;
    private TextView ivaTotalTextView;
    private TextView medicalAssistanceLabelTextView;
    private TextView medicalAssistanceTotalTextView;

    /* Purchase Detail Content Expander */
    private RelativeLayout greenBarRelativeLayout; // for expand
    /**
     * Shows the formatted grand total built at the end of populateSaleResume.
     */
    private TextView totalTextView;
    private ImageView chevronIconImageView;
    private TextView currencyLabelTextView;
    private TextView ivaDiclaimerTextView;
    /**
     * Mirrors whether the summary app bar is open. It starts false because initializeView
     * collapses the bar, and both onClick and the offset listener update it so a drag and a tap
     * never disagree.
     */
    private boolean isExpanded = false;
    /**
     * Source of every figure in the summary. It is replaced with a recalculated bean when a coupon
     * is removed, and populateSaleResume dereferences it without a null check, so it must be set
     * first.
     */
    private PurchaseDetailBean purchaseDetailBean;
    public static final String TIME_TIMER = "TIME_TIMER";
    @Override
    public void initializeView() {
        tv_timer = findViewById(R.id.tv_timer);
        appBarLayout = findViewById(R.id.app_bar_layout);
        // The summary starts closed, which matches the initial false value of isExpanded.
        appBarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        // Returning true from canDrag lets the user drag the summary open or closed by the app bar
        // itself, not only through the green bar.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });

        outgoingBrandImageView = findViewById(R.id.outgoingBrandImageView);
        outgoingDateAndTimeTextView = findViewById(R.id.outgoingDateAndTimeTextView);
        outgoingOriginTextView = findViewById(R.id.outgoingOriginTextView);
        outgoingDestinationTextView = findViewById(R.id.outgoingDestinationTextView);
        returningTripLabelTextView = findViewById(R.id.returningTripLabelTextView);
        returningBrandImageView = findViewById(R.id.returningBrandImageView);
        returningDateAndTimeTextView = findViewById(R.id.returningDateAndTimeTextView);
        returningOriginTextView = findViewById(R.id.returningOriginTextView);
        returningDestinationTextView = findViewById(R.id.returningDestinationTextView);
        adultInfoTextView = findViewById(R.id.adultInfoTextView);
        kidInfoTextView = findViewById(R.id.kidInfoTextView);
        inapamInfoTextView = findViewById(R.id.inapamInfoTextView);
        outgoingTotalLabelTextView = findViewById(R.id.outgoingTotalLabelTextView);
        outgoingTotalTextView = findViewById(R.id.outgoingTotalTextView);
        returningTotalLabelTextView = findViewById(R.id.returningTotalLabelTextView);
        returningTotalTextView = findViewById(R.id.returningTotalTextView);
        couponInfoRelativeLayout = findViewById(R.id.couponInfoRelativeLayout);
        removeCouponTextView = findViewById(R.id.removeCouponTextView);
        couponTotalTextView = findViewById(R.id.couponTotalTextView);
        subtotalTextView = findViewById(R.id.subtotalTextView);
        ivaTotalTextView = findViewById(R.id.ivaTotalTextView);
        medicalAssistanceLabelTextView = findViewById(R.id.medicalAssistanceLabelTextView);
        medicalAssistanceTotalTextView = findViewById(R.id.medicalAssistanceTotalTextView);
        greenBarRelativeLayout = findViewById(R.id.greenBarRelativeLayout);
        totalTextView = findViewById(R.id.totalTextView);
        chevronIconImageView = findViewById(R.id.chevronIconImageView);
        currencyLabelTextView = findViewById(R.id.currencyLabelTextView);
        ivaDiclaimerTextView = findViewById(R.id.ivaDiclaimerTextView);
        mb_continue = findViewById(R.id.mb_continue);

    }

    @Override
    protected void initComponents() {
        // Filling the summary is the only component setup this base does; it needs both the bound
        // views and the bean.
        populateSaleResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflating the progress menu and returning true makes the menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.menu_info_progress, menu);
        menu.findItem(R.id.menu_item_progress);
        return true;
    }

    /**
     * Writes every summary view from purchaseDetailBean. It can run more than once, as it does
     * after a coupon is removed, so each section sets its text or hides its views every time it
     * runs.
     */
    protected void populateSaleResume() {
        // Outgoing brand icon image view
        String outgoingImageUrl = purchaseDetailBean.getOutgoingBrandImageUrl();
        Picasso.get()
                .load(outgoingImageUrl)
                .placeholder(R.drawable.ic_outline_broken_image)
                .transform(new UtilsResources.CropSquareTransformation())
                .into(outgoingBrandImageView);

        // Outgoing date & time text view
        String outgoingDateAndTime = purchaseDetailBean.getOutgoingDateAndTime();
        // Dots are stripped from the date text before display, so an abbreviated month written
        // with a trailing dot appears without it.
        outgoingDateAndTime = outgoingDateAndTime.replace(".", "");
        outgoingDateAndTimeTextView.setText(outgoingDateAndTime);

        // Outgoing origin text view
        String outgoingOrigin = "Origen: " + purchaseDetailBean.getOutgoingOrigin();
        outgoingOriginTextView.setText(outgoingOrigin);

        // Outgoing destination text view
        String outgoingDestination = "Destino: " + purchaseDetailBean.getOutgoingDestination();
        outgoingDestinationTextView.setText(outgoingDestination);

        // If there is a return trip, show it in the Purchase Detail
        if (SingletonHelper.getRunReturn() != null) {

            // Returning brand icon image view
            String returningImageUrl = purchaseDetailBean.getReturningBrandImageUrl();
            Picasso.get()
                    .load(returningImageUrl)
                    .placeholder(R.drawable.ic_outline_broken_image)
                    .transform(new UtilsResources.CropSquareTransformation())
                    .into(returningBrandImageView);

            // Returning date & time text view
            String returningDateAndTime = purchaseDetailBean.getReturningDateAndTime();
            returningDateAndTime = returningDateAndTime.replace(".", "");
            returningDateAndTimeTextView.setText(returningDateAndTime);

            // Returning origin text view
            String returningOrigin = "Origen: " + purchaseDetailBean.getReturningOrigin();
            returningOriginTextView.setText(returningOrigin);

            // Returning destination text view
            String returningDestination = "Destino: " + purchaseDetailBean.getReturningDestination();
            returningDestinationTextView.setText(returningDestination);
        } else {
            // With no return run, every view in the return block is hidden so no empty labels are
            // left.
            returningTripLabelTextView.setVisibility(View.GONE);
            returningBrandImageView.setVisibility(View.GONE);
            returningDateAndTimeTextView.setVisibility(View.GONE);
            returningOriginTextView.setVisibility(View.GONE);
            returningDestinationTextView.setVisibility(View.GONE);
        }

        // Grand Totals
        // Adult grand total
        int quantityInt = purchaseDetailBean.getAdultTotalQuantity();
        if (quantityInt > 0) {
            // Counts are padded to two digits: 3 shows as "03", while 12 stays "12".
            String quantityString = quantityInt < 10 ? ("0" + quantityInt) : ("" + quantityInt);
            double priceTotal = purchaseDetailBean.getAdultTotalPrice();
            String priceTotalText = "";
            // Decides whether cents are printed. For 150.5, 150.5 / 150 is about 1.0033, which is
            // above 1, so "$150.50" is shown. For 150.0 the ratio is exactly 1, so the
            // whole-number pattern gives "$150".
            if ((priceTotal / (int) priceTotal) > 1) {
                priceTotalText = "<b>" + String.format("%s", UtilsString.coinFormat(priceTotal, "$#,###,###,###.00")) + "</b>";
            } else {
                priceTotalText = "<b>" + String.format("%s", UtilsString.coinFormat(priceTotal, "$#,###,###,###")) + "</b>";
            }
            String text = "<b>" + quantityString + "</b> Adulto(s) " + priceTotalText;
            adultInfoTextView.setText(Html.fromHtml(text));
        } else {
            // With no adults, the kid line moves to the start and the INAPAM line to the end, so
            // the remaining lines fill the row from both sides.
            adultInfoTextView.setVisibility(View.GONE);
            kidInfoTextView.setGravity(Gravity.START);
            inapamInfoTextView.setGravity(Gravity.END);
        }

        // Kid grand total
        quantityInt = purchaseDetailBean.getKidTotalQuantity();
        if (quantityInt > 0) {
            String quantityString = quantityInt < 10 ? ("0" + quantityInt) : ("" + quantityInt);
            double priceTotal = purchaseDetailBean.getKidTotalPrice();
            String priceTotalText = "";
            // Same cents test as for adults: a fractional total keeps two decimals and a whole
            // total drops them.
            if ((priceTotal / (int) priceTotal) > 1) {
                priceTotalText = "<b>" + String.format("%s", UtilsString.coinFormat(priceTotal, "$#,###,###,###.00")) + "</b>";
            } else {
                priceTotalText = "<b>" + String.format("%s", UtilsString.coinFormat(priceTotal, "$#,###,###,###")) + "</b>";
            }
            String text = "<b>" + quantityString + "</b> Niño(s) " + priceTotalText;
            kidInfoTextView.setText(Html.fromHtml(text));
        } else {
            kidInfoTextView.setVisibility(View.GONE);
            // With no kids, the INAPAM line is pushed to the end of the row.
            inapamInfoTextView.setGravity(Gravity.END);
        }

        // INAPAM grand total
        quantityInt = purchaseDetailBean.getInapamTotalQuantity();
        if (quantityInt > 0) {
            String quantityString = quantityInt < 10 ? ("0" + quantityInt) : ("" + quantityInt);
            double priceTotal = purchaseDetailBean.getInapamTotalPrice();
            String priceTotalText = "";
            // Same cents test again, here applied to the INAPAM total.
            if ((priceTotal / (int) priceTotal) > 1) {
                priceTotalText = "<b>" + String.format("%s", UtilsString.coinFormat(priceTotal, "$#,###,###,###.00")) + "</b>";
            } else {
                priceTotalText = "<b>" + String.format("%s", UtilsString.coinFormat(priceTotal, "$#,###,###,###")) + "</b>";
            }
            String text = "<b>" + quantityString + "</b> INAPAM(s) " + priceTotalText;
            inapamInfoTextView.setText(Html.fromHtml(text));
        } else {
            inapamInfoTextView.setVisibility(View.GONE);
        }

        // Outgoing total
        String outgoingTotalText = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getOutgoingNoTaxPriceTotal(), "$#,###,###,###.00"));
        outgoingTotalTextView.setText(outgoingTotalText);

        // Only the return total's label and value are hidden for one-way travel; the value text is
        // still written below, just not visible.
        if (!SingletonHelper.isIsTravelRound()) {
            returningTotalLabelTextView.setVisibility(View.GONE);
            returningTotalTextView.setVisibility(View.GONE);
        }

        // Returning total
        String returningTotalText = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getReturningNoTaxPriceTotal(), "$#,###,###,###.00"));
        returningTotalTextView.setText(returningTotalText);

        // Coupon total
        String couponTotalDiscountText = String.format("%s%s", getString(R.string.negative_price), UtilsString.coinFormat(purchaseDetailBean.getCouponTotal(), "$#,###,###,###.00"));
        couponTotalTextView.setText(couponTotalDiscountText);
        couponInfoRelativeLayout.setVisibility(SingletonCoupon.getInstance().isAddCoupon() ? View.VISIBLE : View.GONE);

        // Subtotal
        String subtotalText = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getSubtotal(), "$#,###,###,###.00"));
        subtotalTextView.setText(subtotalText);

        // IVA total
        String taxTotalText = String.format("%s", UtilsString.coinFormat((purchaseDetailBean.getOutgoingTaxTotal()
                + purchaseDetailBean.getReturningTaxTotal()), "$#,###,###,###.00"));
        // When the formatter renders a zero tax as "$.00", it is rewritten to "$0.00".
        taxTotalText = taxTotalText.equals("$.00") ? "$0.00" : taxTotalText;
        ivaTotalTextView.setText(taxTotalText);

        // Medical assistance
        if (purchaseDetailBean.getAdditionalServicesTotalPrice() > 0) {
            quantityInt = purchaseDetailBean.getAdditionalServicesQuantity();
            String text = "";
            text = "<b>" + (quantityInt < 10 ? "0" + quantityInt : "" + quantityInt) + "</b> Asistencia(s) total";
            medicalAssistanceLabelTextView.setText(Html.fromHtml(text));
            String medicalAssistanceTotalText = String.format("%s", UtilsString.coinFormat(purchaseDetailBean.getAdditionalServicesTotalPrice(), "$#,###,###,###.00"));
            medicalAssistanceTotalTextView.setText(Html.fromHtml(medicalAssistanceTotalText));
        } else {
            medicalAssistanceLabelTextView.setVisibility(View.GONE);
            medicalAssistanceTotalTextView.setVisibility(View.GONE);
        }

        // Grand total
        float total = UtilsString.roundAmountHalfUpExceptDot5(purchaseDetailBean.getTotal(), 2, RoundingMode.HALF_UP);
        String totalText = "";
        // Same ratio test as the passenger lines: 1234.5 gives "Total: $1,234.50" and 1234.0 gives
        // "Total: $1,234".
        if ((total / (int) total) > 1) {
            totalText = totalText + "Total: " + String.format("%s", UtilsString.coinFormat(total, "$#,###,###,###.00"));
        } else {
            totalText = totalText + "Total: " + String.format("%s", UtilsString.coinFormat(total, "$#,###,###,###"));
        }

        // The currency label and the tax disclaimer are shown every time the summary is filled.
        currencyLabelTextView.setVisibility(View.VISIBLE);
        ivaDiclaimerTextView.setVisibility(View.VISIBLE);
        totalTextView.setText(totalText);

    }

    @Override
    protected void setOnClickListener() {
        // The green bar and the remove-coupon link are both routed to this activity's onClick.
        greenBarRelativeLayout.setOnClickListener(this);
        removeCouponTextView.setOnClickListener(this);
        // Keeps the chevron and isExpanded in step when the bar opens or closes by dragging or
        // scrolling. States other than EXPANDED and COLLAPSED leave both unchanged.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                        isExpanded = true;
                        break;
                    case COLLAPSED:
                        chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                        isExpanded = false;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id between the summary toggle and coupon removal; clicks from any
        // other view fall through with no effect.
        int id = view.getId();
        switch (id) {
            case R.id.greenBarRelativeLayout:
                // The chevron changes at the same time as the expand call, and isExpanded flips
                // afterwards, so the next tap does the opposite.
                if (isExpanded) {
                    appBarLayout.setExpanded(false);
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_more);
                } else {
                    chevronIconImageView.setImageResource(R.drawable.ic_outline_expand_less);
                    appBarLayout.setExpanded(true);
                }
                isExpanded = !isExpanded;
                break;
            case R.id.removeCouponTextView:
                // Acts only while a coupon is applied; tapping the link otherwise does nothing.
                if (SingletonCoupon.getInstance().isAddCoupon()) {
                    // turn off add coupon
                    purchaseDetailBean = PurchaseDetailFactory.recalculatePrices(null, purchaseDetailBean);
                    // The new total is both trip totals before tax plus the assistance price, and
                    // the new tax total is both trips' tax. Together with the previous total,
                    // these go to toSetMainAmounts.
                    float newtotal = purchaseDetailBean.getOutgoingNoTaxPriceTotal() + purchaseDetailBean.getReturningNoTaxPriceTotal() + purchaseDetailBean.getAdditionalServicesTotalPrice();
                    float newTaxTotal = purchaseDetailBean.getOutgoingTaxTotal() + purchaseDetailBean.getReturningTaxTotal();
                    PurchaseDetailFactory.toSetMainAmounts(purchaseDetailBean.getTotal(), newtotal, newTaxTotal);
                    // The summary is redrawn while the coupon flag is still true, so it would show
                    // the coupon row again; that is why the row is hidden explicitly a few steps
                    // later.
                    populateSaleResume();
                    // Broadcasts event types 4 and 5 with no coupon attached, so receivers on the
                    // shared filter learn that the discount is gone.
                    setTicketGo(null, 4);
                    setTicketGo(null, 5);
                    couponInfoRelativeLayout.setVisibility(View.GONE);
                    // The singleton's flag and code are cleared last, after the views and
                    // broadcasts, and then the coupon is stripped from the stored runs.
                    SingletonCoupon.getInstance().setAddCoupon(false);
                    SingletonCoupon.getInstance().setCodeCoupon("");
                    PurchaseDetailFactory.removeCouponFromRuns();
                }
                break;
        }
    }

    /**
     * Sends a broadcast on UtilBroadcastReceiver's filter action. The bundle always carries
     * EVENT_TYPE, and it carries COUPON only when a coupon object is given.
     */
    private void setTicketGo(CuponBoletos cuponBoletos, int eventType) {
        Intent intent = new Intent(UtilBroadcastReceiver.FILTER_NAME);
        Bundle bundle = new Bundle();
        bundle.putInt("EVENT_TYPE", eventType);
        if (cuponBoletos != null) {
            bundle.putParcelable(COUPON, cuponBoletos);
        }
        intent.putExtras(bundle);
        sendBroadcast(intent);
    }

    public PurchaseDetailBean getPurchaseDetailBean() {
        return purchaseDetailBean;
    }

    public void setPurchaseDetailBean(PurchaseDetailBean purchaseDetailBean) {
        this.purchaseDetailBean = purchaseDetailBean;
    }

    /**
     * Countdown label, bound in initializeView; configTimer writes to it, so it must be bound
     * first.
     */
    protected TextView tv_timer;
    /**
     * If a countdown is already running, the label is attached to it and keeps ticking; otherwise
     * the label shows the initial timer text.
     */
    protected void configTimer() {

        if (CounterClass.isTimerRunning()) {
            CounterClass.getInstance();
            CounterClass.getTimer(tv_timer, this);
        } else {
            tv_timer.setText(R.string.lyt_app_timer_init);
        }
        // This screen is registered for expiry in both cases, so onExpired reaches it whichever
        // screen started the countdown.
        CounterClass.setListenerExpired(this);
    }

    /** The purchase time ran out while this screen was in front. */
    @Override
    public void onExpired() {
        alertMessageExpiredTime();
    }

    /** Without a coupon, the summary hides its coupon row. */
    protected void removedCupon() {
        couponInfoRelativeLayout.setVisibility(View.GONE);
    }

    private AlertDialog messageProgress;

    /** The progress with a message, e.g. while a payment is validated. */
    public void showProgress(int message) {
        // Any earlier dialog is closed first, so at most one message dialog is held in
        // messageProgress.
        dismissProgress();
        // The dialog is a spinner plus the given message resource and cannot be cancelled, so the
        // user cannot dismiss it with back or an outside tap.
        messageProgress = new AlertDialog.Builder(this).setView(new ProgressBar(this))
                .setMessage(message).setCancelable(false).show();
    }

    @Override
    public void dismissProgress() {
        // Closes whatever progress the base activity shows, then this class's own message dialog
        // if one was ever created.
        super.dismissProgress();
        if (messageProgress != null) {
            messageProgress.dismiss();
        }
    }

    /**
     * True when the app holds the permission; otherwise asks for it (the answer comes to
     * onRequestPermissionsResult with requestCode) and, when the user turned it down before, tells why on view.
     */
    protected boolean validatePermission(int message, View view, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The rationale snackbar is shown only when the user refused before, and the request is
        // made right after in either case.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        return false;
    }

    /** The time ran out during a Mercado Pago payment: a paid one is not lost, and the runs show again. */
    protected void alertMessageExpiredMp() {
        // Cannot be cancelled, so the accept button, which goes back to the list of runs, is the
        // only way out.
        new AlertDialog.Builder(this)
                .setMessage(R.string.alert_message_expired_time_mp)
                .setCancelable(false)
                .setPositiveButton(R.string.frag_dialog_message_accept, (dialog, which) -> redirectToListRuns())
                .show();
    }

}
