/*
 * Builds the request for a Mercado Pago checkout reference. The caller passes every value of the
 * purchase to Request's constructor, which stores them in final fields that have no getters, so
 * the object is only read when it is turned into the request body. Ids, amounts and dates all
 * travel as strings.
 */
package com.alreto.ado.ModelBeans.payment.mercadoPago;

/**
 * The checkout reference of a Mercado Pago payment. Request is the purchase it is asked for; the
 * answer is the address of its checkout.
 */
public class MercadoPagoReference {

    /** The purchase: who buys, how much, its transaction id, its tickets and its outgoing run. */
    public static class Request {
        private final String idEmpresa;
        private final String canalVenta;
        private final String idUsuario;
        private final String idTipoVenta;
        private final String idFormaPago;
        private final String idPuntoVenta;
        private final String importeTotal;
        private final String numeroOperacion;
        private final String correoElectronico;
        private final String fechaOperacion;
        private final String numeroBoletos;
        /** "1" one way, "2" round trip. */
        private final String tipoViaje;
        private final String idMarca;
        private final String idCorrida;
        private final String idOrigenTerminal;
        private final String idDestinoTerminal;
        /**
         * Only the outgoing run's departure and arrival are carried; there are no fields for a
         * return run, even when tipoViaje is "2".
         */
        private final String fechaHoraSalida;
        private final String fechaHoraLlegada;

        /**
         * All eighteen parameters are Strings taken by position, so the compiler cannot catch two
         * swapped arguments. Callers must keep this exact order (for example, numeroOperacion
         * comes before correoElectronico), or a value is sent under the wrong key.
         */
        public Request(String idEmpresa, String canalVenta, String idUsuario, String idTipoVenta,
                       String idFormaPago, String idPuntoVenta, String importeTotal,
                       String numeroOperacion, String correoElectronico, String fechaOperacion,
                       String numeroBoletos, String tipoViaje, String idMarca, String idCorrida,
                       String idOrigenTerminal, String idDestinoTerminal, String fechaHoraSalida,
                       String fechaHoraLlegada) {
            this.idEmpresa = idEmpresa;
            this.canalVenta = canalVenta;
            this.idUsuario = idUsuario;
            this.idTipoVenta = idTipoVenta;
            this.idFormaPago = idFormaPago;
            this.idPuntoVenta = idPuntoVenta;
            this.importeTotal = importeTotal;
            this.numeroOperacion = numeroOperacion;
            this.correoElectronico = correoElectronico;
            this.fechaOperacion = fechaOperacion;
            this.numeroBoletos = numeroBoletos;
            this.tipoViaje = tipoViaje;
            this.idMarca = idMarca;
            this.idCorrida = idCorrida;
            this.idOrigenTerminal = idOrigenTerminal;
            this.idDestinoTerminal = idDestinoTerminal;
            this.fechaHoraSalida = fechaHoraSalida;
            this.fechaHoraLlegada = fechaHoraLlegada;
        }
    }
}
