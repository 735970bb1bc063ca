package com.alreto.ado.Factory;

import android.content.Context;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.ModelBeans.travels.TravelDetailMain;
import com.alreto.ado.R;
import com.alreto.ado.Utils.UtilsMoney;
import com.alreto.ado.core.beans.TapeBean;

/**
 * The tapes of a bought trip's detail: its operation number and, when paid, its total; a past trip
 * (type 2) on grey.
 */
public class TravelsFactory {

    /** Section 0 is the operation number, section 1 the total paid. */
    public static TapeBean createTapesTravelPaid(Context context, TravelBean travel, int section, int travelType) {
        TapeBean tape = section == 0
                ? tape(context.getString(R.string.act_recharge_success_number_operation), travel.getNumeroOperacion())
                : tape(context.getString(R.string.act_recharge_success_total), UtilsMoney.currencyFormat(travel.getImporteTotal()));
        tape.setColor(travelType == 2 ? R.color.paleGrey : R.color.white);
        return tape;
    }

    /** The reserved status over the operation number to pay. */
    public static TapeBean createTapesTravelReserved(Context context, TravelBean travel, TravelDetailMain travelDetail, int travelType) {
        return tape(travel.getEstatusOperacion(), travel.getNumeroOperacion());
    }

    /** The cancelled status over the operation number. */
    public static TapeBean createTapesTravelCanceled(Context context, TravelBean travel) {
        return tape(travel.getEstatusOperacion(), travel.getNumeroOperacion());
    }

    private static TapeBean tape(String title, String value) {
        TapeBean tape = new TapeBean();
        tape.setTitle(title);
        tape.setValue(value);
        tape.setColor(R.color.white);
        tape.setHeight(100);
        tape.setTextAppearance(R.style.BaseTapeRobotoBoldCharco14);
        tape.setTextAppearanceValue(R.style.BaseTapeRobotoRegularCharcoAlGrey14);
        return tape;
    }
}
