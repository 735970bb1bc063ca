/*
 * Built on BaseDialogFragment, which supplies the layout and calls initializeView, where the
 * presenter, the title from the arguments and both buttons are set up. applyCoupon normalises the
 * typed code, rejects an empty one, and sends it through AddCouponPresenter with the ticket ids
 * from CouponFactory joined into one string. The add button stays disabled while the request runs.
 * The presenter answers through the AddCouponInterface.View callbacks: a success stores the code
 * in SingletonCoupon, hands the result to the listener and closes. Each failure re-enables the
 * button and shows the message under the field.
 */
package com.alreto.ado.views.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alreto.ado.Factory.CouponFactory;
import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.Interfaces.AddCouponInterface;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.Presenters.AddCouponPresenter;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.fragments.BaseDialogFragment;

/**
 * Asks for a coupon code and has the server apply it to the purchase's locked tickets that take a
 * coupon. The coupon applied goes to the listener and the dialog closes; a refused code shows the
 * server's message.
 */
public class FragDialogAddCoupon extends BaseDialogFragment implements AddCouponInterface.View {
    private static final String TITLE = "TITLE";

    public interface IApplyOrRemoveCoupon {
        void applyCoupon(CuponBoletos cupon);

        void removeCoupon(CuponBoletos cupon);
    }

    private IApplyOrRemoveCoupon mIApplyOrRemoveCoupon;
    private AddCouponInterface.Presenter presenter;
    private TextView couponEditText;
    private TextView couponErrorMessage;
    private View addButton;
    /**
     * The code last sent. responseApplyCoupon stores this exact code, and the disabled add button
     * keeps it from changing while the request runs.
     */
    private String code;

    public static FragDialogAddCoupon newInstance(int title) {
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        FragDialogAddCoupon dialog = new FragDialogAddCoupon();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Optional. Without a listener, a successful coupon is still stored in SingletonCoupon and the
     * dialog still closes.
     */
    public void setmIApplyOrRemoveCoupon(IApplyOrRemoveCoupon listener) {
        mIApplyOrRemoveCoupon = listener;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_dialog_add_coupon;
    }

    @Override
    protected void initializeView(View view) {
        presenter = new AddCouponPresenter(this);
        ((TextView) view.findViewById(R.id.txt_title)).setText(requireArguments().getInt(TITLE));
        couponEditText = view.findViewById(R.id.couponEditText);
        couponErrorMessage = view.findViewById(R.id.coupon_error_message);
        addButton = view.findViewById(R.id.mb_add_coupon);
        addButton.setOnClickListener(v -> applyCoupon());
        view.findViewById(R.id.mb_cancel_coupon).setOnClickListener(v -> dismiss());
    }

    private void applyCoupon() {
        // Trimmed and upper-cased, so " abc12 " is sent as "ABC12".
        code = couponEditText.getText().toString().trim().toUpperCase();
        // A blank field never reaches the server, and the button stays enabled.
        if (code.isEmpty()) {
            showError(getString(R.string.frag_dialog_add_coupon_empty));
            return;
        }
        // Clears any earlier error before the new attempt.
        couponErrorMessage.setVisibility(View.GONE);
        // Stays disabled until one of the callbacks answers, so the same code is not sent twice at
        // once.
        addButton.setEnabled(false);
        presenter.requestApplyCoupon(1, 5698, code, CouponFactory.toCSV(CouponFactory.getIdTicketsForCoupon()));
    }

    private void showError(String message) {
        couponErrorMessage.setText(message);
        couponErrorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void responseApplyCoupon(CuponBoletos cuponBoletos) {
        SingletonCoupon.getInstance().setCodeCoupon(code);
        if (mIApplyOrRemoveCoupon != null) {
            mIApplyOrRemoveCoupon.applyCoupon(cuponBoletos);
        }
        // dismissAllowingStateLoss still closes the dialog when the answer arrives after the host
        // has saved its state, where dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(String title, String message) {
        addButton.setEnabled(true);
        showError(message);
    }

    @Override
    public void onNetworKFailure(int requestCodeAPI) {
        addButton.setEnabled(true);
        // requestCodeAPI is used as a string resource id for the message.
        showError(getString(requestCodeAPI));
    }
}
