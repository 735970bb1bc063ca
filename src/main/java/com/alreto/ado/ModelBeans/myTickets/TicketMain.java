package com.alreto.ado.ModelBeans.myTickets;

/**
 * A ticket's detail found by its operation number and e-mail: the purchase order and its outbound
 * run.
 */
public class TicketMain {
    private OrdenCompra ordenCompra;

    public OrdenCompra getOrdenCompra() { return ordenCompra; }

    public static class OrdenCompra {
        private TicketRunBean corridaIda;

        public TicketRunBean getCorridaIda() { return corridaIda; }
    }
}
