package com.alreto.ado.ModelBeans;

import java.util.List;
import java.util.Map;

/**
 * A request to lock seats of a run on a date: one ticket per passenger, with its seat, passenger
 * type, fare and prices.
 */
public class BloquearAsientoBean {
    private final String idCorrida;
    private final String fechaCorrida;
    private final int idOrigenTerminal;
    private final int idDestinoTerminal;
    private final List<Map<String, Object>> boletos;

    public BloquearAsientoBean(String idCorrida, String fechaCorrida, int idOrigenTerminal, int idDestinoTerminal, List<Map<String, Object>> boletos) {
        this.idCorrida = idCorrida;
        this.fechaCorrida = fechaCorrida;
        this.idOrigenTerminal = idOrigenTerminal;
        this.idDestinoTerminal = idDestinoTerminal;
        this.boletos = boletos;
    }

    public List<Map<String, Object>> getBoletos() {
        return boletos;
    }
}
