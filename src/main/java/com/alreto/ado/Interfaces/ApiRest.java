package com.alreto.ado.Interfaces;

import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.EncryptedCodeBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationBean;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.ModelBeans.loginAfiliado.LoginAfiliadoBeanMain;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The ticketing API; checkBalance belongs to the wallet API (UtilServiceGenerator.createServiceForWallet).
 */
public interface ApiRest {

    @GET("configuracion")
    Call<CommonResponseBean<ConfigData>> configuracion();

    @GET("codigoCifrado")
    Call<CommonResponseBean<EncryptedCodeBean>> codigoCifrado();

    @POST("afiliados/login")
    Call<CommonResponseBean<LoginAfiliadoBeanMain>> loginAfiliado(@Body LoginAfiliadoBean loginAfiliadoBean);

    @POST("afiliados/cambioContrasenia")
    Call<CommonResponseBean<ChangePasswordAfiliadoBean>> changePasswordAfiliado(@Body ChangePasswordAfiliadoBean changePasswordAfiliadoBean);

    @POST("afiliados/logout")
    Call<CommonResponseBean<CommonResponseBean>> logoutAfiliado(@Body LogoutBean logoutBean);

    @POST("afiliados/saldo")
    Call<CommonResponseBean<AffiliateResponseBean>> balanceAffiliate(@Body AffiliateBean affiliateBean);

    @POST("afiliados/validarPago")
    Call<CommonResponseBean<AffiliatePaymentValidationResponseBean>> validarPagoAfiliado(@Body AffiliatePaymentValidationBean validationBean);

    @POST("saldo")
    Call<CommonResponseBean<CheckBalance.Result>> checkBalance(@Body CheckBalance.Request request);
}
