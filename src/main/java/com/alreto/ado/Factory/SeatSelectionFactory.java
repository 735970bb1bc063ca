package com.alreto.ado.Factory;

import android.os.Bundle;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.BloquearAsientoBean;
import com.alreto.ado.ModelBeans.DesbloqueoAsientoBean;
import com.alreto.ado.ModelBeans.SeatsSelection.Estructura;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.core.beans.CommonResponseBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the seat screens' requests (the seat map of a run, the lock of the chosen tickets, the
 * unlock of locked ones) and the seat map as the grid draws it.
 */
public class SeatSelectionFactory {
    private static final ArrayList<Estructura> seatsGo = new ArrayList<>();
    private static final ArrayList<Estructura> seatsReturn = new ArrayList<>();

    /** The seat map request of the run a "runGo" or "runReturn" Bundle holds. */
    public static Map<String, String> seatSelection(Bundle runBundle) {
        RunBean run = RunsFactory.loadRunSingleton(runBundle);
        Map<String, String> request = new HashMap<>();
        request.put("idCorrida", run.idCorrida);
        request.put("fechaCorrida", run.fechaCorrida);
        return request;
    }

    /** The lock of the outgoing tickets chosen (SingletonHelper) on the Bundle's run. */
    public static BloquearAsientoBean setBlockSeatGo(Bundle runBundle) {
        return blockSeats(RunsFactory.loadRunSingleton(runBundle), SingletonHelper.getTicketsGoArrayList());
    }

    /** The lock of the return tickets chosen (SingletonHelper) on the Bundle's run. */
    public static BloquearAsientoBean setBlockSeatReturn(Bundle runBundle) {
        return blockSeats(RunsFactory.loadRunSingleton(runBundle), SingletonHelper.getTicketsReturnArrayList());
    }

    private static BloquearAsientoBean blockSeats(RunBean run, List<Tickets> tickets) {
        List<Map<String, Object>> boletos = new ArrayList<>();
        for (Tickets ticket : tickets) {
            Map<String, Object> boleto = new HashMap<>();
            boleto.put("asiento", ticket.asiento);
            boleto.put("idTipoPasajero", ticket.idTipoPasajero);
            boleto.put("idTipoBoleto", ticket.idTipoBoleto);
            boleto.put("idPromocion", ticket.idPromocion);
            boleto.put("nombreBoleto", ticket.nombreBoleto);
            boleto.put("total", ticket.total);
            boleto.put("iva", ticket.iva);
            boleto.put("precioSinIVA", ticket.precioSinIVA);
            boleto.put("tarifaPV", ticket.tarifaPV);
            boletos.add(boleto);
        }
        return new BloquearAsientoBean(run.idCorrida, run.fechaCorrida, run.idOrigenTerminal, run.idDestinoTerminal, boletos);
    }

    /** The unlock of the given locked tickets ({idBoletoBloqueado}) of the lock dataToUnlock keeps. */
    public static DesbloqueoAsientoBean unlockSeat(JsonObject dataToUnlock, List<Map<String, Object>> boletos) {
        return new DesbloqueoAsientoBean(dataToUnlock.get("numeroOperacion").getAsString(), new ArrayList<>(boletos));
    }

    /** The unlock of a ticket change's new seats, as unlockSeat: the given locked tickets of the lock dataToUnlock keeps. */
    public static DesbloqueoAsientoBean unlockSeatModification(JsonObject dataToUnlock, List<Map<String, Object>> boletos) {
        return unlockSeat(dataToUnlock, boletos);
    }

    /**
     * Logs the locked tickets as the purchase's items ("add_to_cart", one per ticket) and returns
     * them, a Bundle each (seat, fare name, price).
     */
    public static ArrayList<Bundle> sendAnalytics(FirebaseAnalytics firebaseAnalytics, BloquearAsientoBean bloquearAsientoBean,
                                                  CommonResponseBean<LockSeatMain> response) {
        ArrayList<Bundle> items = new ArrayList<>();
        for (Map<String, Object> boleto : bloquearAsientoBean.getBoletos()) {
            Bundle item = new Bundle();
            item.putString(FirebaseAnalytics.Param.ITEM_ID, response.getContenido().getNumeroOperacion() + "-" + boleto.get("asiento"));
            item.putString(FirebaseAnalytics.Param.ITEM_NAME, String.valueOf(boleto.get("nombreBoleto")));
            item.putDouble(FirebaseAnalytics.Param.PRICE, ((Number) boleto.get("total")).doubleValue());
            items.add(item);
        }
        Bundle event = new Bundle();
        event.putParcelableArray(FirebaseAnalytics.Param.ITEMS, items.toArray(new Bundle[0]));
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, event);
        return items;
    }

    /** The outgoing seat map as the grid draws it (see processArraySeatsReturn). */
    public static ArrayList<Estructura> processArraySeatsGo(ArrayList<Estructura> estructura) {
        return processArraySeats(seatsGo, estructura, SingletonHelper.getTicketsGoArrayList());
    }

    /**
     * The return seat map as the grid draws it: a row of the grid per column of the bus, its
     * seats in row order, the seats of the chosen return tickets marked "SL". It is the same list
     * each call, refilled, so the grid's adapter sees the change.
     */
    public static ArrayList<Estructura> processArraySeatsReturn(ArrayList<Estructura> estructura) {
        return processArraySeats(seatsReturn, estructura, SingletonHelper.getTicketsReturnArrayList());
    }

    private static ArrayList<Estructura> processArraySeats(ArrayList<Estructura> seats, ArrayList<Estructura> estructura, List<Tickets> chosen) {
        seats.clear();
        for (Estructura cell : estructura) {
            Estructura copy = new Estructura();
            copy.setTipo(cell.getTipo());
            copy.setEstatus(cell.getEstatus());
            copy.setAsiento(cell.getAsiento());
            copy.setColumna(cell.getColumna());
            copy.setFila(cell.getFila());
            for (Tickets ticket : chosen) {
                if (cell.getAsiento() != null && cell.getAsiento() == ticket.asiento) {
                    copy.setEstatus("SL");
                }
            }
            seats.add(copy);
        }
        seats.sort(Comparator.comparingInt(Estructura::getColumna).thenComparingInt(Estructura::getFila));
        return seats;
    }
}
