package com.alreto.ado.ModelBeans;

import java.util.List;
import java.util.Map;

/** A request to free locked seats: the operation they were locked under and their ticket ids. */
public class DesbloqueoAsientoBean {
    private final String numeroOperacion;
    private final List<Map<String, Object>> boletos;

    public DesbloqueoAsientoBean(String numeroOperacion, List<Map<String, Object>> boletos) {
        this.numeroOperacion = numeroOperacion;
        this.boletos = boletos;
    }
}
