package com.alreto.ado.ModelBeans;

import com.google.gson.annotations.SerializedName;

/**
 * A one-time key from the server: "valor" encrypts the passwords and "codigo" names the key back
 * to the server (sent as "llave").
 */
public class EncryptedCodeBean {
    @SerializedName("codigo")
    private String codigo;
    @SerializedName("valor")
    private String valor;

    public String getCodigo() {
        return codigo;
    }

    public String getValor() {
        return valor;
    }
}
