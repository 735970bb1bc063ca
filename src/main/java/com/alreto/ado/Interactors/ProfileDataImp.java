/*
 * Handles two requests. The country list is turned by Gson into a JSON string kept in the
 * preferences, and the presenter is only told it is ready. An accepted profile update copies the
 * sent values into the preferences and gives the presenter the server's header message.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.ProfileDataInterface;
import com.alreto.ado.ModelBeans.ProfileDataBean;
import com.alreto.ado.ModelBeans.countries.CountryBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;

/**
 * The phone country codes are kept in the preferences for the screen to read; an accepted profile
 * update is kept there too.
 */
public class ProfileDataImp extends BaseServices implements ProfileDataInterface.Model {

    private final ProfileDataInterface.Presenter presenter;

    public ProfileDataImp(ProfileDataInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestCountries(ErrorListener errorListener) {
        new NetworkFetch<List<CountryBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<List<CountryBean>>> createCall(String token) {
                return getToken(token).countries();
            }

            @Override
            protected void onSuccess(CommonResponseBean<List<CountryBean>> response) {
                // The list is stored as JSON text rather than handed over, so it has to be read
                // back from the preferences after responseCountries.
                App.mPreferences.setCountriesProfile(new Gson().toJson(response.getContenido()));
                presenter.responseCountries();
            }
        };
    }

    @Override
    public void requestUpdateProfile(final ProfileDataBean profile, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                // Sends the same bean whose values are stored below, so the preferences mirror
                // what was sent, not anything the server returns.
                return getToken(token).updateProfile(profile);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                App.mPreferences.setName(profile.getNombre());
                App.mPreferences.setLastName(profile.getApellidos());
                // Gender, country code and birthdate are written only when present, so an update
                // without them keeps their stored values; name, last name, phone and postal code
                // are written even when null.
                if (profile.getGenero() != null) {
                    App.mPreferences.setGender(profile.getGenero());
                }
                if (profile.getCodigoPais() != null) {
                    App.mPreferences.setCodePhone(profile.getCodigoPais());
                }
                if (profile.getFechaNacimiento() != null) {
                    App.mPreferences.setBirthdate(profile.getFechaNacimiento());
                }
                App.mPreferences.setPhone(profile.getCelular());
                App.mPreferences.setPostalCode(profile.getCp());
                // The presenter receives the header message; the response content is not read.
                presenter.responseProfileData(response.getEncabezado().getMensaje());
            }
        };
    }
}
