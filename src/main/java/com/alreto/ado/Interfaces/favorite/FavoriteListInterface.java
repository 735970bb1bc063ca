/*
 * Defines the three roles of the favourite-routes screen. The view calls the Presenter, and the
 * Presenter calls the Model with an ErrorListener. Results come back through the Presenter's
 * response methods to the matching ViewI methods. ViewI gets its error display from
 * IBaseViewError.
 */
package com.alreto.ado.Interfaces.favorite;

import com.alreto.ado.Interfaces.ErrorListener;
import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;
import com.alreto.ado.ModelBeans.favorite.FavoriteMain;
import com.alreto.ado.core.Interfaces.IBaseViewError;

import java.util.ArrayList;

/**
 * Contract for the customer's favourite routes: the list, and deleting from it.
 */
public interface FavoriteListInterface {

    interface Model {
        void requestFavoritesList(ErrorListener errorListener);

        void requestFavoritesList(FavoriteMain favoriteMain, ErrorListener errorListener);
    }

    interface Presenter {
        void requestFavoritesList();

        void requestFavoritesList(FavoriteMain favoriteMain);

        void responseFavoritesList(ArrayList<FavoriteListBean> favorites);

        /**
         * Carries no data, so the view learns only that a delete finished, not which route left
         * the list.
         */
        void responseFavoritesDelete();
    }

    interface ViewI extends IBaseViewError {
        void responseFavoritesList(ArrayList<FavoriteListBean> favorites);

        void responseFavoritesDelete();
    }
}
