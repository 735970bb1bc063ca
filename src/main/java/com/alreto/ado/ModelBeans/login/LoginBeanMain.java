package com.alreto.ado.ModelBeans.login;

import java.util.List;

/**
 * The session a customer's log-in opens: the user's id, the session id, the refresh token and the
 * access token that later calls send, the entries of the customer's profile menu and the customer's
 * wallet (idMonedero), if any.
 */
public class LoginBeanMain {
    private String idUsuario;
    private String idSesion;
    private String rToken;
    private String aToken;
    private List<PermissionBean> permisos;
    private String idMonedero;

    public String getIdUsuario() { return idUsuario; }
    public String getIdSesion() { return idSesion; }
    public String getrToken() { return rToken; }
    public String getAToken() { return aToken; }
    public List<PermissionBean> getPermisos() { return permisos; }
    public String getIdMonedero() { return idMonedero; }
}
