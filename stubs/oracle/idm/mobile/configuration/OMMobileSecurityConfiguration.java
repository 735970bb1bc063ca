package oracle.idm.mobile.configuration;

/**
 * Stand-in for the Oracle IDCS mobile SDK (a sign-in service is not rebuilt here): how the app
 * reaches the sign-in service.
 */
public abstract class OMMobileSecurityConfiguration {

    public enum BrowserMode {
        EXTERNAL
    }
}
