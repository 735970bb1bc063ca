package com.alreto.ado.ModelBeans.profile;

/**
 * Names the signed-in customer in a request for the customer's own data.
 */
public class UserIdBean {
    private final int idEmpresa = 1;
    private final String idUsuario;

    public UserIdBean(String idUsuario) {
        this.idUsuario = idUsuario;
    }
}
