/*
 * Shows the account number and the balance read from stored preferences, and enables the continue
 * button only once the amount field holds enough characters. initializeView fills the
 * account-number tape directly from App.mPreferences, builds an AffiliateBean from the same
 * preferences and asks the presenter for the balance while a progress indicator is shown. The
 * presenter answers through the AffiliateBalance.ViewI callbacks: resultBalance fills the balance
 * tape, while onError and onNetworKFailure show an error toast, and each of the three dismisses
 * the progress. initializeView calls mPresenter, so initPresenter has to have run before it.
 */
package com.alreto.ado.views.fragments.recharge;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.alreto.ado.Interfaces.AffiliateBalance;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.ModelBeans.recharge.RechargeSuccessBean;
import com.alreto.ado.Presenters.AffiliateBalancePresenter;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.core.bases.fragments.BaseFragment;
import com.alreto.ado.core.bases.helpers.HelperTape;
import com.alreto.ado.core.bases.helpers.HelperTextWatcher;
import com.alreto.ado.core.beans.TapeBean;
import com.alreto.ado.core.components.toast.ToastFactory;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.UtilsString;
import com.alreto.ado.core.utils.enums.ECustomTypeToast;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.recharge.ActRechargeSuccess;

public class FragMyPurchase extends BaseFragment implements View.OnClickListener, AffiliateBalance.ViewI {

    private TextInputEditText tiet_amount;
    private TextInputLayout tiel_amount;
    private MaterialButton mb_continue;
    /**
     * Set in initPresenter with this fragment as the view; it is null until then, and
     * initializeView uses it.
     */
    private AffiliateBalance.Presenter mPresenter;
    /**
     * Filled only in resultBalance, after the balance response arrives.
     */
    private HelperTape helper_tape_section_my_balance;
    private HelperTape helper_tape_section_number_account;

    public FragMyPurchase() {
        // Required empty public constructor
    }

    public static FragMyPurchase newInstance() {
        return new FragMyPurchase();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frag_my_purchase;
    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initializeView(View contentView) {
        helper_tape_section_my_balance = contentView.findViewById(R.id.helper_tape_section_my_balance);
        helper_tape_section_number_account = contentView.findViewById(R.id.helper_tape_section_number_account);
        tiel_amount = contentView.findViewById(R.id.tiel_amount);
        tiet_amount = contentView.findViewById(R.id.tiet_amount);
        mb_continue = contentView.findViewById(R.id.mb_continue);

        TapeBean tapeNumberAccount = new TapeBean();
        tapeNumberAccount.setTitle(getString(R.string.frag_my_purchase_number_account));
        tapeNumberAccount.setValue(String.valueOf(App.mPreferences.getNumAccount()));
        tapeNumberAccount.setColor(R.color.white);
        tapeNumberAccount.setHeight(100);
        tapeNumberAccount.setTextAppearance(R.style.TextViewRobotoRegularWarmGrey14);
        tapeNumberAccount.setTextAppearanceValue(R.style.BaseTapeRobotoRegularCharco14);
        helper_tape_section_number_account.init(tapeNumberAccount);

        // Log record sent with the request: the uuid from preferences, the device name constant
        // and the OS reported by UtilsDevice, with the leading 1 passed as it stands.
        BitacoraBean bitacora = new BitacoraBean(
                1,
                App.mPreferences.getUuid(),
                UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS()
        );

        // Request body for the balance lookup: idEmpresa and idPuntoVenta are fixed in code, and
        // every other field comes from App.mPreferences.
        AffiliateBean affiliate = new AffiliateBean();
        affiliate.setIdEmpresa(1);
        affiliate.setUsuario(App.mPreferences.getIdUsuario());
        affiliate.setRol(App.mPreferences.getRol());
        affiliate.setNumeroCuenta(App.mPreferences.getNumAccount());
        affiliate.setIdCuentaAfiliacion(App.mPreferences.getIdAccountAffiliation());
        affiliate.setIdPuntoVenta(5698);
        affiliate.setIdPuntoVentaAfiliado(App.mPreferences.getIdPointSale());
        affiliate.setIdUsuarioAfiliado(App.mPreferences.getIdUserAffiliated());
        affiliate.setBitacora(bitacora);

        // The request goes out before showProgress, and each of the three callbacks below
        // dismisses the progress shown here.
        mPresenter.requestBalance(affiliate);
        showProgress();

    }

    @Override
    protected void initPresenter() {
        mPresenter = new AffiliateBalancePresenter(this);
    }

    @Override
    protected void setOnClickListener() {
        mb_continue.setOnClickListener(this);
        tiet_amount.addTextChangedListener(new HelperTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Fewer than two characters counts as invalid. For example, "5" has length 1, so
                // the button is disabled, tinted dullRedOpacity and the field shows the error
                // text. "50" has length 2, so the button is enabled, tinted dullRed and the error
                // is cleared by passing null.
                boolean isError = s.toString().length() < 2;
                mb_continue.setEnabled(!isError);
                if (!isError)
                    mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.dullRed));
                else
                    mb_continue.setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.dullRedOpacity));

                String error = !isError ? null : getString(R.string.app_message_invalid_banamex_transfer_code);
                tiel_amount.setError(error);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mb_continue:
                break;
        }
    }

    /**
     * Formats getSaldo with UtilsString.coinFormat and appends " MXN", so the tape reads
     * "<formatted amount> MXN".
     */
    @Override
    public void resultBalance(AffiliateResponseBean affiliateResponseBean) {
        // Dismissed first, so the progress goes away before the tape is built.
        dismissProgress();
        TapeBean tapeMyBalance = new TapeBean();
        tapeMyBalance.setTitle(getString(R.string.frag_my_purchase_my_balance));
        tapeMyBalance.setValue(String.format("%s MXN", UtilsString.coinFormat(affiliateResponseBean.getSaldo())));
        tapeMyBalance.setColor(R.color.white);
        tapeMyBalance.setHeight(100);
        tapeMyBalance.setTextAppearance(R.style.BaseTapeRobotoSlate14);
        tapeMyBalance.setTextAppearanceValue(R.style.BaseTapeRobotoMediumSlateGrey14);
        helper_tape_section_my_balance.init(tapeMyBalance);

    }

    @Override
    public void onError(String code, String message) {
        // Shows only the message text; the code argument is not read here.
        ToastFactory.create(ECustomTypeToast.ERROR, getActivity(), message);
        dismissProgress();
    }

    @Override
    public void onNetworKFailure(int resource) {
        // Passes an int resource to the toast factory rather than text, and uses getContext where
        // onError uses getActivity.
        ToastFactory.create(ECustomTypeToast.ERROR, getContext(), resource);
        dismissProgress();
    }

    /**
     * Builds a RechargeSuccessBean from fixed values and opens ActRechargeSuccess, passing the
     * bean under the "RECHARGE_SUCCESS" extra key, which the receiving activity must read by that
     * same key.
     */
    private void tempSuccess() {
        RechargeSuccessBean rechargeSuccess = new RechargeSuccessBean();
        rechargeSuccess.setDateTime("12 ENE 19 00:00 h");
        rechargeSuccess.setNumberAffilied("12343454657");
        rechargeSuccess.setNumberOperation("565363456");
        rechargeSuccess.setNumberAuthorization("254424524");
        rechargeSuccess.setTotal("424244");

        Intent i = new Intent(getContext(), ActRechargeSuccess.class);
        i.putExtra("RECHARGE_SUCCESS", rechargeSuccess);
        startActivity(i);
    }


}
