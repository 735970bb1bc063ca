/*
 * Holds a token, a group name, a company id and a BitacoraBean as plain fields with paired getters
 * and setters. It carries no annotations, so no JSON key names are fixed here.
 */
package com.alreto.ado.ModelBeans.login.socialnetwork;

import com.alreto.ado.ModelBeans.BitacoraBean;

public class LoginSocialNetwork {

    private String cToken;
    private String grupo;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int idEmpresa;
    private BitacoraBean bitacora;

    public String getcToken() {
        return cToken;
    }

    public void setcToken(String cToken) {
        this.cToken = cToken;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public int getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(int idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public BitacoraBean getBitacora() {
        return bitacora;
    }

    public void setBitacora(BitacoraBean bitacora) {
        this.bitacora = bitacora;
    }
}
