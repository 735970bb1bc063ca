/*
 * Drives ActTravelDetail under Robolectric with a paid trip passed as a Parcelable extra. It then
 * checks that the hours, payment name and operation number on screen and the passenger rows match
 * the detail the server returns for that run. loadConfiguration, logInCustomer and the polling
 * await are inherited from StandInTest, and the log-in must happen before the activity is built.
 */
package com.alreto.ado.views.activities.profile.myTravels;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A paid trip opens in the old ActTravelDetail with the stand-in's detail of its run. */
@RunWith(RobolectricTestRunner.class)
public class ActTravelDetailTest extends StandInTest {

    @Test
    public void paidTripShowsItsDetail() {
        loadConfiguration();
        logInCustomer("carla.nunez@correo.test", "Viajera2024");
        TravelBean trip = new TravelBean();
        trip.setNumeroOperacion("100000000011");
        trip.setIdCorrida("51001");
        trip.setNombreOrigen("Ciudad de México TAPO");
        trip.setNombreDestino("Puebla CAPU");
        trip.setEstatusOperacion("Pagado");
        // The trip goes in as a Parcelable under TRAVEL with TYPE_TRIP set to 1. ActTripDetailTest
        // sends the same bean as a Serializable under TRAVEL_TYPE. The cast decides which putExtra
        // overload writes it.
        Intent intent = new Intent().putExtra("TRAVEL", (android.os.Parcelable) trip).putExtra("TYPE_TRIP", 1);
        ActTravelDetail screen = Robolectric.buildActivity(ActTravelDetail.class, intent).setup().get();
        RecyclerView passengers = screen.findViewById(R.id.appRecyclerView);
        // Polls until the passenger list has an adapter, so none of the field assertions below run
        // straight after setup.
        await(() -> passengers.getAdapter() != null);
        assertEquals("07:30 h", ((TextView) screen.findViewById(R.id.tv_origin_hour)).getText().toString());
        assertEquals("09:45 h", ((TextView) screen.findViewById(R.id.tv_destination_hour)).getText().toString());
        assertEquals("Tarjeta de crédito", ((TextView) screen.findViewById(R.id.tv_payment_name)).getText().toString());
        // The operation number is the text of child 1 of the helper tape section, the value that
        // sits beside its first child.
        assertEquals("100000000011", ((TextView) ((ViewGroup) screen.findViewById(R.id.helper_tape_section_0)).getChildAt(1)).getText().toString());
        // The list is measured and given a 1000 by 5000 box by hand so it binds its rows. Without
        // this, getChildAt would find no children to read.
        passengers.measure(0, 0);
        passengers.layout(0, 0, 1000, 5000);
        assertEquals(2, passengers.getAdapter().getItemCount());
        // Child 1 is the second of the two rows counted above.
        assertEquals("Mateo Núñez Ortiz", ((TextView) passengers.getChildAt(1).findViewById(R.id.tv_passenger_name)).getText().toString());
    }
}
