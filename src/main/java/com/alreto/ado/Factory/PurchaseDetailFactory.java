package com.alreto.ado.Factory;

import android.os.Bundle;
import android.util.Pair;

import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.BoletoCupon;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;
import com.alreto.ado.ModelBeans.CuponBoletos;
import com.alreto.ado.ModelBeans.PurchaseDetailBean;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.views.App;
import com.alreto.libraryutils.model.purchase_process.AdditionalServices;
import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PassengerTripInfoBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
        float outgoingNoTax = noTax(outgoing);
        float outgoingTax = tax(outgoing);
        float returningNoTax = noTax(returning);
        float returningTax = tax(returning);
        RunBean runGo = SingletonHelper.getRunGo();
        RunBean runReturn = SingletonHelper.getRunReturn();
        if (runGo != null) {
            bean.setOutgoing(null, dateAndTime(runGo), runGo.nombreOrigen, runGo.nombreDestino, outgoingNoTax, outgoingTax);
        }
        if (runReturn != null) {
            bean.setReturning(null, dateAndTime(runReturn), runReturn.nombreOrigen, runReturn.nombreDestino, returningNoTax, returningTax);
        }
        float subtotal = 0f;
        float total = 0f;
        if (selectInformation != SelectInformation.RETURNING_INFORMATION) {
            subtotal += outgoingNoTax;
            total += outgoingNoTax + outgoingTax;
            addPassengers(bean, outgoing);
        }
        if (selectInformation != SelectInformation.OUTGOING_INFORMATION) {
            subtotal += returningNoTax;
            total += returningNoTax + returningTax;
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

    /** The purchase starts without a coupon: none added, applied or kept in the preferences. */
    public static void setConfigDefault(PurchaseDetailBean bean) {
        bean.setCouponTotal(0f);
        SingletonCoupon.getInstance().setAddCoupon(false);
        SingletonCoupon.getInstance().setCodeCoupon("");
        SingletonCoupon.getInstance().setCuponBoletos(null);
        SingletonHelper.setEstatusCupon(false);
        App.mPreferences.setCoupon(0f);
    }

    /**
     * Applies a coupon to the summary (null: none): each passenger's ticket takes its discount,
     * the coupon total is the discounts' sum, and the total is both legs' prices with IVA, less
     * the coupon, plus the additional services.
     */
    public static PurchaseDetailBean recalculatePrices(CuponBoletos cuponBoletos, PurchaseDetailBean bean) {
        float couponTotal = 0f;
        if (cuponBoletos != null) {
            for (BoletoCupon boleto : cuponBoletos.getBoletos()) {
                couponTotal += boleto.getImpCodigoUnico();
            }
        }
        for (TypePassengerBean ticket : passengerTickets()) {
            BoletoCupon boleto = cuponBoletos == null || ticket.idBoletoBloqueado == null ? null : cuponBoletos.find(ticket.idBoletoBloqueado);
            ticket.codigoUnico = boleto == null ? null : boleto.getCodigoUnico();
            ticket.idCodigoUnico = boleto == null ? 0 : boleto.getIdCodigoUnico();
            ticket.porcCodigoUnico = boleto == null ? 0f : boleto.getPorcCodigoUnico();
            ticket.impCodigoUnico = boleto == null ? 0f : boleto.getImpCodigoUnico();
        }
        SingletonCoupon.getInstance().setCuponBoletos(cuponBoletos);
        bean.setCouponTotal(couponTotal);
        bean.setTotal(bean.getOutgoingNoTaxPriceTotal() + bean.getOutgoingTaxTotal() + bean.getReturningNoTaxPriceTotal()
                + bean.getReturningTaxTotal() - couponTotal + bean.getAdditionalServicesTotalPrice());
        return bean;
    }

    /** Takes the coupon off every passenger's tickets. */
    public static void removeCouponFromRuns() {
        recalculatePrices(null, new PurchaseDetailBean());
    }

    /** The tickets of every passenger on both legs. */
    private static List<TypePassengerBean> passengerTickets() {
        List<TypePassengerBean> tickets = new ArrayList<>();
        for (PassengerBean passenger : SingletonHelper.getPassengerArrayList()) {
            for (PassengerTripInfoBean trip : new PassengerTripInfoBean[]{passenger.outgoingPassengerTripInfoBean, passenger.getReturningPassengerTripInfoBean()}) {
                if (trip != null && trip.typePassengerBean != null) {
                    tickets.add(trip.typePassengerBean);
                }
            }
        }
        return tickets;
    }

    /**
     * The total and the additional services' price after one service is taken (index 1) or left
     * (index 0): the summary's service price moves by the service's, and the total with it.
     */
    public static Pair<Float, Float> configView(int index, AdditionalServices additionalServices, PurchaseDetailBean bean) {
        float services = bean.getAdditionalServicesQuantity() == 0 ? 0f
                : Math.max(0f, bean.getAdditionalServicesTotalPrice() + (index == 1 ? additionalServices.price : -additionalServices.price));
        return new Pair<>(bean.getTotal() - bean.getAdditionalServicesTotalPrice() + services, services);
    }

    /** Keeps the amounts the payment reads: the purchase's total and its IVA. */
    public static void toSetMainAmounts(float total, float subtotal, float iva) {
        SingletonHelper.setTransactionTotalAmount(total);
        SingletonHelper.setSalesTax(iva);
    }

    /** The ids of both legs' locked tickets. */
    public static ArrayList<String> getIdTicketsList() {
        ArrayList<String> ids = new ArrayList<>();
        for (JsonObject lock : new JsonObject[]{SingletonHelper.getDataToUnlockGo(), SingletonHelper.getDataToUnlockReturn()}) {
            if (lock != null && lock.has("boletosBloqueados")) {
                for (JsonElement ticket : lock.getAsJsonArray("boletosBloqueados")) {
                    ids.add(ticket.getAsJsonObject().get("idBoletoBloqueado").getAsString());
                }
            }
        }
        return ids;
    }

    /** Keeps which locked tickets a coupon can apply to. */
    public static void setTicketsBlocked(ArrayList<BoletoParaCuponBean> tickets) {
        SingletonCoupon.getInstance().setTicketsForCoupon(tickets);
    }

    /** Forgets both legs' locks once their seats are unlocked, and the coupon's tickets. */
    public static void cleanAllLockedSeats() {
        forgetLocks(true, true);
    }

    /** Forgets the lock of each leg whose tickets were unlocked (its ticket list emptied), and the coupon's tickets. */
    public static void toUnlockSeat() {
        forgetLocks(SingletonHelper.getTicketsGoArrayList().isEmpty(), SingletonHelper.getTicketsReturnArrayList().isEmpty());
    }

    private static void forgetLocks(boolean outgoing, boolean returning) {
        if (outgoing) {
            SingletonHelper.setDataToUnlockGo(null);
            SingletonHelper.setOperationNumberGo(null);
        }
        if (returning) {
            SingletonHelper.setDataToUnlockReturn(null);
            SingletonHelper.setOperationNumberReturn(null);
        }
        SingletonCoupon.getInstance().setTicketsForCoupon(new ArrayList<>());
    }

    /** Logs the start of the checkout: the tickets, the total and the coupon's code, if any. */
    public static void sendAnalytics(FirebaseAnalytics firebaseAnalytics, PurchaseDetailBean bean) {
        Bundle event = new Bundle();
        event.putParcelableArray(FirebaseAnalytics.Param.ITEMS, SingletonHelper.getAllItemsBundle());
        event.putDouble(FirebaseAnalytics.Param.VALUE, bean.getTotal());
        event.putString(FirebaseAnalytics.Param.CURRENCY, "MXN");
        if (SingletonCoupon.getInstance().isAddCoupon()) {
            event.putString(FirebaseAnalytics.Param.COUPON, SingletonCoupon.getInstance().getCodeCoupon());
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, event);
    }
}
