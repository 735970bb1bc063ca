/*
 * Opens ActTripDetail for a logged-in customer's paid trip. It checks that the route line joins
 * origin and destination with " - " and that the operation line puts a label before the number.
 * Unlike the ActTravelDetail test, the trip also carries a departure date and time.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A logged customer's trip opens in ActTripDetail with its detail. */
@RunWith(RobolectricTestRunner.class)
public class ActTripDetailTest extends StandInTest {

    @Test
    public void loggedCustomersTripOpensWithItsDetail() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        TravelBean trip = new TravelBean();
        trip.setNumeroOperacion("100000000011");
        trip.setIdCorrida("51001");
        trip.setNombreOrigen("Ciudad de México TAPO");
        trip.setNombreDestino("Puebla CAPU");
        trip.setFecHorSal("20/12/2026 08:00:00");
        trip.setEstatusOperacion("Pagado");
        // The Serializable cast picks that putExtra overload. The type key here is TRAVEL_TYPE,
        // not the TYPE_TRIP the older detail screen reads.
        Intent intent = new Intent().putExtra("TRAVEL", (java.io.Serializable) trip).putExtra("TRAVEL_TYPE", 1);
        ActivityController<ActTripDetail> controller = Robolectric.buildActivity(ActTripDetail.class, intent).setup();
        ActTripDetail screen = controller.get();
        // Polls until the route view exists, so the text checks don't run ahead of the screen's
        // content.
        await(() -> screen.findViewById(R.id.tvTripRoute) != null);
        assertEquals("Ciudad de México TAPO - Puebla CAPU", ((TextView) screen.findViewById(R.id.tvTripRoute)).getText().toString());
        assertEquals("Número de operación: 100000000011", ((TextView) screen.findViewById(R.id.tvTripOperation)).getText().toString());
    }
}
