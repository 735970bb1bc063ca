/*
 * Builds the device record that Gson writes under the @SerializedName keys. Each constructor sets
 * a different subset of fields, and the fields it skips stay null.
 */
package com.alreto.ado.ModelBeans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The device record sent with account requests: user type (1 customer, 2 affiliate) or system,
 * device id, device name and operating system.
 */
public class BitacoraBean implements Serializable {
    /**
     * Integer rather than int so it can stay null. The second constructor leaves it unset, and
     * Gson by default then omits it from the JSON.
     */
    @SerializedName("tipoUsuario")
    private Integer tipoUsuario;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("dispositivo")
    private String dispositivo;
    @SerializedName("sistemaOperativo")
    private String sistemaOperativo;
    /**
     * Set only by the second constructor.
     */
    @SerializedName("sistema")
    private String sistema;

    public BitacoraBean(int tipoUsuario, String uuid, String dispositivo, String sistemaOperativo) {
        this.tipoUsuario = tipoUsuario;
        this.uuid = uuid;
        this.dispositivo = dispositivo;
        this.sistemaOperativo = sistemaOperativo;
    }

    /**
     * Leaves tipoUsuario null, so a record carries either a user type or a sistema value, not
     * both.
     */
    public BitacoraBean(String uuid, String dispositivo, String sistemaOperativo, String sistema) {
        this.uuid = uuid;
        this.dispositivo = dispositivo;
        this.sistemaOperativo = sistemaOperativo;
        this.sistema = sistema;
    }
}
