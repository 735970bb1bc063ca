package com.alreto.ado.ModelBeans.favorite;

/**
 * A favourite route of the customer: its id, the origin and destination (ids and names), the
 * brand and the name the customer gave it.
 */
public class FavoriteListBean {
    private int idFavorito;
    private int idOrigen;
    private int idDestino;
    private int idMarca;
    private String nombreOrigen;
    private String nombreDestino;
    private String alias;

    public int getIdFavorito() { return idFavorito; }
    public int getIdOrigen() { return idOrigen; }
    public int getIdDestino() { return idDestino; }
    public int getIdMarca() { return idMarca; }
    public String getNombreOrigen() { return nombreOrigen; }
    public String getNombreDestino() { return nombreDestino; }

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
}
