/*
 * Maps the remote configuration JSON into nested groups. Gson reads each top-level key (endpoints,
 * generales, contact, messages, apcd) into its own inner bean through the SerializedName
 * annotations, and each inner bean's upper-case field names match the JSON keys directly. Every
 * getter only returns what Gson filled, so a group missing from the JSON makes its getter return
 * null.
 */
package com.alreto.ado.ModelBeans.config;

import com.google.gson.annotations.SerializedName;

/**
 * The remote configuration: end points, general switches, contact and messages. Kept as JSON in
 * App.mPreferences.getConfigData() and read through App.INSTANCE.getEnvVariables().
 */
public class ConfigData {
    /**
     * The outer field names differ from the JSON keys, so only the SerializedName values must
     * match the configuration.
     */
    @SerializedName("endpoints")
    private EndPointsBean endPointsBean;
    @SerializedName("generales")
    private GeneralesBean generalesBean;
    @SerializedName("contact")
    private ContactBean contactBean;
    @SerializedName("messages")
    private MessagesBean messagesBean;
    @SerializedName("apcd")
    private ApcdBean apcdBean;

    public EndPointsBean getEndPointsBean() {
        return endPointsBean;
    }

    public GeneralesBean getGeneralesBean() {
        return generalesBean;
    }

    public ContactBean getContactBean() {
        return contactBean;
    }

    public MessagesBean getMessagesBean() {
        return messagesBean;
    }

    public ApcdBean getApcdBean() {
        return apcdBean;
    }

    /** The card payment settings: how many first digits of a card number make its BIN. */
    public static class ApcdBean {
        /**
         * An int, so a configuration without this key gives a BIN length of 0.
         */
        private int NUMERO_DIGITOS_BIN;

        public int getNumeroDigitosBin() { return NUMERO_DIGITOS_BIN; }
    }

    /**
     * Holds the URLs the app opens. Each field's upper-case name is its JSON key, so renaming a
     * field breaks its mapping, while the getters can be renamed freely.
     */
    public static class EndPointsBean {
        private String ASISTENCIA_MEDICA_URL;
        private String AVISO_PRIVACIDAD_URL;
        private String TERMINOS_CONDICIONES_USO_URL;
        private String BLOG;
        private String FACTURACION;
        private String OCC_ADMIN_URL;
        private String SHARE_EXPERIENCE;
        private String ACERCA_DE_NOSOTROS_URL;
        private String FORMAS_DE_PAGO_URL;
        private String LEGAL;
        private String MARCAS_URL;
        private String MESES_SIN_INTERESES;

        /**
         * The getter names follow no single pattern (getASISTENCIAMEDICAURL, getShareExperience,
         * getaCERCADENOSOTROSURL), so callers must use them exactly as written.
         */
        public String getASISTENCIAMEDICAURL() { return ASISTENCIA_MEDICA_URL; }
        public String getAVISOPRIVACIDADURL() { return AVISO_PRIVACIDAD_URL; }
        public String getTERMINOSCONDICIONESUSOURL() { return TERMINOS_CONDICIONES_USO_URL; }
        public String getBLOG() { return BLOG; }
        public String getFACTURACION() { return FACTURACION; }
        public String getOCCADMINURL() { return OCC_ADMIN_URL; }
        public String getShareExperience() { return SHARE_EXPERIENCE; }
        public String getaCERCADENOSOTROSURL() { return ACERCA_DE_NOSOTROS_URL; }
        public String getfORMASDEPAGOURL() { return FORMAS_DE_PAGO_URL; }
        public String getlEGAL() { return LEGAL; }
        public String getmARCASURL() { return MARCAS_URL; }
        public String getmESESSININTERESES() { return MESES_SIN_INTERESES; }
    }

    /**
     * General switches and limits. A missing boolean key reads as false, which turns its feature
     * off, and a missing PASAJEROS_MAX reads as 0.
     */
    public static class GeneralesBean {
        private int PASAJEROS_MAX;
        private boolean ACTIVAR_CANCELAR_BOLETO;
        private boolean ACTIVAR_MODIFICACION_BOLETO;
        private boolean ACTIVAR_MONEDERO;
        private boolean ACTIVAR_SEGUIR_VIAJE;
        private boolean AFFILIATE_COUPON_ACTIVATED;

        public int getpASAJEROSMAX() { return PASAJEROS_MAX; }
        public boolean isActivarCancelarBoleto() { return ACTIVAR_CANCELAR_BOLETO; }
        public boolean isActivarModificacionBoleto() { return ACTIVAR_MODIFICACION_BOLETO; }
        public boolean isActivarMonedero() { return ACTIVAR_MONEDERO; }
        public boolean isActivarSeguirViaje() { return ACTIVAR_SEGUIR_VIAJE; }
        public boolean isAffiliateCouponActivated() { return AFFILIATE_COUPON_ACTIVATED; }
    }

    /**
     * Holds a single contact value under the key HOLA.
     */
    public static class ContactBean {
        private String HOLA;

        public String getHOLA() { return HOLA; }
    }

    /**
     * The ACTIVAR_ entries are typed as String, not boolean, so a JSON true or false arrives as
     * text.
     */
    public static class MessagesBean {
        private String ACTIVAR_MENSAJE_LOGIN;
        private String ACTIVAR_MENSAJE_REGISTRO;
        private String MESSAGE_SHARE_EXPERIENCE;

        public String getACTIVAR_MENSAJE_LOGIN() { return ACTIVAR_MENSAJE_LOGIN; }
        public String getACTIVAR_MENSAJE_REGISTRO() { return ACTIVAR_MENSAJE_REGISTRO; }
        public String getMessageShareExperience() { return MESSAGE_SHARE_EXPERIENCE; }
    }
}
