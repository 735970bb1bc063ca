package com.alreto.ado.ModelBeans;

import com.google.gson.annotations.SerializedName;

/**
 * Log-out request.
 */
public class LogoutBean {
    @SerializedName("idEmpresa")
    private Integer idEmpresa;
    @SerializedName("usuario")
    private String usuario;
    @SerializedName("bitacora")
    private BitacoraBean bitacora;
    @SerializedName("correo")
    private String correo;

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setBitacora(BitacoraBean bitacora) {
        this.bitacora = bitacora;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }
}
