package com.alreto.ado.Factory.payment;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.payment.PaymentMsiBean;
import com.alreto.ado.ModelBeans.payment.PaymentYeaersBean;
import com.alreto.ado.R;
import com.alreto.ado.core.utils.enums.ECardType;
import com.alreto.ado.ModelBeans.calendar.CalendarTravelMain;
import com.alreto.ado.ModelBeans.payment.transfer.PaymentTransferRun;
import com.alreto.ado.core.utils.enums.ECardType;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the parts of the payment requests from the purchase in progress.
 */
public class PaymentFactory {

    /**
     * The run of the order (0 outgoing, 1 return) with the prices of its first tickets and, once the
     * run is chosen, its id and date and a ticket per passenger (seat, locked ticket, name, ticket
     * type and total).
     */
    public static Map<String, Object> getRuns(int typeRun, int tickets) {
        List<?> prices = typeRun == 0 ? SingletonHelper.getPricesGo() : SingletonHelper.getPricesReturn();
        RunBean runBean = typeRun == 0 ? SingletonHelper.getRunGo() : SingletonHelper.getRunReturn();
        Map<String, Object> run = new HashMap<>();
        run.put("precios", new ArrayList<>(prices.subList(0, tickets)));
        if (runBean == null) {
            return run;
        }
        run.put("idCorrida", runBean.idCorrida);
        run.put("fechaCorrida", runBean.fechaCorrida);
        List<Map<String, Object>> boletos = new ArrayList<>();
        for (PassengerBean passenger : SingletonHelper.getPassengerArrayList()) {
            TypePassengerBean type = (typeRun == 0 ? passenger.outgoingPassengerTripInfoBean : passenger.getReturningPassengerTripInfoBean()).typePassengerBean;
            Map<String, Object> ticket = new HashMap<>();
            ticket.put("asiento", type.seat);
            ticket.put("idBoletoBloqueado", type.idBoletoBloqueado);
            ticket.put("nombrePasajero", (passenger.name + " " + passenger.surname).trim());
            ticket.put("idTipoBoleto", type.idTypeTicket);
            ticket.put("total", type.getTotal());
            boletos.add(ticket);
        }
        run.put("boletos", boletos);
        return run;
    }

    /** The purchase order in progress: the outgoing run and, on a round trip, the return run; empty before a run is chosen. */
    public static Map<String, Object> getOrder() {
        Map<String, Object> order = new HashMap<>();
        if (SingletonHelper.getRunGo() != null) {
            order.put("corridaIda", getRuns(0, SingletonHelper.getPricesGo().size()));
        }
        if (SingletonHelper.getRunReturn() != null && SingletonHelper.getPricesReturn().size() != 0) {
            order.put("corridaRegreso", getRuns(1, SingletonHelper.getPricesReturn().size()));
        }
        return order;
    }

    /**
     * The paid order's trips as calendar events, from the purchase's runs: the outgoing one, and
     * the return one when the order has a return run.
     */
    public static CalendarTravelMain createCalendarTravels(PaymentTransferRun corridaIda, PaymentTransferRun corridaRegreso) {
        return new CalendarTravelMain(travel(SingletonHelper.getRunGo()),
                corridaRegreso != null ? travel(SingletonHelper.getRunReturn()) : null);
    }

    private static CalendarTravelMain.Travel travel(RunBean run) {
        if (run == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        try {
            return new CalendarTravelMain.Travel("Viaje a " + run.nombreDestino, run.nombreOrigen,
                    format.parse(run.fechaCorrida + " " + run.horaCorrida).getTime(),
                    format.parse(run.fechaLlegada + " " + run.horaLlegada).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The highest amount the chosen payment method takes: the most of its ways to pay (0 without any). */
    public static float getAmountmountMethodPayment() {
        float most = 0f;
        for (com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean way : SingletonHelper.getPaymentMethodsBean()) {
            most = Math.max(most, Float.parseFloat(way.getImporteMaximo()));
        }
        return most;
    }

    /**
     * The way to pay of the chosen payment method for a card brand: the one named after the
     * brand (VISA, MASTERCARD, AMEX), else the method's first way; null when it has none.
     */
    public static PaymentMethodsBean detectPaymentype(ECardType cardType) {
        List<PaymentMethodsBean> ways = SingletonHelper.getPaymentMethodsBean();
        String brand = cardType == ECardType.AMERICAN_EXPRESS ? "AMEX" : cardType.name();
        for (PaymentMethodsBean way : ways) {
            if (way.getNombre() != null && way.getNombre().toUpperCase(Locale.US).replace("AMERICAN EXPRESS", "AMEX").contains(brand)) {
                return way;
            }
        }
        return ways.isEmpty() ? null : ways.get(0);
    }

    /**
     * The months-without-interest options of a card's way to pay, the single payment first (see
     * ActPaymentCard.filterMsiList); the ways to pay of this version carry none, so null: a single payment.
     */
    public static ArrayList<PaymentMsiBean> getMsiList(PaymentMethodsBean way) {
        return null;
    }

    /** The card's years: this one and the next ones, count in all. */
    public static List<PaymentYeaersBean> generateYears(int count) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<PaymentYeaersBean> years = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            years.add(new PaymentYeaersBean(year + i));
        }
        return years;
    }

    /** The card's months, "01" to "12". */
    public static List<String> generateMonths() {
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(String.format(Locale.US, "%02d", month));
        }
        return months;
    }

    /** The brand's name as the card payment's ways to pay name it ("" when unknown). */
    public static String detectTypeCard(ECardType cardType) {
        if (cardType == ECardType.VISA || cardType == ECardType.MASTERCARD) {
            return cardType.name();
        }
        return cardType == ECardType.AMERICAN_EXPRESS ? "AMEX" : "";
    }

    /** The brand's picture (0 when unknown). */
    public static int detectImageCard(ECardType cardType) {
        if (cardType == ECardType.VISA) {
            return R.drawable.img_card_visa;
        } else if (cardType == ECardType.MASTERCARD) {
            return R.drawable.img_card_mastercard;
        }
        return cardType == ECardType.AMERICAN_EXPRESS ? R.drawable.img_card_amex : 0;
    }

    /** The id of the chosen method's way to pay for the brand (0 when it has none). */
    public static int detectPaymentMethod(ECardType cardType) {
        String name = detectTypeCard(cardType);
        for (com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean way : SingletonHelper.getPaymentMethodsBean()) {
            if (way.getNombre().equalsIgnoreCase(name)) {
                return way.getId();
            }
        }
        return 0;
    }
}
