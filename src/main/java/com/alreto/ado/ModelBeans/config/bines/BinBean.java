package com.alreto.ado.ModelBeans.config.bines;

/**
 * A card's BIN (its first digits) as the server knows it: the type of the issuing institution
 * (matched against the months-without-interest offers) and the card's nature ("CREDITO",
 * "DEBITO").
 */
public class BinBean {
    private String bin;
    private int idTipoInstiitucion;
    private String naturaleza;

    public String getBin() {
        return bin;
    }

    public int getIdTipoInstiitucion() {
        return idTipoInstiitucion;
    }

    public String getNaturaleza() {
        return naturaleza;
    }
}
