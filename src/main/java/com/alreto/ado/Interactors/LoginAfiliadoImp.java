/*
 * Handles affiliate login and password change. Each flow takes two requests: first codigoCifrado
 * returns a code and a value, then the passwords are AES-encrypted with that value and sent with
 * the code as llave. A login result updates App.mPreferences and reports one status number to the
 * presenter. A password change then either reports directly or first logs the affiliate out,
 * depending on a preference flag. Callers get server errors and network failures through the
 * ErrorListener they pass in.
 */
package com.alreto.ado.Interactors;

import com.google.gson.Gson;
import com.alreto.ado.Factory.LoginFactory;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.LoginAfiliadoInterface;
import com.alreto.ado.ModelBeans.BitacoraBean;
import com.alreto.ado.ModelBeans.ChangePasswordAfiliadoBean;
import com.alreto.ado.ModelBeans.EncryptedCodeBean;
import com.alreto.ado.ModelBeans.LoginAfiliadoBean;
import com.alreto.ado.ModelBeans.LogoutBean;
import com.alreto.ado.ModelBeans.loginAfiliado.LoginAfiliadoBeanMain;
import com.alreto.ado.ModelBeans.loginAfiliado.Permiso;
import com.alreto.ado.Utils.UtilsDevice;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.views.App;

import java.util.List;

import retrofit2.Call;

/**
 * The presenter given here receives every result of both flows.
 */
public class LoginAfiliadoImp extends BaseServices implements LoginAfiliadoInterface.Model {

    private LoginAfiliadoInterface.Presenter presenter;

    public LoginAfiliadoImp(LoginAfiliadoInterface.Presenter presenter){
        this.presenter = presenter;
    }

    /**
     * Only starts the first step. login runs from onSuccess once the code and value arrive, so the
     * password is still in plain text until then.
     */
    @Override
    public void requestLogin(final LoginAfiliadoBean loginAfiliadoBean, final ErrorListener errorListener) {
        new NetworkFetch<EncryptedCodeBean>() {

            @Override
            protected Call<CommonResponseBean<EncryptedCodeBean>> createCall(String token) {
                return getToken(token).codigoCifrado();
            }

            @Override
            protected void onSuccess(CommonResponseBean<EncryptedCodeBean> response) {
                login(response.getContenido().getCodigo(), response.getContenido().getValor(), loginAfiliadoBean,
                        errorListener);
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                errorListener.onNetworKFailure(errorType);
            }
        };

    }

    /**
     * Same first step as requestLogin, but the reply is handed to changePassword.
     */
    @Override
    public void requetsChangePassword(final ChangePasswordAfiliadoBean changePasswordAfiliadoBean, final ErrorListener errorListener) {
        new NetworkFetch<EncryptedCodeBean>() {

            @Override
            protected Call<CommonResponseBean<EncryptedCodeBean>> createCall(String token) {
                return getToken(token).codigoCifrado();
            }

            @Override
            protected void onSuccess(CommonResponseBean<EncryptedCodeBean> response) {
                changePassword(response.getContenido().getCodigo(), response.getContenido().getValor(),
                        changePasswordAfiliadoBean, errorListener);
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                errorListener.onNetworKFailure(errorType);
            }
        };
    }

