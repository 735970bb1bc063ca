/*
 * Declares the Retrofit endpoints that the ticketing and wallet services share. Each method
 * returns a Call whose body is a CommonResponseBean envelope around the typed result. Paths are
 * relative, so Retrofit resolves each one against the base URL of the instance that created the
 * service. A wallet method called on a ticketing-built service, or the reverse, therefore targets
 * the wrong host. The wallet interactors shown build their services through
 * createServiceForWallet, as WalletHistoryImpl does with historial.
 */
package com.alreto.ado.Interfaces;

import com.alreto.ado.Factory.payment.PaypalConfirmationBody;
import com.alreto.ado.Factory.payment.PaypalValidationBody;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.EncryptedCodeBean;
import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.ModelBeans.PromotionsBean;
import com.alreto.ado.ModelBeans.UserRegisterBean;
import com.alreto.ado.ModelBeans.UserRestorePasswordBean;
import com.alreto.ado.ModelBeans.clientData.ClientDataRequestBean;
import com.alreto.ado.ModelBeans.login.LoginBeanMain;
import com.alreto.ado.ModelBeans.login.socialnetwork.LoginSocialNetwork;
import com.alreto.ado.ModelBeans.register.RegisterVerificationCode;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.ModelBeans.config.ConfigData;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.ModelBeans.passengers.MyPassengersOperationsBean;
import com.alreto.ado.ModelBeans.profile.UserIdBean;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationBean;
import com.alreto.ado.ModelBeans.payment.AffiliatePaymentValidationResponseBean;
import com.alreto.ado.ModelBeans.payment.PaymentPaypalBean;
import com.alreto.ado.ModelBeans.payment.PaypalConfirmationBean;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoReference;
import com.alreto.ado.ModelBeans.payment.mercadoPago.MercadoPagoValidation;
import com.alreto.ado.ModelBeans.recharge.AffiliateBean;
import com.alreto.ado.ModelBeans.recharge.AffiliateResponseBean;
import com.alreto.ado.ModelBeans.loginAfiliado.LoginAfiliadoBeanMain;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.mvvm.data.models.wallet.CheckBalance;
import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The ticketing API; checkBalance belongs to the wallet API (UtilServiceGenerator.createServiceForWallet).
 */
public interface ApiRest {

    /**
     * Takes no parameters and sends no body, as a GET must under Retrofit; it returns the app
     * configuration.
     */
    @GET("configuracion")
    Call<CommonResponseBean<ConfigData>> configuracion();

    /**
     * Also a bodyless GET; the answer is wrapped in an EncryptedCodeBean.
     */
    @GET("codigoCifrado")
    Call<CommonResponseBean<EncryptedCodeBean>> codigoCifrado();

    /**
     * The affiliate login posts the LoginAfiliadoBean as the JSON body.
     */
    @POST("afiliados/login")
    Call<CommonResponseBean<LoginAfiliadoBeanMain>> loginAfiliado(@Body LoginAfiliadoBean loginAfiliadoBean);

    /**
     * The same bean type serves as both the request and the result.
     */
    @POST("afiliados/cambioContrasenia")
    Call<CommonResponseBean<ChangePasswordAfiliadoBean>> changePasswordAfiliado(@Body ChangePasswordAfiliadoBean changePasswordAfiliadoBean);

    /**
     * The result is typed as a raw CommonResponseBean, so its own result has no type argument.
     */
    @POST("afiliados/logout")
    Call<CommonResponseBean<CommonResponseBean>> logoutAfiliado(@Body LogoutBean logoutBean);

    /**
     * This affiliate endpoint asks for the balance; the AffiliateBean is the body.
     */
    @POST("afiliados/saldo")
    Call<CommonResponseBean<AffiliateResponseBean>> balanceAffiliate(@Body AffiliateBean affiliateBean);

    /**
     * Validates an affiliate payment and returns its own response bean.
     */
    @POST("afiliados/validarPago")
    Call<CommonResponseBean<AffiliatePaymentValidationResponseBean>> validarPagoAfiliado(@Body AffiliatePaymentValidationBean validationBean);

