/*
 * Keeps the app's stored values in one private SharedPreferences file, each value under its own
 * string key. Typed getters fall back to a default when the key is absent: an empty string, 0, 0f
 * or false, with -1 for the menu item and null for the phone code. Every write opens its own
 * editor and ends with apply(), so the new value can be read at once while the disk write happens
 * in the background. A few methods act on several keys at once. The device id is created on its
 * first read, the last search's trip keys are removed together, and clearSession blanks the
 * signed-in customer's keys.
 */
package com.alreto.ado.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, one SharedPreferences key each, reached through App.mPreferences.
 */
public class UtilsPreferences {
    /**
     * The file's name; stored values are found again only under this same name, so a different
     * name starts from an empty store.
     */
    private static final String PREFERENCES_NAME = "AdoPreferences";

    private final SharedPreferences preferences;

    public UtilsPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * With "" as the default, a key never written and a key written as "" read the same; getUuid
     * and isUserAffiliated depend on that.
     */
    private String getString(String key) {
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply() updates the in-memory copy before it returns, so a getString right after it, as
        // in getUuid, already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    private void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void putFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getConfigData() { return getString("configData"); }
    public void setConfigData(String configData) { putString("configData", configData); }

    public String getAffiliatedMail() { return getString("affiliatedMail"); }
    public void setAffiliatedMail(String mail) { putString("affiliatedMail", mail); }

    public String getMail() { return getString("mail"); }
    public void setMail(String mail) { putString("mail", mail); }

    public String getName() { return getString("name"); }
    public void setName(String name) { putString("name", name); }

    public String getLastName() { return getString("lastName"); }
    public void setLastName(String lastName) { putString("lastName", lastName); }

    public String getBirthdate() { return getString("birthdate"); }
    public void setBirthdate(String birthdate) { putString("birthdate", birthdate); }
    /**
     * Unlike the other string getters, this one returns null while no code was ever stored, so
     * callers must check for null; a stored "" reads back as "".
     */
    public String getCodePhone() { return preferences.getString("codePhone", null); }
    public void setCodePhone(String codePhone) { putString("codePhone", codePhone); }
    public String getCountriesProfile() { return getString("countriesProfile"); }
    public void setCountriesProfile(String countriesJson) { putString("countriesProfile", countriesJson); }
    public String getGender() { return getString("gender"); }
    public void setGender(String gender) { putString("gender", gender); }
    public String getPhone() { return getString("phone"); }
    public void setPhone(String phone) { putString("phone", phone); }
    public String getPostalCode() { return getString("postalCode"); }
    public void setPostalCode(String postalCode) { putString("postalCode", postalCode); }
    public String getLanguage() { return getString("language"); }
    public void setLanguage(String language) { putString("language", language); }
    /** This install's device id, made on the first read. */
    public String getUuid() {
        // On the first call the key is missing, so the read gives "" and a random UUID is stored;
        // later calls find it and return the same id. clearSession does not touch this key, so the
        // id outlives signing out.
        if (getString("uuid").isEmpty()) {
            putString("uuid", java.util.UUID.randomUUID().toString());
        }
        return getString("uuid");
    }
    public String getIdSesion() { return getString("idSesion"); }
    public void setIdSesion(String idSesion) { putString("idSesion", idSesion); }
    public String getrToken() { return getString("rToken"); }
    public void setrToken(String rToken) { putString("rToken", rToken); }
    /**
     * Both opt-in flags read false until the customer sets them.
     */
    public boolean getNewsletter() { return preferences.getBoolean("newsletter", false); }
    public void setNewsletter(boolean newsletter) { putBoolean("newsletter", newsletter); }
    public boolean getPromotions() { return preferences.getBoolean("promotions", false); }
    public void setPromotions(boolean promotions) { putBoolean("promotions", promotions); }

    public String getOrigin() { return getString("origin"); }
    public String getDestination() { return getString("destination"); }
    /**
     * Both tags read 0 while no search is stored; the destination's getter reads the key
     * "destinationTag".
     */
    public int getOriginTag() { return preferences.getInt("originTag", 0); }
    public int getDestiantionTag() { return preferences.getInt("destinationTag", 0); }
    public String getDateOneWay() { return getString("dateOneWay"); }
    public String getDateRoundTrip() { return getString("dateRoundTrip"); }

    /** Forgets the outgoing trip of the last search. */
    public void removeRunsRecord() {
        // Only the outgoing trip's keys go; the return date stays until removeRunsReturnRecord.
        // After this, the origin and destination getters give "" and the tags give 0.
        preferences.edit().remove("origin").remove("destination").remove("originTag")
                .remove("destinationTag").remove("dateOneWay").apply();
    }

    /** Forgets the return trip of the last search. */
    public void removeRunsReturnRecord() {
        preferences.edit().remove("dateRoundTrip").apply();
    }

    public String getSalesforceRegisterId() { return getString("salesforceRegisterId"); }
    public String getSalesforceToken() { return getString("salesforceToken"); }

    public String getIdUsuario() { return getString("idUsuario"); }
    public void setIdUsuario(String idUsuario) { putString("idUsuario", idUsuario); }

    public String getIdUserAffiliated() { return getString("idUserAffiliated"); }
    public void setIdUserAffiliated(String id) { putString("idUserAffiliated", id); }

    /**
     * The affiliate's account, point of sale, account number and role are ints that read 0 while
     * unset.
     */
    public int getIdAccountAffiliation() { return preferences.getInt("idAccountAffiliation", 0); }
    public void setIdAccountAffiliation(int id) { putInt("idAccountAffiliation", id); }

    public int getIdPointSale() { return preferences.getInt("idPointSale", 0); }
    public void setIdPointSale(int id) { putInt("idPointSale", id); }

    public int getNumAccount() { return preferences.getInt("numAccount", 0); }
    public void setNumAccount(int numAccount) { putInt("numAccount", numAccount); }

    public int getRol() { return preferences.getInt("rol", 0); }
    public void setRol(int rol) { putInt("rol", rol); }

    public String getPermissions() { return getString("permissions"); }
    public void setPermissions(String permissionsJson) { putString("permissions", permissionsJson); }

    public String getAToken() { return getString("aToken"); }
    public void setAToken(String aToken) { putString("aToken", aToken); }

    /** The affiliate's user id; an affiliate is signed in while one is stored. */
    public void setUserAffiliated(String idUsuario) { putString("userAffiliated", idUsuario); }
    /**
     * Any non-empty id counts as signed in; setUserAffiliated("") signs the affiliate out.
     */
    public boolean isUserAffiliated() { return !getString("userAffiliated").isEmpty(); }

    public void setAffiliatedLastInteractionTime() {
        // Stores the moment of the call in epoch milliseconds as a long.
        preferences.edit().putLong("affiliatedLastInteractionTime", System.currentTimeMillis()).apply();
    }

    public void setAffiliatedPaymentRejected(boolean rejected) { putBoolean("affiliatedPaymentRejected", rejected); }

    /**
     * The balances are kept as floats, which hold about seven significant digits, so large amounts
     * can lose their last cents.
     */
    public float getCurrentSaldo() { return preferences.getFloat("currentSaldo", 0f); }
    public void setCurrentSaldo(float saldo) { putFloat("currentSaldo", saldo); }

    public float getLastSaldo() { return preferences.getFloat("lastSaldo", 0f); }
    public void setLastSaldo(float saldo) { putFloat("lastSaldo", saldo); }

    public String getMensajeVencido() { return getString("mensajeVencido"); }
    public void setMensajeVencido(String mensaje) { putString("mensajeVencido", mensaje); }

    public String getMensajeVencimiento() { return getString("mensajeVencimiento"); }
    public void setMensajeVencimiento(String mensaje) { putString("mensajeVencimiento", mensaje); }

    public boolean getIsChangedPasswordForExpire() { return preferences.getBoolean("isChangedPasswordForExpire", false); }
    public void setIsChangedPasswordForExpire(boolean changed) { putBoolean("isChangedPasswordForExpire", changed); }

    public void setIsChangedPassword(boolean changed) { putBoolean("isChangedPassword", changed); }

    public boolean getIsModifyTicket() { return preferences.getBoolean("isModifyTicket", false); }
    public void setIsModifyTicket(boolean modify) { putBoolean("isModifyTicket", modify); }

    public void setEmailModifyLoggedTicketsInvited(String mail) { putString("emailModifyLoggedTicketsInvited", mail); }
    public void setEmailModifyLoggedTicketsUser(String mail) { putString("emailModifyLoggedTicketsUser", mail); }
    /** The e-mail a guest typed to find a ticket (FragMyTicketsLS), which the guest's change and cancellation use. */
    public String getEmailModifyTicketsInvited() { return getString("emailModifyTicketsInvited"); }
    public void setEmailModifyTicketsInvited(String mail) { putString("emailModifyTicketsInvited", mail); }
    public void setEmailModifyTicketsUser(String mail) { putString("emailModifyTicketsUser", mail); }

    public void setNumberTicket(String numberTicket) { putString("numberTicket", numberTicket); }
    public void setTicketDetail(boolean ticketDetail) { putBoolean("ticketDetail", ticketDetail); }
    /**
     * The default is -1 rather than 0 because 0 is a valid ordinal, the first EItemMenu section.
     */
    public int getItemMenu() { return preferences.getInt("itemMenu", -1); }
    public void setItemMenu(int itemMenu) { putInt("itemMenu", itemMenu); }
    public void setCounterTimer(int counterTimer) { putInt("counterTimer", counterTimer); }
    public void setCoupon(float coupon) { putFloat("coupon", coupon); }
    public String getUserCalendar() { return getString("userCalendar"); }
    public void setUserCalendar(String account) { putString("userCalendar", account); }

    public boolean isCardBlocked() { return preferences.getBoolean("cardBlocked", false); }
    public void setCardBlocked(boolean blocked) { putBoolean("cardBlocked", blocked); }

    public boolean isCardBlockedInTime() { return preferences.getBoolean("cardBlockedInTime", false); }
    public void setCardBlockedInTime(boolean blocked) { putBoolean("cardBlockedInTime", blocked); }

    public boolean isSavedTouchId() { return preferences.getBoolean("savedTouchId", false); }
    public void setSavedTouchId(boolean saved) { putBoolean("savedTouchId", saved); }

    /** Forgets the signed-in customer: the session and the profile it brought. */
    public void clearSession() {
        // The logged-in flag is cleared first. Each setter then applies on its own, so these are
        // ten separate writes. The uuid, the language, the affiliate's data, the wallet values and
        // the opt-in flags are left as they were.
        setUserLoggedIn(false);
        setRol(0);
        setIdUsuario("");
        setIdSesion("");
        setrToken("");
        setAToken("");
        setMail("");
        setName("");
        setLastName("");
        setPermissions("");
    }

    public boolean isUserLoggedIn() { return preferences.getBoolean("userLoggedIn", false); }
    public void setUserLoggedIn(boolean loggedIn) { putBoolean("userLoggedIn", loggedIn); }

    public String getWalletId() { return getString("walletId"); }
    public void setWalletId(String walletId) { putString("walletId", walletId); }
    public String getWalletApiToken() { return getString("walletApiToken"); }
    public String getUniqueCustomerId() { return getString("uniqueCustomerId"); }

    public String getNipWallet() { return getString("nipWallet"); }
    public void setNipWallet(String nip) { putString("nipWallet", nip); }

    /**
     * The caller picks the key, and it shares this file with the fixed keys above; a key such as
     * "mail" would overwrite the customer's e-mail.
     */
    public String getSavedPaypalValue(String key) { return getString(key); }
    public void savePaypalValue(String key, String value) { putString(key, value); }
}
