/*
 * Holds the server's policy check for a sale: a list of tickets, each with its folio, its
 * assistance folio and price, the transfer payment amounts and the restrictions that apply.
 * Everything has only getters, so values come from the parsed answer, and every class is
 * Serializable, so the whole result can be written with Java serialization.
 */
package com.alreto.ado.ModelBeans.travels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The travel policies check of a sale's tickets: each ticket with its restrictions ("99" or an empty type is none).
 */
public class TravelValidatePoliciesTicketModel implements Serializable {
    private ArrayList<Boleto> boletos = new ArrayList<>();

    public ArrayList<Boleto> getBoletos() { return boletos; }

    public static class Boleto implements Serializable {
        private String folioBoleto;
        /**
         * Unlike boletos, no empty list is set here, so this stays null when the answer has no
         * restrictions; check for null before iterating.
         */
        private ArrayList<Restriccion> restriccion;
        private String folioAsistencia;
        private String precioTotalAsistencia;
        private String valorFormaPagoTransf;
        private String valorIVAFormaPagoTransf;

        public String getFolioBoleto() { return folioBoleto; }

        public String getFolioAsistencia() { return folioAsistencia; }

        public String getPrecioTotalAsistencia() { return precioTotalAsistencia; }

        public String getValorFormaPagoTransf() { return valorFormaPagoTransf; }

        public String getValorIVAFormaPagoTransf() { return valorIVAFormaPagoTransf; }

        public ArrayList<Restriccion> getRestriccion() { return restriccion; }
    }

    public static class Restriccion implements Serializable {
        private String tipoRestriccion;
        private String descripcion;

        public String getTipoRestriccion() { return tipoRestriccion; }

        public String getDescripcion() { return descripcion; }
    }
}
