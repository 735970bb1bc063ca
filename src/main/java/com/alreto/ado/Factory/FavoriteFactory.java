package com.alreto.ado.Factory;

import com.alreto.ado.ModelBeans.favorite.FavoriteListBean;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Helpers of the favourite routes.
 */
public class FavoriteFactory {

    /** The favourites sorted by their id, so the oldest comes first. */
    public static ArrayList<FavoriteListBean> orderById(ArrayList<FavoriteListBean> favorites) {
        ArrayList<FavoriteListBean> ordered = new ArrayList<>(favorites);
        ordered.sort(Comparator.comparingInt(FavoriteListBean::getIdFavorito));
        return ordered;
    }
}
