package com.alreto.ado.ModelBeans.favorite;

import java.util.List;

/**
 * Changes to the customer's favourites: the ones to delete, and the ones whose name changes.
 */
public class FavoriteMain {
    private String idUsuario;
    private int idEmpresa;
    private List<FavoriteDeleteBean> eliminar;
    private List<FavoriteListBean> actualizar;

    public void setIdUsuario(String idUsuario) { this.idUsuario = idUsuario; }
    public void setIdEmpresa(int idEmpresa) { this.idEmpresa = idEmpresa; }
    public void setEliminar(List<FavoriteDeleteBean> eliminar) { this.eliminar = eliminar; }
    public void setActualizar(List<FavoriteListBean> actualizar) { this.actualizar = actualizar; }
}
