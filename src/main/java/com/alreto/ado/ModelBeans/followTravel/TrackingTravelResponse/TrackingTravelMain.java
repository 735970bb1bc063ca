package com.alreto.ado.ModelBeans.followTravel.TrackingTravelResponse;

import java.io.Serializable;

/**
 * A run's follow-my-trip status: "100" when the run can be followed.
 */
public class TrackingTravelMain implements Serializable {
    private String estatus;

    public String getEstatus() { return estatus; }
}
