package com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse;

/**
 * A run's follow-my-trip status: "100" when the run can be followed.
 */
public class TrackingTravelMain {
    private String estatus;

    public String getEstatus() { return estatus; }
}
