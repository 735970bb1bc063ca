/*
 * Opens the ticket-download dialog over the travels screen with two tickets of one trip, chooses
 * some or all of them, and checks the view intent that download starts. Its URL is built from the
 * API base URL, the trip, the mail and the comma-joined ticket folios. One test also fetches that
 * URL and reads the returned PDF to confirm it holds only the chosen ticket.
 */
package com.alreto.ado.views.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.ModelBeans.myTickets.TicketPasssengerBean;
import com.alreto.ado.ModelBeans.myTickets.TicketsGoReturnBean;
import com.alreto.ado.R;
import com.alreto.ado.StandInTest;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravels;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The chosen tickets of a trip are downloaded from this machine's ticket address, as a PDF of those tickets. */
@RunWith(RobolectricTestRunner.class)
public class FragDialogTicketsTest extends StandInTest {

    /**
     * Builds the ticket bean from a JSON fragment, so only the folio and seat fields are set on
     * the passenger's outgoing ticket.
     */
    private static TicketsGoReturnBean ticket(String name, String json) {
        TicketsGoReturnBean bean = new TicketsGoReturnBean();
        bean.setName(name);
        bean.setTicketGo(new Gson().fromJson(json, TicketPasssengerBean.class));
        return bean;
    }

    /** Carla's two tickets of trip 100000000011 in the dialog, shown over her travels. */
    private static View shown(ActMyTravels host) {
        loadConfiguration();
        ArrayList<TicketsGoReturnBean> tickets = new ArrayList<>();
        tickets.add(ticket("Carla Núñez", "{\"folioBoleto\":\"F-100011-1\",\"asiento\":12}"));
        tickets.add(ticket("Mateo Núñez", "{\"folioBoleto\":\"F-100011-2\",\"asiento\":13}"));
        // The customer's mail is stored in the app preferences before the dialog is shown.
        com.alreto.ado.views.App.mPreferences.setMail("carla.nunez@correo.test");
        FragDialogTickets dialog = FragDialogTickets.newInstance(R.string.frag_dialog_tickets_download, "100000000011", tickets);
        dialog.show(host.getSupportFragmentManager(), FragDialogTickets.TAG);
        ShadowLooper.idleMainLooper();
        // The dialog's views live in its own window, so lookups go through that window's decor
        // view and not the host activity.
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void allTicketsAreChosenAtOnce() {
        ActMyTravels host = Robolectric.buildActivity(ActMyTravels.class).setup().get();
        View root = shown(host);
        // Choosing all tickets enables download without touching any row.
        root.findViewById(R.id.tv_all_tickets).performClick();
        View download = root.findViewById(R.id.mb_download);
        assertTrue(download.isEnabled());
        download.performClick();
        // Both folios appear in list order, joined by a comma, inside the idBoletos parameter.
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().contains("&idBoletos=F-100011-1,F-100011-2&"));
    }

    @Test
    public void chosenTicketIsDownloaded() throws java.io.IOException {
        ActMyTravels host = Robolectric.buildActivity(ActMyTravels.class).setup().get();
        View root = shown(host);
        RecyclerView list = root.findViewById(R.id.appRecyclerView);
        list.measure(0, 0);
        // A manual measure and layout makes the RecyclerView create its row views, so
        // getChildAt(1) returns the second ticket's row.
        list.layout(0, 0, 1000, 1000);
        View download = root.findViewById(R.id.mb_download);
        // Download is off until at least one ticket is checked.
        assertTrue(!download.isEnabled());
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cb_item)).setChecked(true);
        download.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        String url = open.getDataString();
        // The URL is the configured API base URL followed by descargaBoleto, and it carries only
        // the checked folio.
        assertTrue(url, url.startsWith(host.getString(R.string.api_base_url) + "descargaBoleto?") && url.contains("&idBoletos=F-100011-2&"));
        java.net.HttpURLConnection pdf = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals("application/pdf", pdf.getContentType());
        // ISO-8859-1 maps each byte to one character, so the PDF's binary content can be searched
        // as a string without decoding errors.
        String text = new String(pdf.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text, text.contains("F-100011-2 asiento 13") && !text.contains("F-100011-1"));
    }
}
