/*
 * Holds one run of a purchase order as the ticket lookup returns it: route, departure, brand,
 * service class, payment description, total and the passengers' tickets. It has only getters, so
 * every value comes from the parsed answer.
 */
package com.alreto.ado.ModelBeans.myTickets;

import java.util.ArrayList;

/**
 * A run of a purchase order with its passengers' tickets; fecHorSal is "dd/MM/yyyy HH:mm:ss".
 */
public class TicketRunBean {
    private String numeroOperacion;
    private double importeTotal;
    private String idCorrida;
    private String nombreOrigen;
    private String nombreDestino;
    private int idOrigenTerminal;
    private int idDestinoTerminal;
    private String fecHorSal;
    private int idClaseServicio;
    private int idMarca;
    private String descFormaPago;
    /**
     * No default list is set here, so this stays null when the answer has no "pasajeros" list;
     * check for null before iterating.
     */
    private ArrayList<TicketPasssengerBean> pasajeros;

    public String getNumeroOperacion() { return numeroOperacion; }

    public double getImporteTotal() { return importeTotal; }

    public String getIdCorrida() { return idCorrida; }

    public String getNombreOrigen() { return nombreOrigen; }

    public String getNombreDestino() { return nombreDestino; }

    public int getIdOrigenTerminal() { return idOrigenTerminal; }

    public int getIdDestinoTerminal() { return idDestinoTerminal; }

    public String getFecHorSal() { return fecHorSal; }

    public int getIdClaseServicio() { return idClaseServicio; }

    public int getIdMarca() { return idMarca; }

    public String getDescFormaPago() { return descFormaPago; }

    public ArrayList<TicketPasssengerBean> getPasajeros() { return pasajeros; }
}
