/*
 * On a successful profile request, copies the profile's fields into App.mPreferences and then
 * passes the user id from the same profile to the presenter. The presenter is therefore called
 * only after the preferences hold the new values. The request body is the bean the caller gives,
 * and the ErrorListener goes to the fetch.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.GetClientDataInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.ModelBeans.clientData.ClientDataRequestBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;

import retrofit2.Call;

/**
 * Stores the signed-in customer's profile in the preferences and hands on the customer's id.
 */
public class GetClientDataImp extends BaseServices implements GetClientDataInterface.Model {

    private final GetClientDataInterface.Presenter presenter;

    public GetClientDataImp(GetClientDataInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestObtenerDatosCliente(final ClientDataRequestBean clientDataRequestBean, ErrorListener errorListener) {
        new NetworkFetch<ProfileDataBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ProfileDataBean>> createCall(String token) {
                return getToken(token).obtenerDatosCliente(clientDataRequestBean);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ProfileDataBean> response) {
                // The content is read once and used for every field below; each setter gets the
                // value as the server sent it, null included, except the country code.
                ProfileDataBean profile = response.getContenido();
                App.mPreferences.setMail(profile.getCorreo());
                App.mPreferences.setName(profile.getNombre());
                App.mPreferences.setLastName(profile.getApellidos());
                App.mPreferences.setGender(profile.getGenero());
                App.mPreferences.setPhone(profile.getCelular());
                // an account without a phone country code stores "", which ActPreferences reads as none
                App.mPreferences.setCodePhone(profile.getCodigoPais() == null ? "" : profile.getCodigoPais());
                App.mPreferences.setBirthdate(profile.getFechaNacimiento());
                App.mPreferences.setPostalCode(profile.getCp());
                // The newsletter flag is written here as well as by PreferencesImp, so both
                // requests update the same stored value.
                App.mPreferences.setNewsletter(profile.getNewsletter());
                // Called last, after all preferences are written, so the presenter can read them.
                presenter.responseObtenerDatosCliente(profile.getIdUsuario());
            }
        };
    }
}
