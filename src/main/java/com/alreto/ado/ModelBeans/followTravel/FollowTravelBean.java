/*
 * Holds a follow-my-trip query built only through setters. It names the run's place (country,
 * state, town), its ids for the local company, the SAE system, the trip and the brand, and its
 * date and time. All fields are strings except idFront.
 */
package com.alreto.ado.ModelBeans.followTravel;

/**
 * Asks whether a run can be followed on its way (dateTrip "yyyy-MM-dd", timeTrip "HH:mm:ss").
 */
public class FollowTravelBean {
    /**
     * The only primitive field: it is 0 until setIdFront runs, while each String field stays null
     * until set.
     */
    private int idFront;
    private String country;
    private String state;
    private String cityOrTown;
    private String idLocalCompany;
    private String idSystemSAE;
    private String idTrip;
    private String idBrand;
    private String dateTrip;
    private String timeTrip;

    public void setIdFront(int idFront) { this.idFront = idFront; }

    public void setCountry(String country) { this.country = country; }

    public void setState(String state) { this.state = state; }

    public void setCityOrTown(String cityOrTown) { this.cityOrTown = cityOrTown; }

    public void setIdLocalCompany(String idLocalCompany) { this.idLocalCompany = idLocalCompany; }

    public void setIdSystemSAE(String idSystemSAE) { this.idSystemSAE = idSystemSAE; }

    public void setIdTrip(String idTrip) { this.idTrip = idTrip; }

    public void setIdBrand(String idBrand) { this.idBrand = idBrand; }

    public void setDateTrip(String dateTrip) { this.dateTrip = dateTrip; }

    public void setTimeTrip(String timeTrip) { this.timeTrip = timeTrip; }
}
