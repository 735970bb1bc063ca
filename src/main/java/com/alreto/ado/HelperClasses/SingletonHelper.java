package com.alreto.ado.HelperClasses;

import android.os.Bundle;

import com.alreto.ado.ModelBeans.FilterBean;
import com.alreto.ado.ModelBeans.SeatsSelection.LockSeatMain;
import com.alreto.ado.ModelBeans.SeatsSelection.Pasajero;
import com.alreto.ado.ModelBeans.SeatsSelection.Precio;
import com.alreto.ado.ModelBeans.SeatsSelection.SeatsSelectionMain;
import com.alreto.ado.ModelBeans.travels.TravelGetTicket;
import com.alreto.ado.core.utils.enums.SearchTypeEnum;
import com.alreto.ado.views.activities.registerlogin.api.LoginAssetsResponseBean;
import com.alreto.ado.views.activities.registerlogin.api.RegistrationAssetsResponseBean;

import com.alreto.libraryutils.model.purchase_process.PassengerBean;
import com.alreto.libraryutils.model.purchase_process.PaymentMethodsBean;
import com.alreto.libraryutils.model.purchase_process.RunBean;
import com.alreto.libraryutils.model.purchase_process.Tickets;
import com.alreto.libraryutils.model.purchase_process.TypePassengerBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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

    // region seats: the legs' runs, tickets, passengers and locks
    private static int statusTravel;
    private static RunBean runGo;
    private static RunBean runReturn;
    private static SeatsSelectionMain contenidoGo;
    private static SeatsSelectionMain contenidoReturn;
    private static ArrayList<Tickets> ticketsGoArrayList = new ArrayList<>();
    private static ArrayList<Tickets> ticketsReturnArrayList = new ArrayList<>();
    private static ArrayList<PassengerBean> passengerArrayList = new ArrayList<>();
    private static ArrayList<TypePassengerBean> passengerTicketTypes = new ArrayList<>();
    private static Tickets seatSelectionToEdit;
    private static boolean isEdit;
    private static boolean exceptionIVAGo;
    private static boolean exceptionIVAReturn;
    private static JsonObject dataToUnlockGo;
    private static JsonObject dataToUnlockReturn;
    private static String operationNumberReturn;
    private static Bundle[] outgoingItemsBundle;
    private static Bundle[] returningItemsBundle;
    private static int controlBoletosCompraAnticipada;
    private static int controlTempInvited;
    private static boolean comeFromSeatSelectionReturn;
    private static boolean comeFromGetMail;
    private static boolean isLoginStart;
    private static int returningAdultTicketCounter;
    private static int returningAdultPromotionQuantity;
    private static int returningAdultNormalPurchaseQuantity;
    private static int returningKidTicketCounter;
    private static int returningKidQuantity;
    private static int returningInapamTicketCounter;
    private static int returningInapamQuantity;

    /** The leg whose seats are being chosen: 0 outgoing, 1 return. */
    public static int getStatusTravel() { return statusTravel; }
    public static void setStatusTravel(int status) { statusTravel = status; }

    /** The outgoing run with its fares and quantities, once its seat map is read. */
    public static RunBean getRunGo() { return runGo; }
    public static void setRunGo(RunBean run) { runGo = run; }

    /** The return run with its fares and quantities, once its seat map is read; null on a one-way trip. */
    public static RunBean getRunReturn() { return runReturn; }
    public static void setRunReturn(RunBean run) { runReturn = run; }

    /** The last seat map read of each leg, kept to redraw it as seats are chosen. */
    public static SeatsSelectionMain getContenidoGo() { return contenidoGo; }
    public static SeatsSelectionMain getContenidoReturn() { return contenidoReturn; }
    public static void setContenido(SeatsSelectionMain seatMap) {
        if (statusTravel == 0) {
            contenidoGo = seatMap;
        } else {
            contenidoReturn = seatMap;
        }
    }

    /** The tickets chosen on each leg's seat map, a seat each. */
    public static ArrayList<Tickets> getTicketsGoArrayList() { return ticketsGoArrayList; }
    public static void addTicketsGo(Tickets tickets) { ticketsGoArrayList.add(tickets); }
    public static void cleanTicketsGoArrayList() { ticketsGoArrayList = new ArrayList<>(); }
    public static ArrayList<Tickets> getTicketsReturnArrayList() { return ticketsReturnArrayList; }
    public static void addTicketsReturn(Tickets tickets) { ticketsReturnArrayList.add(tickets); }
    public static void cleanTicketsReturnArrayList() { ticketsReturnArrayList = new ArrayList<>(); }

    /** The passengers of the purchase, with their trip info on each leg. */
    public static ArrayList<PassengerBean> getPassengerArrayList() { return passengerArrayList; }
    public static void setPassengerArrayList(ArrayList<PassengerBean> passengers) { passengerArrayList = passengers; }
    public static void cleanPassengerArrayList() { passengerArrayList = new ArrayList<>(); }

    /** The ticket types of the last seat map read: one per fare of each passenger type. */
    public static ArrayList<TypePassengerBean> getPassengerTicketTypes() { return passengerTicketTypes; }
    public static void setPassengerTicketTypes(ArrayList<Pasajero> passengers) {
        passengerTicketTypes = new ArrayList<>();
        for (Pasajero passenger : passengers) {
            for (Precio price : passenger.getPrecios()) {
                TypePassengerBean type = new TypePassengerBean();
                type.id = passengerTicketTypes.size();
                type.name = passenger.getNombre();
                type.nameComplement = price.getNombre();
                type.idTypePassenger = passenger.getIdTipoPasajero();
                type.idTypeTicket = price.getIdTipoBoleto();
                type.idPromocion = price.getIdPromocion();
                type.tarifaPV = price.getTarifaPV();
                type.setTotal(price.getTotal());
                type.setPrice(price.getPrecioSinIVA());
                type.setIva(price.getIva());
                passengerTicketTypes.add(type);
            }
        }
    }

    /** The ticket whose seat is being changed. */
    public static Tickets getSeatSelectionToEdit() { return seatSelectionToEdit; }
    public static void setSeatSelectionToEdit(Tickets tickets) { seatSelectionToEdit = tickets; }

    public static void setIsEdit(boolean edit) { isEdit = edit; }

    /** Whether a leg's run is exempt from IVA. */
    public static void setExceptionIVAGo(boolean exception) { exceptionIVAGo = exception; }
    public static void setExceptionIVAReturn(boolean exception) { exceptionIVAReturn = exception; }

    /** A leg's locked seats as the server answered them (boletosBloqueados[].idBoletoBloqueado), to unlock them. */
    public static JsonObject getDataToUnlockGo() { return dataToUnlockGo; }
    public static void setDataToUnlockGo(JsonObject data) { dataToUnlockGo = data; }
    public static JsonObject getDataToUnlockReturn() { return dataToUnlockReturn; }
    public static void setDataToUnlockReturn(JsonObject data) { dataToUnlockReturn = data; }

    /** Keeps the outgoing seats' lock to unlock them. */
    public static void setTicketsGoFolios(LockSeatMain locked) { dataToUnlockGo = new Gson().toJsonTree(locked).getAsJsonObject(); }
    /** Keeps the return seats' lock to unlock them. */
    public static void setTicketsReturnFolios(LockSeatMain locked) { dataToUnlockReturn = new Gson().toJsonTree(locked).getAsJsonObject(); }

    /** The operation numbers the legs' seats were locked under; the outgoing one is the purchase's transaction (getTransactionID). */
    public static void setOperationNumberGo(String number) { transactionID = number; }
    public static void setOperationNumberReturn(String number) { operationNumberReturn = number; }

    /** The analytics items of each leg's locked tickets. */
    public static void setOutgoingItemsBundle(Bundle[] items) { outgoingItemsBundle = items; }
    public static void setReturningItemsBundle(Bundle[] items) { returningItemsBundle = items; }

    /** How many early-purchase tickets have been given out of the current early-purchase fare. */
    public static int getControlBoletosCompraAnticipada() { return controlBoletosCompraAnticipada; }
    public static void setControlBoletosCompraAnticipada() { controlBoletosCompraAnticipada++; }
    public static void cleanControlBoletosCompraAnticipada() { controlBoletosCompraAnticipada = 0; }

    /** The count of guest passengers taken temporarily on the return leg. */
    public static void setControlTempPassengerInvited() { controlTempInvited++; }
    public static void cleanControlTempInvited() { controlTempInvited = 0; }

    /** The adults' promotion fares of the last seat map read. */
    public static ArrayList<TypePassengerBean> getPassengerPromotionsList() {
        ArrayList<TypePassengerBean> promotions = new ArrayList<>();
        for (TypePassengerBean type : passengerTicketTypes) {
            if (type.idPromocion != 0) {
                promotions.add(type);
            }
        }
        return promotions;
    }

    /** The analytics items of both legs' locked tickets. */
    public static Bundle[] getAllItemsBundle() {
        ArrayList<Bundle> items = new ArrayList<>();
        for (Bundle[] leg : new Bundle[][]{outgoingItemsBundle, returningItemsBundle}) {
            if (leg != null) {
                items.addAll(java.util.Arrays.asList(leg));
            }
        }
        return items.toArray(new Bundle[0]);
    }

    /** Set when seats are unlocked from the passenger data screen. */
    public static void setComeFromGetMail(boolean comeFrom) { comeFromGetMail = comeFrom; }

    /** Set while a log-in started from the purchase is under way. */
    public static void setIsLoginStart(boolean loginStart) { isLoginStart = loginStart; }

    /** Set when seats are unlocked from the return seat screen. */
    public static void setComeFromSeatSelectionReturn(boolean comeFrom) { comeFromSeatSelectionReturn = comeFrom; }

    /** The return leg's requested passengers and the quantities its fares took. */
    public static void setReturningAdultTicketCounter(int counter) { returningAdultTicketCounter = counter; }
    public static void setReturningAdultPromotionQuantity(int quantity) { returningAdultPromotionQuantity = quantity; }
    public static void setReturningAdultNormalPurchaseQuantity(int quantity) { returningAdultNormalPurchaseQuantity = quantity; }
    public static void setReturningKidTicketCounter(int counter) { returningKidTicketCounter = counter; }
    public static void setReturningKidQuantity(int quantity) { returningKidQuantity = quantity; }
    public static void setReturningInapamTicketCounter(int counter) { returningInapamTicketCounter = counter; }
    public static void setReturningInapamQuantity(int quantity) { returningInapamQuantity = quantity; }
    /** The origin's and destination's kinds (state, town, terminal) of the search in progress. */
    public static String getTypeOrigin() { return String.valueOf(new SingletonSearchParameters().getSearchParammetersBean().getTerminalOriginType()); }
    public static String getTypeDestination() { return String.valueOf(new SingletonSearchParameters().getSearchParammetersBean().getTerminalDestinationType()); }

    /** Forgets the purchase in progress: runs, seats, tickets, passengers and locks. */
    public static void cleanAll() {
        statusTravel = 0;
        runGo = null;
        runReturn = null;
        pricesGo = new ArrayList<>();
        pricesReturn = new ArrayList<>();
        contenidoGo = null;
        contenidoReturn = null;
        cleanTicketsGoArrayList();
        cleanTicketsReturnArrayList();
        cleanPassengerArrayList();
        dataToUnlockGo = null;
        dataToUnlockReturn = null;
        operationNumberReturn = null;
        returningItemsBundle = null;
        isTravelRound = false;
        transactionID = null;
        cleanControlBoletosCompraAnticipada();
        cleanControlTempInvited();
        modificationTickets = null;
    }
    // endregion

    // region wallet: the wallet paying part of the purchase (ActCombinedWallet) and its NIP checked
    private static boolean combinedWallet;
    private static boolean combinedWalletPayPending;
    private static boolean combinedWalletBackPressed;

    public static boolean isCombinedWallet() { return combinedWallet; }
    public static void setCombinedWallet(boolean combined) { combinedWallet = combined; }
    public static boolean isCombinedWalletPayPending() { return combinedWalletPayPending; }
    public static void setCombinedWalletPayPending(boolean pending) { combinedWalletPayPending = pending; }
    public static boolean isCombinedWalletBackPressed() { return combinedWalletBackPressed; }
    public static void setCombinedWalletBackPressed(boolean backPressed) { combinedWalletBackPressed = backPressed; }
    // endregion

    // region PAY: the payment methods step
    private static ArrayList<PaymentMethodsBean> paymentMethodsBean = new ArrayList<>();
    private static boolean amexEnabled;
    private static boolean removeCreditDebitPaymentOption;

    /** The ways to pay of the payment method chosen. */
    public static ArrayList<PaymentMethodsBean> getPaymentMethodsBean() { return paymentMethodsBean; }
    public static void setPaymentMethodsBean(ArrayList<PaymentMethodsBean> ways) { paymentMethodsBean = ways; }
    public static boolean isAmexEnabled() { return amexEnabled; }
    public static void setAmexEnabled(boolean enabled) { amexEnabled = enabled; }
    /** True after a card failed its authentication: the card method is no longer offered. */
    public static boolean getRemoveCreditDebitPaymentOption() { return removeCreditDebitPaymentOption; }
    public static void setRemoveCreditDebitPaymentOption(boolean remove) { removeCreditDebitPaymentOption = remove; }
    /** The sales point fare and the promotion of the first outgoing ticket (0 without tickets). */
    public static float getTarifaPV() { return ticketsGoArrayList.isEmpty() ? 0f : ticketsGoArrayList.get(0).tarifaPV; }
    public static int getidPromocion() { return ticketsGoArrayList.isEmpty() ? 0 : ticketsGoArrayList.get(0).idPromocion; }
    // endregion

    // region card: months without interest, failed card tries (American Express offered: PAY's region)
    private static int msi = 1;
    private static int creditDebitPaymentOptionTries;

    public static int getMsi() { return msi; }
    public static void setMsi(int months) { msi = months; }
    public static int getCreditDebitPaymentOptionTries() { return creditDebitPaymentOptionTries; }
    public static void setCreditDebitPaymentOptionTries(int tries) { creditDebitPaymentOptionTries = tries; }
    // endregion

    // region coupon: the coupon's status and the purchase's main amounts (combined wallet's back: wallet region)
    private static boolean estatusCupon;

    /** Whether a coupon is applied to the purchase in progress. */
    public static boolean isEstatusCupon() { return estatusCupon; }
    public static void setEstatusCupon(boolean status) { estatusCupon = status; }

    public static void setSalesTax(float tax) { salesTax = tax; }
    // endregion

    // region Tickets: my tickets (the log-in's start flag: seat region's isLoginStart)
    private static String emailInvitedUserSearch;
    private static boolean searchGuestUserInBoarding;

    /** Set when a log-in should land on the tickets section; read once by FragMyTicketsLS. */
    public static boolean getLoginStart() { return isLoginStart; }
    /** The e-mail of a guest's ticket search, and that the trip shown is a guest's. */
    public static void setEmailInvitedUserSearch(String email) { emailInvitedUserSearch = email; }
    public static void setSearchGuestUserInBoarding(boolean guest) { searchGuestUserInBoarding = guest; }
    // endregion

    // region Trips: a ticket change or cancellation under way
    private static boolean isModification;


    public static void setIsModification(boolean modification) { isModification = modification; }
    // endregion

    // region Cancellation: the tickets being cancelled to the wallet and their amount
    private static final ArrayList<TravelGetTicket.Boleto> ticketsToCancellation = new ArrayList<>();
    private static float totalAmountCancellation;

    public static ArrayList<TravelGetTicket.Boleto> getTicketsToCancellation() { return ticketsToCancellation; }
    public static float getTotalAmountCancellation() { return totalAmountCancellation; }
    public static void setTotalAmountCancellation(float amount) { totalAmountCancellation = amount; }
    // endregion

    // region modify: a ticket change under way, from its new run to ActModificationPurchaseDetail
    private static com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel modificationPolicies;
    private static ArrayList<TravelGetTicket.Boleto> modificationTickets;

    /** The tickets being changed, in the order of the new seats; null when no change is under way. */
    public static ArrayList<TravelGetTicket.Boleto> getModificationTickets() { return modificationTickets; }
    public static com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel getModificationPolicies() { return modificationPolicies; }
    public static void setModification(com.alreto.ado.ModelBeans.travels.TravelValidatePoliciesTicketModel policies,
                                       ArrayList<TravelGetTicket.Boleto> tickets) {
        modificationPolicies = policies;
        modificationTickets = tickets;
    }
    // endregion
}
