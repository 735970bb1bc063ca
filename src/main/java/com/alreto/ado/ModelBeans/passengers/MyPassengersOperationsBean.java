package com.alreto.ado.ModelBeans.passengers;

import com.alreto.libraryutils.model.purchase_process.MyPassengersBean;

import java.util.List;

/**
 * Changes to the customer's saved passengers: the ones to add, to change (by id) and to delete
 * (by id).
 */
public class MyPassengersOperationsBean {
    private String idUsuario;
    private int idEmpresa;
    private List<? extends MyPassengersBean> insertar;
    private List<? extends MyPassengersBean> actualizar;
    private List<? extends MyPassengersBean> eliminar;

    public void setIdUsuario(String idUsuario) { this.idUsuario = idUsuario; }
    public void setIdEmpresa(int idEmpresa) { this.idEmpresa = idEmpresa; }
    public void setInsertar(List<? extends MyPassengersBean> insertar) { this.insertar = insertar; }
    public void setActualizar(List<? extends MyPassengersBean> actualizar) { this.actualizar = actualizar; }
    public void setEliminar(List<? extends MyPassengersBean> eliminar) { this.eliminar = eliminar; }
}
