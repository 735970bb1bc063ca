/*
 * Assembles the Mercado Pago validation request as a tree of immutable objects: Request holds a
 * PurchaseOrder, which holds one or two Runs, each with a list of Tickets that may carry
 * AdditionalServices. Callers build it from the bottom up, because every constructor needs its
 * children already made. Response goes the other way: it has no constructor arguments or setters,
 * is filled from the server's answer and is then read through its getters. Its runs use the same
 * PaymentTransferRun type as the card and PayPal answers.
 */
package com.alreto.ado.ModelBeans.payment.mercadoPago;

import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferRun;

import java.util.ArrayList;

/**
 * The validation of a Mercado Pago payment. Request is the purchase (its transaction id, amounts
 * and purchase order with the runs and their tickets); Response is the sale made once the payment
 * is approved.
 */
public class MercadoPagoValidation {

    public static class Request {
        /**
         * This is the only numeric field of Request; every other id and amount is text.
         */
        private final int idEmpresa;
        private final String correoElectronico;
        private final String idUsuario;
        private final String correoFacturacion;
        private final String idTipoVenta;
        private final String idPuntoVenta;
        private final String numeroOperacion;
        private final String paridad;
        private final String idFormaPago;
        private final String idCanalVenta;
        /**
         * importeTotal, iva and cargosExtras are text totals at this level, while each ticket
         * carries its own precio, iva and total.
         */
        private final String importeTotal;
        private final String iva;
        private final String cargosExtras;
        /**
         * The nested order carries the runs and their tickets; Request itself holds only the
         * totals and who buys.
         */
        private final PurchaseOrder ordenCompra;

        /**
         * Takes fourteen parameters by position, twelve of them Strings. Swapping, say,
         * importeTotal and iva still compiles and sends each amount under the other's key.
         */
        public Request(int idEmpresa, String correoElectronico, String idUsuario,
                       String correoFacturacion, String idTipoVenta, String idPuntoVenta,
                       String numeroOperacion, String paridad, String idFormaPago,
                       String idCanalVenta, String importeTotal, String iva, String cargosExtras,
                       PurchaseOrder ordenCompra) {
            this.idEmpresa = idEmpresa;
            this.correoElectronico = correoElectronico;
            this.idUsuario = idUsuario;
            this.correoFacturacion = correoFacturacion;
            this.idTipoVenta = idTipoVenta;
            this.idPuntoVenta = idPuntoVenta;
            this.numeroOperacion = numeroOperacion;
            this.paridad = paridad;
            this.idFormaPago = idFormaPago;
            this.idCanalVenta = idCanalVenta;
            this.importeTotal = importeTotal;
            this.iva = iva;
            this.cargosExtras = cargosExtras;
            this.ordenCompra = ordenCompra;
        }
    }

    /** The outgoing run and, on a round trip, the return run (null otherwise). */
    public static class PurchaseOrder {
        private final Run corridaIda;
        private final Run corridaRegreso;

        public PurchaseOrder(Run corridaIda, Run corridaRegreso) {
            this.corridaIda = corridaIda;
            this.corridaRegreso = corridaRegreso;
        }
    }

    /** A run of the purchase with one ticket per passenger. */
    public static class Run {
        private final String paradas;
        private final String idCorrida;
        private final String fechaCorrida;
        private final String horaDisponibilidad;
        private final String idMarca;
        private final String idClaseServicio;
        private final String idOrigenTerminal;
        private final String idDestinoTerminal;
        private final String fechaHoraSalida;
        private final boolean indExcepcionIVA;
        /**
         * The list is stored as given, not copied, so any change the caller makes to it before the
         * request is sent also changes what is sent.
         */
        private final ArrayList<Tickets> boletos;

