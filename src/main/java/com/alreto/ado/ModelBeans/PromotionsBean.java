/*
 * Builds an immutable promotions-preference request: the user id and the choice are fixed at
 * construction, and idEmpresa is always 1.
 */
package com.alreto.ado.ModelBeans;

/**
 * Whether the customer wants to receive promotions.
 */
public class PromotionsBean {
    private final int idEmpresa = 1;
    private final String idUsuario;
    private final boolean promociones;

    public PromotionsBean(String idUsuario, boolean promociones) {
        this.idUsuario = idUsuario;
        this.promociones = promociones;
    }
}
