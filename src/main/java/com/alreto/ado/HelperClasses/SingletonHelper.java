package com.alreto.ado.HelperClasses;

import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;
import com.alreto.ado.views.activities.registerlogin.api.LoginAssetsResponseBean;
import com.alreto.ado.views.activities.registerlogin.api.RegistrationAssetsResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the purchase in progress, shared by the purchase and payment screens.
 */
public class SingletonHelper {
    private static String transactionID;
    private static int idPayment;
    private static float transactionTotalAmount;
    private static float salesTax;
    private static float ofAdditionalServicesTotalPrice;
    private static List<?> pricesGo = new ArrayList<>();
    private static List<?> pricesReturn = new ArrayList<>();
    private static LoginAssetsResponseBean loginAssetsResponseBean;
    private static RegistrationAssetsResponseBean registrationAssetsResponseBean;
    private static boolean comeFromLogin;
    private static boolean isTravelRound;
    private static List<FilterBean> originList = new ArrayList<>();
    private static List<FilterBean> destinationList = new ArrayList<>();

    public static String getTransactionID() { return transactionID; }
    public static void setTransactionID(String id) { transactionID = id; }

    public static int getIdPayment() { return idPayment; }
    public static void setIdPayment(int id) { idPayment = id; }

    public static float getTransactionTotalAmount() { return transactionTotalAmount; }
    public static void setTransactionTotalAmount(float amount) { transactionTotalAmount = amount; }

    public static float getSalesTax() { return salesTax; }

    public static float getOfAdditionalServicesTotalPrice() { return ofAdditionalServicesTotalPrice; }

    /** The prices of the outgoing tickets, one per passenger. */
    public static List<?> getPricesGo() { return pricesGo; }
    public static void setPricesGo(List<?> prices) { pricesGo = prices; }

    /** The prices of the return tickets; empty on a one-way trip. */
    public static List<?> getPricesReturn() { return pricesReturn; }
    public static void setPricesReturn(List<?> prices) { pricesReturn = prices; }

    /** The log-in screen's texts and icons from the admin widgets; null until they are loaded. */
    public static LoginAssetsResponseBean getLoginAssetsResponseBean() { return loginAssetsResponseBean; }

    /** The sign-up screen's texts and icons from the admin widgets; null until they are loaded. */
    public static RegistrationAssetsResponseBean getRegistrationAssetsResponseBean() { return registrationAssetsResponseBean; }

    /** Set when the user leaves the log-in screen with back. */
    public static void setComeFromLogin(boolean comeFrom) { comeFromLogin = comeFrom; }

    /** Whether the search in progress is a round trip. */
    public static boolean isIsTravelRound() { return isTravelRound; }
    public static void setIsTravelRound(boolean round) { isTravelRound = round; }

    /** The states, towns and terminals a trip can start from. */
    public static List<FilterBean> getOriginList() { return originList; }
    public static void setOriginList(List<FilterBean> places) { originList = places; }

    /** The states, towns and terminals reachable from the chosen origin. */
    public static List<FilterBean> getDestinationList() { return destinationList; }
    public static void setDestinationList(List<FilterBean> places) { destinationList = places; }

    /** The states among the destinations. */
    public static List<FilterBean> getStateDestinationList() {
        List<FilterBean> states = new ArrayList<>();
        for (FilterBean place : destinationList) {
            if (place.getType() == SearchTypeEnum.STATE) {
                states.add(place);
            }
        }
        return states;
    }
}
