package com.alreto.ado.Factory;

import com.alreto.ado.HelperClasses.SingletonCoupon;
import com.alreto.ado.HelperClasses.SingletonHelper;
import com.alreto.ado.ModelBeans.BoletoParaCuponBean;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the coupon requests. */
public class CouponFactory {

    /** The values joined with commas, as the requests take lists ("a,b,c"). */
    public static String toCSV(List<String> values) {
        return String.join(",", values);
    }

    /** The locked tickets of the purchase that a coupon can apply to (their fare has no promotion). */
    public static ArrayList<String> getIdTicketsForCoupon() {
        ArrayList<String> ids = new ArrayList<>();
        for (BoletoParaCuponBean ticket : SingletonCoupon.getInstance().getTicketsForCoupon()) {
            if (ticket.getAplicaCodigo()) {
                ids.add(ticket.getIdBoletoBloqueado());
            }
        }
        return ids;
    }

    /** Whether a coupon may apply to the purchase's date: the outgoing run leaves today or later. */
    public static boolean isFechaCuponValida() {
        java.time.LocalDate run = java.time.LocalDate.parse(SingletonHelper.getRunGo().fechaCorrida,
                java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        return !run.isBefore(java.time.LocalDate.now());
    }
}