    /**
     * The customer login reuses UserRegisterBean as the request body.
     */
    @POST("usuarios/login")
    Call<CommonResponseBean<LoginBeanMain>> login(@Body UserRegisterBean userRegisterBean);

    /**
     * Yields the same LoginBeanMain result as the e-mail login, so both paths can share one result
     * handler.
     */
    @POST("usuarios/loginRedSocial")
    Call<CommonResponseBean<LoginBeanMain>> loginSocialNetwork(@Body LoginSocialNetwork loginSocialNetwork);

    /**
     * The customer logout, like the affiliate one, gets back a nested raw envelope.
     */
    @POST("usuarios/logout")
    Call<CommonResponseBean<CommonResponseBean>> logout(@Body LogoutBean logoutBean);

    /**
     * Returns the stored profile as a ProfileDataBean.
     */
    @POST("usuarios/datosCliente")
    Call<CommonResponseBean<ProfileDataBean>> obtenerDatosCliente(@Body ClientDataRequestBean clientDataRequestBean);

    /**
     * Posts a full ProfileDataBean, so any field left unset is sent unset.
     */
    @POST("usuarios/perfil")
    Call<CommonResponseBean<CommonResponseBean>> updateProfile(@Body ProfileDataBean profileDataBean);

    /**
     * Lists origins with a bodyless GET.
     */
    @GET("origenes")
    Call<CommonResponseBean<ArrayList<FilterBean>>> origins();

    /**
     * The body is a map of ids to Integer values; the keys are sent exactly as the caller names
     * them.
     */
    @POST("destinos")
    Call<CommonResponseBean<ArrayList<FilterBean>>> destinations(@Body Map<String, Integer> origin);

    /**
     * The search criteria go as a string map; the answer is a list of RunBean.
     */
    @POST("corridas")
    Call<CommonResponseBean<ArrayList<RunBean>>> runs(@Body Map<String, String> search);

    /**
     * A run's seat map is requested with a string map identifying the run.
     */
    @POST("corridas/asientos")
    Call<CommonResponseBean<SeatsSelectionMain>> seats(@Body Map<String, String> run);

    /**
     * Locks the chosen seats; the result is a LockSeatMain.
     */
    @POST("corridas/bloquearAsientos")
    Call<CommonResponseBean<LockSeatMain>> lockSeats(@Body BloquearAsientoBean bloquearAsientoBean);

    /**
     * Releases seats held by an earlier lock.
     */
    @POST("corridas/desbloquearAsientos")
    Call<CommonResponseBean<CommonResponseBean>> unlockSeats(@Body DesbloqueoAsientoBean desbloqueoAsientoBean);

    /**
     * This GET returns a List of CountryBean, not an ArrayList like the neighbouring endpoints.
     */
    @GET("paises")
    Call<CommonResponseBean<List<CountryBean>>> countries();

    /**
     * Changing a customer's password reuses the affiliate bean as its body.
     */
    @POST("usuarios/cambioContrasenia")
    Call<CommonResponseBean<CommonResponseBean>> changePassword(@Body ChangePasswordAfiliadoBean changePasswordBean);

    /**
     * Returns the saved passengers for the user id in the body.
     */
    @POST("usuarios/pasajeros")
    Call<CommonResponseBean<ArrayList<MyPassengersBean>>> myPassengers(@Body UserIdBean user);

    /**
     * A single endpoint covers changes to saved passengers, with the operation described in the
     * bean.
     */
    @POST("usuarios/pasajeros/operaciones")
    Call<CommonResponseBean<CommonResponseBean>> myPassengerOperations(@Body MyPassengersOperationsBean operations);

    /**
     * Returns the user's favorites.
     */
    @POST("usuarios/favoritos")
    Call<CommonResponseBean<ArrayList<FavoriteListBean>>> favorites(@Body UserIdBean user);

    /**
     * Changes favorites through one operations endpoint.
     */
    @POST("usuarios/favoritos/operaciones")
    Call<CommonResponseBean<CommonResponseBean>> favoriteOperations(@Body FavoriteMain favoriteMain);

    /**
     * Updates the promotions setting; the result is a raw nested envelope.
     */
    @POST("usuarios/promociones")
    Call<CommonResponseBean<CommonResponseBean>> promotions(@Body PromotionsBean promotionsBean);

