/*
 * Maps a login response from JSON: a token, a session id, an int role, nested Perfil and
 * Contrasenia objects, and a list of Permiso entries. The getters and setters only store and
 * return references.
 */
package com.alreto.ado.ModelBeans.loginAfiliado;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginAfiliadoBeanMain {

    @SerializedName("aToken")
    @Expose
    private String aToken;
    @SerializedName("idSesion")
    @Expose
    private String idSesion;
    /**
     * Primitive int, so a missing rol key leaves 0.
     */
    @SerializedName("rol")
    @Expose
    private int rol;
    @SerializedName("perfil")
    @Expose
    private Perfil perfil;
    @SerializedName("contrasenia")
    @Expose
    private Contrasenia contrasenia;
    /**
     * Starts as null, so if the JSON has no permisos key the getter returns null rather than an
     * empty list.
     */
    @SerializedName("permisos")
    @Expose
    private List<Permiso> permisos = null;


    public String getAToken() {
        return aToken;
    }

    public void setAToken(String aToken) {
        this.aToken = aToken;
    }

    public String getIdSesion() {
        return idSesion;
    }

    public void setIdSesion(String idSesion) {
        this.idSesion = idSesion;
    }

    public int getRol() {
        return rol;
    }

    public void setRol(int rol) {
        this.rol = rol;
    }

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

    public Contrasenia getContrasenia() {
        return contrasenia;
    }

    public void setContrasenia(Contrasenia contrasenia) {
        this.contrasenia = contrasenia;
    }

    public List<Permiso> getPermisos() {
        return permisos;
    }

    public void setPermisos(List<Permiso> permisos) {
        this.permisos = permisos;
    }

    /**
     * Concatenates all six fields, and nested values print through their own toString. Contrasenia
     * does not override toString, so that part shows Object's class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "LoginAfiliadoBeanMain{" +
                "aToken='" + aToken + '\'' +
                ", idSesion='" + idSesion + '\'' +
                ", rol=" + rol +
                ", perfil=" + perfil +
                ", contrasenia=" + contrasenia +
                ", permisos=" + permisos +
                '}';
    }
}
