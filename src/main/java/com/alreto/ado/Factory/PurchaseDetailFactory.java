package com.alreto.ado.Factory;

import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;

import java.util.List;

/** Builds the summary of the purchase in progress from SingletonHelper's runs and tickets. */
public class PurchaseDetailFactory {

    /** Which legs the passengers, subtotal and total count. */
    public enum SelectInformation {
        OUTGOING_INFORMATION,
        RETURNING_INFORMATION,
        BOTH_INFORMATION
    }

    /**
     * The summary: both legs' runs and totals (without IVA, and the IVA) from their tickets; the
     * passengers by type, the subtotal and the total (with IVA) of the legs selected.
     */
    public static PurchaseDetailBean loadDataDetails(SelectInformation selectInformation) {
        PurchaseDetailBean bean = new PurchaseDetailBean();
        List<Tickets> outgoing = SingletonHelper.getTicketsGoArrayList();
        List<Tickets> returning = SingletonHelper.getTicketsReturnArrayList();
        RunBean runGo = SingletonHelper.getRunGo();
        RunBean runReturn = SingletonHelper.getRunReturn();
        if (runGo != null) {
            bean.setOutgoing(null, dateAndTime(runGo), runGo.nombreOrigen, runGo.nombreDestino, noTax(outgoing), tax(outgoing));
        }
        if (runReturn != null) {
            bean.setReturning(null, dateAndTime(runReturn), runReturn.nombreOrigen, runReturn.nombreDestino, noTax(returning), tax(returning));
        }
        float subtotal = 0f;
        float total = 0f;
        if (selectInformation != SelectInformation.RETURNING_INFORMATION) {
            subtotal += noTax(outgoing);
            total += noTax(outgoing) + tax(outgoing);
            addPassengers(bean, outgoing);
        }
        if (selectInformation != SelectInformation.OUTGOING_INFORMATION) {
            subtotal += noTax(returning);
            total += noTax(returning) + tax(returning);
            addPassengers(bean, returning);
        }
        bean.setSubtotal(subtotal);
        bean.setTotal(total);
        return bean;
    }

    /** The run's departure as "sáb 20 de dic 2026, 07:30". */
    private static String dateAndTime(RunBean run) {
        return UtilsDate.formatToDate(run.fechaCorrida, "EEE d 'de' MMM yyyy") + ", " + run.horaCorrida;
    }

    private static float noTax(List<Tickets> tickets) {
        float sum = 0f;
        for (Tickets ticket : tickets) {
            sum += ticket.precioSinIVA;
        }
        return sum;
    }

    private static float tax(List<Tickets> tickets) {
        float sum = 0f;
        for (Tickets ticket : tickets) {
            sum += ticket.iva;
        }
        return sum;
    }

    private static void addPassengers(PurchaseDetailBean bean, List<Tickets> tickets) {
        for (Tickets ticket : tickets) {
            bean.addPassenger(ticket.idTipoPasajero, ticket.total);
        }
    }
}