    /**
     * Requests a verification code for sign-up.
     */
    @POST("usuarios/codigoVerificacion")
    Call<CommonResponseBean<CommonResponseBean>> verificationCode(@Body RegisterVerificationCode registerVerificationCode);

    /**
     * Creates the account from a UserRegisterBean.
     */
    @POST("usuarios/registro")
    Call<CommonResponseBean<CommonResponseBean>> register(@Body UserRegisterBean userRegisterBean);

    /**
     * Sends the password-recovery request.
     */
    @POST("usuarios/recuperarContrasenia")
    Call<CommonResponseBean<CommonResponseBean>> restorePassword(@Body UserRestorePasswordBean userRestorePasswordBean);

    /**
     * The result is a plain String.
     */
    @POST("mercadoPago/referencia")
    Call<CommonResponseBean<String>> mercadoPagoReference(@Body MercadoPagoReference.Request request);

    /**
     * Checks a payment and returns MercadoPagoValidation.Response.
     */
    @POST("mercadoPago/validarPago")
    Call<CommonResponseBean<MercadoPagoValidation.Response>> mercadoPagoValidation(@Body MercadoPagoValidation.Request request);

    /**
     * The class comment assigns this endpoint to the wallet API, although it sits among the
     * ticketing methods.
     */
    @POST("saldo")
    Call<CommonResponseBean<CheckBalance.Result>> checkBalance(@Body CheckBalance.Request request);

    /**
     * Sends the PayPal validation body built by the payment factory.
     */
    @POST("pagos/paypal/validacion")
    Call<CommonResponseBean<PaymentPaypalBean>> paypalValidation(@Body PaypalValidationBody body);

    /**
     * Sends the PayPal confirmation body.
     */
    @POST("pagos/paypal/confirmacion")
    Call<CommonResponseBean<PaypalConfirmationBean>> paypalConfirmation(@Body PaypalConfirmationBody body);

    /**
     * Takes a loosely typed Object map and returns the tickets that accept a coupon.
     */
    @POST("corridas/boletosParaCupon")
    Call<CommonResponseBean<ArrayList<BoletoParaCuponBean>>> ticketsForCoupon(@Body Map<String, Object> request);

    // wallet API (UtilServiceGenerator.createServiceForWallet)
    @POST("validarNip")
    Call<CommonResponseBean<com.alreto.ado.mvvm.data.models.wallet.ValidateNip.DataResults>> validateNip(@Body com.alreto.ado.mvvm.data.models.wallet.ValidateNip.Request request);

    /**
     * StatusSaleWalletImpl's sibling endpoint; the body is a free-form JsonObject, so its fields
     * are not checked at compile time.
     */
    @POST("venta")
    Call<CommonResponseBean<com.alreto.ado.mvvm.data.models.wallet.PurchaseDetail.Result>> confirmSaleWallet(@Body com.google.gson.JsonObject sale);

    /**
     * Posted by StatusSaleWalletImpl through createServiceForWallet with a {"numeroOperacion":
     * ...} body.
     */
    @POST("venta/estatus")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.payment.PaymentCardMain>> statusSaleWallet(@Body com.google.gson.JsonObject operation);

    /**
     * Reuses the balance request as its body; the result is a String.
     */
    @POST("recuperarNip")
    Call<CommonResponseBean<String>> recoverNip(@Body CheckBalance.Request request);

    /**
     * WalletHistoryImpl builds this one through createServiceForWallet.
     */
    @POST("historial")
    Call<CommonResponseBean<com.alreto.ado.mvvm.data.models.wallet.CheckBalanceHistory.Result>> checkBalanceHistory(@Body com.alreto.ado.mvvm.data.models.wallet.CheckBalanceHistory.Request request);

    /**
     * From here on, most payment endpoints take an untyped JsonObject body.
     */
    @POST("pagos/metodos")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.payment.PaymentMehodsMain>> paymentMethods(@Body com.google.gson.JsonObject body);

