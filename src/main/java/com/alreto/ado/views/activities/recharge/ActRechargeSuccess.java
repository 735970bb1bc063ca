/*
 * Confirms a finished recharge using a RechargeSuccessBean passed as a Parcelable extra under
 * RECHARGE_SUCCESS. initializeView inflates the layout, reads the bean and looks up the views.
 * initComponents then fills two tape rows, date-time and total, along with the affiliate,
 * operation and authorization number labels. The return button just closes the screen.
 */
package com.alreto.ado.views.activities.recharge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.ModelBeans.recharge.RechargeSuccessBean;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperTape;
import com.alreto.ado.core.beans.TapeBean;
import com.alreto.ado.views.activities.BaseActivity;

public class ActRechargeSuccess extends BaseActivity implements View.OnClickListener {

    /**
     * Extras key that the sender must use and that initializeView reads the bean from.
     */
    public static final String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";
    private RechargeSuccessBean mRechargeSuccessBean;

    //region GUI
    private TextView lbl_number_affilied;
    private TextView lbl_number_operation;
    private TextView lbl_number_authorization;
    private HelperTape helper_tape_section_balance;
    private HelperTape helper_tape_section_total;
    private MaterialButton mb_return;
    //endregion

    //region Main
    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {

        //region Components UI
        activateToolbar();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_recharge_success_title);

        ViewStub stub = findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_recharge_success);
        stub.inflate();

        Bundle bundle = getIntent().getExtras();

        // Starting the screen with no extras fails here at once. A bundle that lacks this key
        // leaves the bean null, and initComponents would then fail on its first getter call.
        if (bundle == null)
            throw new IllegalArgumentException("Not parameters");

        mRechargeSuccessBean = bundle.getParcelable(RECHARGE_SUCCESS);

        mb_return = findViewById(R.id.mb_return);
        helper_tape_section_balance = findViewById(R.id.helper_tape_section_balance);
        helper_tape_section_total = findViewById(R.id.helper_tape_section_total);
        lbl_number_affilied = findViewById(R.id.lbl_number_affilied);
        lbl_number_operation = findViewById(R.id.lbl_number_operation);
        lbl_number_authorization = findViewById(R.id.lbl_number_authorization);
        //endregion

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {
        mb_return.setOnClickListener(this);
    }

    /**
     * Reads mRechargeSuccessBean and views assigned in initializeView, so that method must have
     * run first.
     */
    @Override
    protected void initComponents() {

        TapeBean tapeBean;

        // Each row gets its own TapeBean for its title, value and styling. The two rows differ in
        // background colour and title style, and both are 100 high.
        tapeBean = new TapeBean();
        tapeBean.setTitle(getString(R.string.act_recharge_success_date_time));
        tapeBean.setValue(mRechargeSuccessBean.getDateTime());
        tapeBean.setColor(R.color.white);
        tapeBean.setHeight(100);
        tapeBean.setTextAppearance(R.style.TextViewRobotoRegularWarmGrey14);
        tapeBean.setTextAppearanceValue(R.style.BaseTapeRobotoRegularCharcoAlGrey14);

        helper_tape_section_balance.init(tapeBean);

        tapeBean = new TapeBean();
        tapeBean.setTitle(getString(R.string.act_recharge_success_total));
        tapeBean.setValue(mRechargeSuccessBean.getTotal());
        tapeBean.setColor(R.color.paleGrey);
        tapeBean.setHeight(100);
        tapeBean.setTextAppearance(R.style.BaseTapeRobotoBoldCharco14);
        tapeBean.setTextAppearanceValue(R.style.BaseTapeRobotoRegularCharcoAlGrey14);

        helper_tape_section_total.init(tapeBean);

        lbl_number_affilied.setText(mRechargeSuccessBean.getNumberAffilied());
        lbl_number_operation.setText(mRechargeSuccessBean.getNumberOperation());
        lbl_number_authorization.setText(mRechargeSuccessBean.getNumberAuthorization());
    }
    //endregion

    //region onClick
    @Override
    public void onClick(View v) {

        // Only the return button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.mb_return) {
            finish();
        }

    }
    //endregion

}
