package com.alreto.ado.Factory;

import android.os.Build;

import com.alreto.ado.ModelBeans.login.LoginBeanMain;
import com.alreto.ado.core.utils.UtilsConstants;
import com.alreto.ado.views.App;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Session set-up after a log-in.
 */
public class LoginFactory {

    /** Records this device's name for the device records (bitacora) of the session. */
    public static void getInfoDeviceInLogin() {
        UtilsConstants._NAME_DEVICE = Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** Opens the customer's session on this device from a log-in's answer (the envelope, or its contenido). */
    public static void setConfigLogin(JSONObject response) {
        JSONObject session = response.optJSONObject("contenido");
        storeSession(new Gson().fromJson((session != null ? session : response).toString(), LoginBeanMain.class));
    }

    /** Opens the customer's session on this device: the user, the session's tokens, the profile menu's permissions and the customer's wallet. */
    public static void storeSession(LoginBeanMain session) {
        App.mPreferences.setUserLoggedIn(true);
        App.mPreferences.setRol(0);
        App.mPreferences.setIdUsuario(session.getIdUsuario());
        App.mPreferences.setIdSesion(session.getIdSesion());
        App.mPreferences.setrToken(session.getrToken());
        App.mPreferences.setAToken(session.getAToken());
        App.mPreferences.setPermissions(new Gson().toJson(session.getPermisos()));
        App.mPreferences.setWalletId(session.getIdMonedero());
    }
}
