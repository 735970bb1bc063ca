package com.alreto.ado.ModelBeans.travels;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sale fetched by its operation number for a change or a cancellation: its trips, each with its tickets.
 */
public class TravelGetTicket implements Serializable {
    private ArrayList<Viaje> viajes = new ArrayList<>();

    public ArrayList<Viaje> getViajes() { return viajes; }

    public static class Viaje implements Serializable {
        private ArrayList<Boleto> boletos = new ArrayList<>();

        public ArrayList<Boleto> getBoletos() { return boletos; }
    }

    public static class Boleto implements Serializable {
        private String folioBoleto;
        private String nombre;
        private String asiento;
        private String tipoBoleto;
        private String folioAsistencia = "";
        private double importe;

        public String getFolioBoleto() { return folioBoleto; }

        public String getNombre() { return nombre; }

        public String getAsiento() { return asiento; }

        /** "1" adult, "2" child, "3" INAPAM. */
        public String getTipoBoleto() { return tipoBoleto; }

        /** The folio of the ticket's total-assistance service, empty without it. */
        public String getFolioAsistencia() { return folioAsistencia; }

        /** What was paid for the ticket. */
        public double getImporte() { return importe; }
    }
}
