/*
 * Fetches the favorites list through FavoriteListImp and relays the list, or a delete
 * confirmation, to the view. One overload of requestFavoritesList takes no argument; the other
 * hands a FavoriteMain to the interactor's matching overload. The presenter is the error callback
 * throughout, and a null view stops every call.
 */
package com.alreto.ado.Presenters.favorites;

import com.alreto.ado.Interactors.FavoriteListImp;
import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.Interfaces.favorite.FavoriteListInterface;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;

import java.util.ArrayList;

public class FavoriteListPresenter implements FavoriteListInterface.Presenter, ErrorListener {

    private FavoriteListInterface.Model model;
    private FavoriteListInterface.ViewI view;

    public FavoriteListPresenter(FavoriteListInterface.ViewI view) {
        this.view = view;
        model = new FavoriteListImp(this);
    }

    @Override
    public void requestFavoritesList() {
        if (view != null) {
            model.requestFavoritesList(this);
        }
    }

    @Override
    public void requestFavoritesList(FavoriteMain favoriteMain) {
        if (view != null) {
            model.requestFavoritesList(favoriteMain, this);
        }
    }

    @Override
    public void responseFavoritesList(ArrayList<FavoriteListBean> favorites) {
        if (view != null) {
            view.responseFavoritesList(favorites);
        }
    }

    /**
     * The delete confirmation carries no data to the view.
     */
    @Override
    public void responseFavoritesDelete() {
        if (view != null) {
            view.responseFavoritesDelete();
        }
    }

    @Override
    public void onError(String title, String message) {
        // The message is forwarded raw, without the NetworkFetch.messageOf step that most
        // presenters here apply.
        if (view != null) {
            view.onError(title, message);
        }
    }

    @Override
    public void onNetworKFailure(int tipoError) {
        if (view != null) {
            view.onNetworKFailure(tipoError);
        }
    }
}
