package com.alreto.ado.ModelBeans.countries;

/**
 * A country of the phone code list: codigo is the code shown, sent and stored (e.g. "+52"), clave
 * the country's key (e.g. "MX").
 */
public class CountryBean {
    private String codigo;
    private String clave;

    public String getCodigo() { return codigo; }
    public String getClave() { return clave; }
}
