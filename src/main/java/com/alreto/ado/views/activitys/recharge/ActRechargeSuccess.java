/*
 * Shows the receipt for a successful recharge. The details come as a RechargeSuccessBean
 * parcelable in the intent extras. Date/time and total go into two HelperTape rows, and the
 * affiliate, operation and authorization numbers into labels. initComponents reads the bean and
 * the views that initializeView set, so it depends on that method having run first. The only
 * action is a return button that closes the screen.
 */
package com.alreto.ado.views.activitys.recharge;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.alreto.ado.ModelBeans.recharge.RechargeSuccessBean;
import com.alreto.ado.R;
import com.alreto.ado.core.bases.helpers.HelperTape;
import com.alreto.ado.core.beans.TapeBean;
import com.alreto.ado.views.activitys.BaseActivity;

/**
 * act to show a recharge success
 */
public class ActRechargeSuccess extends BaseActivity implements View.OnClickListener {
    /**
     * Extras key under which callers must put the RechargeSuccessBean parcelable.
     */
    public static final String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";
    private RechargeSuccessBean mRechargeSuccessBean;

    private MaterialButton mb_return;

    private HelperTape helper_tape_section_balance, helper_tape_section_total;

    private TextView lbl_number_affilied, lbl_number_operation, lbl_number_authorization;

    @Override
    protected int getLayoutRes() {
        return R.layout.app_bar;
    }

    @Override
    protected void initializeView() {
        activateToolbar();
        showLogo(false);
        setUpperHeaderTextViewVisibility(View.GONE);
        setToolbarTitle(R.string.act_recharge_success_title);
        ViewStub stub = (ViewStub) findViewById(R.id.stub);
        stub.setLayoutResource(R.layout.act_recharge_success);
        stub.inflate();
        Bundle b = getIntent().getExtras();
        // Without any extras the activity throws at startup. A bundle that lacks this key passes
        // this check but leaves the bean null, and the getters in initComponents then throw.
        if (b == null) {
            throw new IllegalArgumentException("Not parameters");
        }
        mRechargeSuccessBean = b.getParcelable(RECHARGE_SUCCESS);
        mb_return = (MaterialButton) findViewById(R.id.mb_return);
        helper_tape_section_balance = (HelperTape) findViewById(R.id.helper_tape_section_balance);
        helper_tape_section_total = (HelperTape) findViewById(R.id.helper_tape_section_total);
        lbl_number_affilied = (TextView) findViewById(R.id.lbl_number_affilied);
        lbl_number_operation = (TextView) findViewById(R.id.lbl_number_operation);
        lbl_number_authorization = (TextView) findViewById(R.id.lbl_number_authorization);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void setOnClickListener() {
        mb_return.setOnClickListener(this);
    }

    @Override
    protected void initComponents() {
        // tape date time
        TapeBean beanDateTime = new TapeBean();
        beanDateTime.setTitle(getString(R.string.act_recharge_success_date_time));
        // Both tapes share height 100 and the same value style. They differ in background colour
        // (white or pale grey) and in title style, which is bold for the total.
        beanDateTime.setValue(mRechargeSuccessBean.getDateTime());
        beanDateTime.setColor(R.color.white);
        beanDateTime.setHeight(100);
        beanDateTime.setTextAppearance(R.style.TextViewRobotoRegularWarmGrey14);
        beanDateTime.setTextAppearanceValue(R.style.BaseTapeRobotoRegularCharcoAlGrey14);
        // tape total
        TapeBean beanTotal = new TapeBean();
        beanTotal.setTitle(getString(R.string.act_recharge_success_total));
        beanTotal.setValue(mRechargeSuccessBean.getTotal());
        beanTotal.setColor(R.color.paleGrey);
        beanTotal.setHeight(100);
        beanTotal.setTextAppearance(R.style.BaseTapeRobotoBoldCharco14);
        beanTotal.setTextAppearanceValue(R.style.BaseTapeRobotoRegularCharcoAlGrey14);
        // init helper tapes
        helper_tape_section_balance.init(beanDateTime);
        helper_tape_section_total.init(beanTotal);
        // init labels
        lbl_number_affilied.setText(mRechargeSuccessBean.getNumberAffilied());
        lbl_number_operation.setText(mRechargeSuccessBean.getNumberOperation());
        lbl_number_authorization.setText(mRechargeSuccessBean.getNumberAuthorization());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mb_return:
                // Returning only closes this screen; the previous activity decides what the user
                // sees next.
                finish();
                break;
        }
    }
}
