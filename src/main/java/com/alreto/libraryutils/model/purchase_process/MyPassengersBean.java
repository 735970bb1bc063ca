package com.alreto.libraryutils.model.purchase_process;

/**
 * A passenger the customer saved: the server's id, the name and the last names.
 */
public class MyPassengersBean {
    private Integer idPasajero;
    private String nombre;
    private String apellidos;

    public Integer getIdPasajero() { return idPasajero; }
    public void setIdPasajero(Integer idPasajero) { this.idPasajero = idPasajero; }

    public String getNombre() { return nombre; }
    public void setNombre(String nombre) { this.nombre = nombre; }

    public String getApellidos() { return apellidos; }
    public void setApellidos(String apellidos) { this.apellidos = apellidos; }
}
