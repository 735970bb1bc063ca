package com.alreto.ado.ModelBeans.login;

/**
 * The session a customer's log-in opens: the user's id, the session id, the refresh token and the
 * access token that later calls send.
 */
public class LoginBeanMain {
    private String idUsuario;
    private String idSesion;
    private String rToken;
    private String aToken;

    public String getIdUsuario() { return idUsuario; }
    public String getIdSesion() { return idSesion; }
    public String getrToken() { return rToken; }
    public String getAToken() { return aToken; }
}