        /**
         * The first nine String parameters are taken by position, so the origin and destination
         * terminal ids in particular can be swapped without a compile error.
         */
        public Run(String paradas, String idCorrida, String fechaCorrida, String horaDisponibilidad,
                   String idMarca, String idClaseServicio, String idOrigenTerminal,
                   String idDestinoTerminal, String fechaHoraSalida, boolean indExcepcionIVA,
                   ArrayList<Tickets> boletos) {
            this.paradas = paradas;
            this.idCorrida = idCorrida;
            this.fechaCorrida = fechaCorrida;
            this.horaDisponibilidad = horaDisponibilidad;
            this.idMarca = idMarca;
            this.idClaseServicio = idClaseServicio;
            this.idOrigenTerminal = idOrigenTerminal;
            this.idDestinoTerminal = idDestinoTerminal;
            this.fechaHoraSalida = fechaHoraSalida;
            this.indExcepcionIVA = indExcepcionIVA;
            this.boletos = boletos;
        }
    }

    /** A passenger's locked ticket, its prices, its additional services and, with a coupon, its discount. */
    public static class Tickets {
        private final String asiento;
        private final String idBoletoBloqueado;
        private final String nombrePasajero;
        private final String idTipoPasajero;
        private final String idTipoBoleto;
        private final String precio;
        private final String iva;
        private final String idFormaPago;
        private final String total;
        private final ArrayList<AdditionalServices> serviciosAdicionales;
        private final String codigoUnico;
        /**
         * Boxed Float, so both coupon values can be null for a ticket without a coupon. A
         * primitive float would hold 0 instead and could not tell "no coupon" apart from a zero
         * discount.
         */
        private final Float impCodigoUnico;
        private final Float porcCodigoUnico;
        private final String idCodigoUnico;

        /**
         * Nine String parameters come first and are taken by position, so precio, iva and total in
         * particular must not be swapped; the coupon values go last.
         */
        public Tickets(String asiento, String idBoletoBloqueado, String nombrePasajero,
                       String idTipoPasajero, String idTipoBoleto, String precio, String iva,
                       String idFormaPago, String total,
                       ArrayList<AdditionalServices> serviciosAdicionales, String codigoUnico,
                       Float impCodigoUnico, Float porcCodigoUnico, String idCodigoUnico) {
            this.asiento = asiento;
            this.idBoletoBloqueado = idBoletoBloqueado;
            this.nombrePasajero = nombrePasajero;
            this.idTipoPasajero = idTipoPasajero;
            this.idTipoBoleto = idTipoBoleto;
            this.precio = precio;
            this.iva = iva;
            this.idFormaPago = idFormaPago;
            this.total = total;
            this.serviciosAdicionales = serviciosAdicionales;
            this.codigoUnico = codigoUnico;
            this.impCodigoUnico = impCodigoUnico;
            this.porcCodigoUnico = porcCodigoUnico;
            this.idCodigoUnico = idCodigoUnico;
        }
    }

    /** An additional service bought with a ticket (the travel assistance). */
    public static class AdditionalServices {
        /**
         * Unlike a ticket's precio, the service's price is a float and its id an int.
         */
        private final int id;
        private final String nombre;
        private final float precio;

        public AdditionalServices(int id, String nombre, float precio) {
            this.id = id;
            this.nombre = nombre;
            this.precio = precio;
        }
    }

    /** The sale: its operation and authorization numbers, its total and its runs with their tickets. */
    public static class Response {
        /**
         * These fields are neither final nor set by any method here; they get their values only
         * when the answer is deserialized.
         */
        private String numeroOperacion;
        private String numeroAutorizacion;
        private String importeTotal;
        private PaymentTransferRun corridaIda;
        private PaymentTransferRun corridaRegreso;

        public String getNumeroOperacion() {
            return numeroOperacion;
        }

        public String getNumeroAutorizacion() {
            return numeroAutorizacion;
        }

        public String getImporteTotal() {
            return importeTotal;
        }

        public PaymentTransferRun getCorridaIda() {
            return corridaIda;
        }

        public PaymentTransferRun getCorridaRegreso() {
            return corridaRegreso;
        }
    }
}
