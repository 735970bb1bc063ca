/*
 * Describes one sold trip of a customer for the trip lists and detail screens. Fields are set
 * either by the JSON mapping or by the setters, and are read back through getters. Instances
 * travel both as Serializable and as Parcelable, and both paths share one serialized form, because
 * writeToParcel and CREATOR go through Java serialization.
 */
package com.alreto.ado.ModelBeans.travels;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One sold trip of a customer (an operation on a run), as the trips lists and the trip detail show
 * it. fecHorSal is "dd/MM/yyyy HH:mm:ss"; estatusOperacion is "Pagado", "Reservado" or "Cancelado".
 */
public class TravelBean implements Serializable, Parcelable {
    private String numeroOperacion;
    private String idCorrida;
    private int idMarca;
    private int idClaseServicio;
    private int idOrigenTerminal;
    private int idDestinoTerminal;
    private String fecHorSal;
    private String nombreOrigen;
    private String nombreDestino;
    private String estatusOperacion;
    private String tipoServicio;
    private String formaPago;
    private double importeTotal;
    /**
     * Only read here; with no setter, it holds what the answer gave, or 0.
     */
    private int cantidadBoletos;
    private boolean isFavorite;
    private boolean nextRun;
    /**
     * Starts as an empty list, so a bean made with its constructor returns an empty list, not
     * null, before any passenger is added. getPasajeros returns this same list, so adding to the
     * result changes the bean.
     */
    private ArrayList<TravelPassengerBean> pasajeros = new ArrayList<>();

    public String getNumeroOperacion() { return numeroOperacion; }

    public void setNumeroOperacion(String numeroOperacion) { this.numeroOperacion = numeroOperacion; }

    public String getIdCorrida() { return idCorrida; }

    public void setIdCorrida(String idCorrida) { this.idCorrida = idCorrida; }

    public int getIdMarca() { return idMarca; }

    public void setIdMarca(int idMarca) { this.idMarca = idMarca; }

    public void setIdClaseServicio(int idClaseServicio) { this.idClaseServicio = idClaseServicio; }

    public int getIdOrigenTerminal() { return idOrigenTerminal; }

    public void setIdOrigenTerminal(int idOrigenTerminal) { this.idOrigenTerminal = idOrigenTerminal; }

    public int getIdDestinoTerminal() { return idDestinoTerminal; }

    public void setIdDestinoTerminal(int idDestinoTerminal) { this.idDestinoTerminal = idDestinoTerminal; }

    public String getFecHorSal() { return fecHorSal; }

    public void setFecHorSal(String fecHorSal) { this.fecHorSal = fecHorSal; }

    public String getNombreOrigen() { return nombreOrigen; }

    public void setNombreOrigen(String nombreOrigen) { this.nombreOrigen = nombreOrigen; }

    public String getNombreDestino() { return nombreDestino; }

    public void setNombreDestino(String nombreDestino) { this.nombreDestino = nombreDestino; }

    public String getEstatusOperacion() { return estatusOperacion; }

    public void setEstatusOperacion(String estatusOperacion) { this.estatusOperacion = estatusOperacion; }

    public void setTipoServicio(String tipoServicio) { this.tipoServicio = tipoServicio; }

    public void setFormaPago(String formaPago) { this.formaPago = formaPago; }

    public void setImporteTotal(double importeTotal) { this.importeTotal = importeTotal; }

    public double getImporteTotal() { return importeTotal; }

    public int getCantidadBoletos() { return cantidadBoletos; }

    public boolean isFavorite() { return isFavorite; }

    public void setIsFavorite(boolean isFavorite) { this.isFavorite = isFavorite; }

    public void setNextRun(boolean nextRun) { this.nextRun = nextRun; }

    public ArrayList<TravelPassengerBean> getPasajeros() { return pasajeros; }

    // ActTripDetail reads the trip as Serializable, ActTravelDetail as Parcelable: the parcel
    // carries its Serializable form.
    @Override
    public int describeContents() { return 0; }

    /**
     * Java serialization writes every non-transient field, including the whole pasajeros list. Any
     * field added here must therefore be Serializable, or writing the parcel fails at run time.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeSerializable(this); }

    /**
     * createFromParcel casts whatever readSerializable returns, so the parcel must have been
     * written by writeToParcel above, or the read or the cast fails.
     */
    public static final Creator<TravelBean> CREATOR = new Creator<TravelBean>() {
        @Override
        public TravelBean createFromParcel(Parcel in) { return (TravelBean) in.readSerializable(); }

        @Override
        public TravelBean[] newArray(int size) { return new TravelBean[size]; }
    };
}
