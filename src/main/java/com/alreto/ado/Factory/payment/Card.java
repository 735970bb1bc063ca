/*
 * Card is a BasePayment that carries one OrderPurchase, and that order is set only through its
 * nested Builder. CardMethod builds the order first and then wraps it in a Card. The other fields
 * printed by toString, except cargosExtras, are inherited from BasePayment.
 */
package com.alreto.ado.Factory.payment;

import com.alreto.ado.ModelBeans.payment.OrderPurchase;

public class Card  extends BasePayment {

    private OrderPurchase ordenCompra;
    /**
     * Starts as "0.0" and has no setter or getter, so toString is its only reader.
     */
    private String cargosExtras = "0.0";

    /**
     * Only ordenCompra is taken from the builder; no inherited field is assigned here.
     */
    public Card(Builder builder) {

        this.ordenCompra = builder.ordenCompra;
    }

    public OrderPurchase getOrdenCompra() {
        return ordenCompra;
    }

    public void setOrdenCompra(OrderPurchase ordenCompra) {
        this.ordenCompra = ordenCompra;
    }

    /**
     * Reads and writes numeroOperacion, which is declared in BasePayment, not in Card.
     */
    public String getNumeroOperacion() {
        return numeroOperacion;
    }

    public void setNumeroOperacion(String numeroOperacion) {
        this.numeroOperacion = numeroOperacion;
    }

    @Override
    public String toString() {
        return "Card{" +
                "ordenCompra=" + ordenCompra +
                ", cargosExtras='" + cargosExtras + '\'' +
                ", idEmpresa='" + idEmpresa + '\'' +
                ", correoElectronico='" + correoElectronico + '\'' +
                ", usuario='" + usuario + '\'' +
                ", tipoVenta=" + tipoVenta +
                ", idPuntoVenta='" + idPuntoVenta + '\'' +
                ", paridad='" + paridad + '\'' +
                ", canalVenta='" + canalVenta + '\'' +
                ", idCliente='" + idCliente + '\'' +
                ", idFormaPago='" + idFormaPago + '\'' +
                ", idUsuario='" + idUsuario + '\'' +
                ", numeroOperacion='" + numeroOperacion + '\'' +
                ", importeTotal='" + importeTotal + '\'' +
                ", iva='" + iva + '\'' +
                '}';
    }

    /**
     * The order is required up front and there are no optional setters, so build() only passes the
     * builder to the Card constructor.
     */
    public static class Builder {
        private OrderPurchase ordenCompra;

        public Builder(OrderPurchase ordenCompra) {
            this.ordenCompra = ordenCompra;
        }

        public Card build() {
            return new Card(this);
        }

        @Override
        public String toString() {
            return "Builder{" +
                    "ordenCompra=" + ordenCompra +
                    '}';
        }
    }
}