    /**
     * Overwrites the caller's bean, replacing contrasenia with its ciphertext. Reusing the same
     * bean would encrypt text that is already encrypted. A codigo that is not numeric makes
     * Integer.parseInt throw before any request starts.
     */
    private void login(String codigo, String valor, LoginAfiliadoBean loginAfiliadoBean, final ErrorListener errorListener) {
        String contraseniaCifrada = UtilsSecurity.encryptAES(loginAfiliadoBean.getContrasenia(), valor);
        loginAfiliadoBean.setContrasenia(contraseniaCifrada);
        loginAfiliadoBean.setLlave(Integer.parseInt(codigo));
        new NetworkFetch<LoginAfiliadoBeanMain>() {

            @Override
            protected Call<CommonResponseBean<LoginAfiliadoBeanMain>> createCall(String token) {
                return getToken(token).loginAfiliado(loginAfiliadoBean);
            }

            // Chooses a branch by the header code. Values passed to responseLogin: 1 for
            // 01AFVE002, 4 for 01AFVE008, 3 for a normal login with a non-empty expiry message,
            // and 0 for a normal login without one. 01USRA013 goes to responseOldUser instead.
            @Override
            protected void onSuccess(CommonResponseBean<LoginAfiliadoBeanMain> response) {
                if (response.getEncabezado().getCodigo().equals("01USRA013")) {
                    presenter.responseOldUser(response.getEncabezado().getMensaje());
                } else  if (response.getEncabezado().getCodigo().equals("01AFVE002")) {
                    // For 01AFVE002 only the user id is stored: the session is not marked as
                    // logged in and no token is saved.
                    String idUsuario = loginAfiliadoBean.getUsuario();
                    App.mPreferences.setIdUsuario(idUsuario);
                    App.mPreferences.setUserAffiliated(idUsuario);
                    presenter.responseLogin(1);
                } else if (response.getEncabezado().getCodigo().equals("01AFVE008")) {

                    // The header message is kept in preferences for the presenter's status-4
                    // handling.
                    String mensajeVencido = response.getEncabezado().getMensaje();
                    App.mPreferences.setMensajeVencido(mensajeVencido);
                    presenter.responseLogin(4);
                } else {

                    // Any other code is taken as a full login. Content, perfil and the password
                    // object are read without null checks, so each must be present.
                    Gson gson = new Gson();
                    String aToken = response.getContenido().getAToken();
                    int numeroCuenta = response.getContenido().getPerfil().getNumeroCuenta();
                    String idUsuario = loginAfiliadoBean.getUsuario();
                    String nombre = response.getContenido().getPerfil().getNombre();
                    String apellidos = response.getContenido().getPerfil().getApellidos();
                    String correo = response.getContenido().getPerfil().getCorreo();

                    List<Permiso> permisos = response.getContenido().getPermisos();
                    // Permissions are stored as one JSON string built by Gson.
                    String jsonPermisos = gson.toJson(permisos);

                    String mensaje = response.getContenido().getContrasenia().getMensajeVencimiento();

                    App.mPreferences.setUserLoggedIn(true);
                    App.mPreferences.setNumAccount(numeroCuenta);
                    App.mPreferences.setRol(response.getContenido().getRol());
                    App.mPreferences.setIdUsuario(idUsuario);
                    App.mPreferences.setUserAffiliated(idUsuario);
                    App.mPreferences.setAToken(aToken);
                    App.mPreferences.setName(nombre);
                    App.mPreferences.setLastName(apellidos);
                    App.mPreferences.setAffiliatedMail(correo);
                    App.mPreferences.setPermissions(jsonPermisos);
                    if (response.getContenido().getRol() == 1) {
                        // The saldo is read only for rol 1. The "$" is removed and the rest is
                        // trimmed, so "$ 150.75" becomes 150.75f. A thousands separator such as
                        // "1,250.00" would make parseFloat throw.
                        float currentSaldo = Float.parseFloat(response.getContenido().getPerfil().getSaldo().replace("$", "").trim());
                        App.mPreferences.setCurrentSaldo(currentSaldo);
                    }
                    App.mPreferences.setIdAccountAffiliation(response.getContenido().getPerfil().getIdCuentaAfiliacion());
                    App.mPreferences.setIdPointSale(response.getContenido().getPerfil().getIdPuntoVenta());
                    App.mPreferences.setIdUserAffiliated(String.valueOf(response.getContenido().getPerfil().getId()));
                    App.mPreferences.setAffiliatedLastInteractionTime();
                    // Also copied into a static constant, so code reading UtilsConstants sees this
                    // point of sale without reading preferences.
                    UtilsConstants._ID_PUNTO_VENTA_AFILIADO = response.getContenido().getPerfil().getIdPuntoVenta();
                    // Runs after every preference above is written.
                    LoginFactory.getInfoDeviceInLogin();

                    // An expiry message is saved, and status 3 is reported in place of 0.
                    if (mensaje!=null && !mensaje.isEmpty()) {
                        App.mPreferences.setMensajeVencimiento(mensaje);
                        presenter.responseLogin(3);
                    } else {
                        presenter.responseLogin(0);
                    }
                }
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            // Handles the same two codes when they arrive as an info message. A match is found by
            // substring, so other text may surround the code.
            @Override
            protected void onInfo(String strMessage) {
                super.onInfo(strMessage);

                // Unlike the success branch, this reports status 1 before it writes the
                // preferences, and it also sets rol to 1.
                if (strMessage.contains("01AFVE002")) {
                    presenter.responseLogin(1);
                    String idUsuario = loginAfiliadoBean.getUsuario();
                    App.mPreferences.setIdUsuario(idUsuario);
                    App.mPreferences.setUserAffiliated(idUsuario);
                    App.mPreferences.setRol(1);
                } else if (strMessage.contains("01AFVE008")) {
                    // Removes the "01AFVE008|" prefix, so "01AFVE008|text" is stored as "text".
                    String mensajeVencido = strMessage.replace("01AFVE008|", "");
                    App.mPreferences.setMensajeVencido(mensajeVencido);
                    presenter.responseLogin(4);
                }
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                errorListener.onNetworKFailure(errorType);
            }
        };
    }

    /**
     * Encrypts the current, new and confirmation passwords with the same value, overwriting them
     * in the caller's bean. The code is parsed with Integer.parseInt, just as in login.
     */
    private void changePassword(String codigo, String valor, ChangePasswordAfiliadoBean changePasswordAfiliadoBean, final ErrorListener errorListener) {
        String contraseniaActualCifrada = UtilsSecurity.encryptAES(changePasswordAfiliadoBean.getContraseniaActual(), valor);
        String contraseniaNuevaCifrada = UtilsSecurity.encryptAES(changePasswordAfiliadoBean.getContraseniaNueva(), valor);
        String contraseniaConfirmacionCifrada = UtilsSecurity.encryptAES(changePasswordAfiliadoBean.getContraseniaConfirmacion(), valor);

        changePasswordAfiliadoBean.setContraseniaActual(contraseniaActualCifrada);
        changePasswordAfiliadoBean.setContraseniaNueva(contraseniaNuevaCifrada);
        changePasswordAfiliadoBean.setContraseniaConfirmacion(contraseniaConfirmacionCifrada);
        changePasswordAfiliadoBean.setLlave(Integer.parseInt(codigo));

        new NetworkFetch<ChangePasswordAfiliadoBean>() {

            @Override
            protected Call<CommonResponseBean<ChangePasswordAfiliadoBean>> createCall(String token) {
                return getToken(token).changePasswordAfiliado(changePasswordAfiliadoBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ChangePasswordAfiliadoBean> response) {
               // If the change was made because the password had expired, the flag is cleared and
               // the presenter is told directly. Otherwise IsChangedPassword is set and the user
               // is logged out, and the presenter is told only after logout succeeds.
               if (App.mPreferences.getIsChangedPasswordForExpire()) {
                   App.mPreferences.setIsChangedPasswordForExpire(false);
                   presenter.responseChangePassword();
               } else {
                   App.mPreferences.setIsChangedPassword(true);
                   requestLogout(errorListener);
               }
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                errorListener.onNetworKFailure(errorType);
            }
        };
        }

    /**
     * Builds the logout body from stored preferences, not from the change-password bean.
     */
    private void requestLogout(final ErrorListener errorListener) {

        // The bitacora entry holds the fixed value 2, the stored uuid, the device name and the OS.
        BitacoraBean bitacora = new BitacoraBean(2, App.mPreferences.getUuid(), UtilsConstants._NAME_DEVICE,
                UtilsDevice.getOS());

        LogoutBean logoutBean = new LogoutBean();

        // The company id is fixed at 1.
        final Integer idEmpresa = 1;
        String usuario = App.mPreferences.getIdUsuario();
        // Uses the affiliate mail when the user is marked affiliated, and the general mail
        // otherwise.
        String correoElectronico = App.mPreferences.isUserAffiliated()? App.mPreferences.getAffiliatedMail() :
                App.mPreferences.getMail();

        logoutBean.setIdEmpresa(idEmpresa);
        logoutBean.setUsuario(usuario);
        logoutBean.setBitacora(bitacora);
        logoutBean.setCorreo(correoElectronico);

        new NetworkFetch<CommonResponseBean>() {

            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).logoutAfiliado(logoutBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                // A successful logout completes the password change, so the same presenter
                // callback as the expiry path is used.
                presenter.responseChangePassword();
            }

            @Override
            protected void onError(String errorCode, String errorMessage) {
                errorListener.onError(errorCode, errorMessage);
            }

            @Override
            protected void onNetworkFailure(int errorType) {
                errorListener.onNetworKFailure(errorType);
            }
        };
    }

}
