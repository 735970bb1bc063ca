/*
 * Two requests share the presenter. One reads the favourites of the user id stored in the
 * preferences. The other sends a FavoriteMain operation and on success only tells the presenter it
 * finished. Both build their call from the token given to createCall and pass the caller's
 * ErrorListener to the fetch.
 */
package com.alreto.ado.Interactors;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.favorite.FavoriteListInterface;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.ModelBeans.profile.UserIdBean;
import com.alreto.ado.Utils.http.BaseServices;
import com.alreto.ado.Utils.http.NetworkFetch;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.ado.views.App;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The signed-in customer's favourite routes.
 */
public class FavoriteListImp extends BaseServices implements FavoriteListInterface.Model {

    private final FavoriteListInterface.Presenter presenter;

    public FavoriteListImp(FavoriteListInterface.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestFavoritesList(ErrorListener errorListener) {
        // The user id is read once, when the request is made, and captured by the fetch below.
        final UserIdBean user = new UserIdBean(App.mPreferences.getIdUsuario());
        new NetworkFetch<ArrayList<FavoriteListBean>>(errorListener) {
            @Override
            protected Call<CommonResponseBean<ArrayList<FavoriteListBean>>> createCall(String token) {
                return getToken(token).favorites(user);
            }

            @Override
            protected void onSuccess(CommonResponseBean<ArrayList<FavoriteListBean>> response) {
                presenter.responseFavoritesList(response.getContenido());
            }
        };
    }

    @Override
    public void requestFavoritesList(final FavoriteMain favoriteMain, ErrorListener errorListener) {
        new NetworkFetch<CommonResponseBean>(errorListener) {
            @Override
            protected Call<CommonResponseBean<CommonResponseBean>> createCall(String token) {
                return getToken(token).favoriteOperations(favoriteMain);
            }

            @Override
            protected void onSuccess(CommonResponseBean<CommonResponseBean> response) {
                presenter.responseFavoritesDelete();
            }
        };
    }
}