    /**
     * Returns a CashReservationBean for a cash reservation.
     */
    @POST("pagos/efectivo/reservacion")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.payment.CashReservationBean>> cashReservation(@Body com.google.gson.JsonObject body);
    /**
     * The result is a List of BinBean.
     */
    @POST("pagos/tarjeta/bines")
    Call<CommonResponseBean<List<com.alreto.ado.ModelBeans.config.bines.BinBean>>> cardBins(@Body com.google.gson.JsonObject body);

    /**
     * The result stays an untyped JsonObject, so the caller reads its fields by name.
     */
    @POST("pagos/tarjeta/validacion")
    Call<CommonResponseBean<com.google.gson.JsonObject>> cardValidation(@Body com.google.gson.JsonObject body);

    /**
     * Returns the same PaymentCardMain type as venta/estatus.
     */
    @POST("pagos/tarjeta/confirmacion")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.payment.PaymentCardMain>> cardConfirmation(@Body com.google.gson.JsonObject body);

    /**
     * Also answers with an untyped JsonObject.
     */
    @POST("pagos/tarjeta/consulta")
    Call<CommonResponseBean<com.google.gson.JsonObject>> cardConsultation(@Body com.google.gson.JsonObject body);

    /**
     * Returns a TransferReferenceBean.
     */
    @POST("pagos/transferencia/referencia")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.payment.transfer.TransferReferenceBean>> transferReference(@Body com.google.gson.JsonObject body);
    /**
     * The body is an Object map; the answer is typed as CuponBoletos.
     */
    @POST("cupones/aplicar")
    Call<CommonResponseBean<CuponBoletos>> applyCoupon(@Body Map<String, Object> request);
    /**
     * Returns the user's trips as a list of TravelBean.
     */
    @POST("usuarios/viajes")
    Call<CommonResponseBean<ArrayList<com.alreto.ado.ModelBeans.travels.TravelBean>>> travels(@Body Map<String, Object> request);

    /**
     * Takes a map request and returns a TicketMain.
     */
    @POST("boletos/detalle")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.myTickets.TicketMain>> ticketDetail(@Body Map<String, Object> request);

    /**
     * Unlike its neighbours, this endpoint takes a typed FollowTravelBean body.
     */
    @POST("viajes/seguimiento")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse.TrackingTravelMain>> followTravel(@Body com.alreto.ado.ModelBeans.followTravel.FollowTravelBean request);

    /**
     * Answers with the updated favorites list, not a bare envelope.
     */
    @POST("usuarios/favoritos/alta")
    Call<CommonResponseBean<ArrayList<FavoriteListBean>>> addFavorite(@Body Map<String, Object> favorite);

    /**
     * Validates ticket policies; the body is a JsonObject.
     */
    @POST("boletos/politicas")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel>> validateTravelPolicies(@Body com.google.gson.JsonObject request);

    /**
     * Returns a TravelGetTicket.
     */
    @POST("boletos/venta")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.travels.TravelGetTicket>> travelTickets(@Body Map<String, Object> request);

    /**
     * Posts the folios as a JsonObject.
     */
    @POST("boletos/cancelacion/transaccion")
    Call<CommonResponseBean<com.alreto.ado.mvvm.data.models.ticketCancellation.TransactionCancellation.Response>> cancellationTransaction(@Body com.google.gson.JsonObject folios);

    // wallet API (UtilServiceGenerator.createServiceForWallet)
    @POST("cancelacion")
    Call<CommonResponseBean<com.alreto.ado.mvvm.data.models.wallet.Cancellation.StatusResult>> cancelTickets(@Body com.alreto.ado.mvvm.data.models.wallet.Cancellation.Request request);

    /**
     * Posted by StatusCancellationImpl with {"numeroOperacion": ...} on the wallet API's base URL.
     */
    @POST("cancelacion/estatus")
    Call<CommonResponseBean<com.alreto.ado.mvvm.data.models.wallet.Cancellation.StatusCancellationResult>> statusCancelTickets(@Body com.google.gson.JsonObject operation);

    /**
     * Takes a String map and returns a TravelDetailMain.
     */
    @POST("viajes/detalle")
    Call<CommonResponseBean<com.alreto.ado.ModelBeans.travels.TravelDetailMain>> travelDetail(@Body Map<String, String> travel);
}
