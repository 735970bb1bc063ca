package com.alreto.ado.ModelBeans.favorite;

/**
 * Names a favourite to delete.
 */
public class FavoriteDeleteBean {
    private int idFavorito;

    public void setIdFavorito(int idFavorito) { this.idFavorito = idFavorito; }
}
