package oracle.idm.mobile;

import oracle.idm.mobile.configuration.OMMobileSecurityConfiguration;

/**
 * Stand-in for the Oracle IDCS mobile SDK's security service (a sign-in service is not rebuilt
 * here): setup() hands the configuration back to the callback; no sign-in server is behind it.
 */
public class OMMobileSecurityService {

    public interface Callback {
        void onSetupCompleted(OMMobileSecurityConfiguration configuration, OMMobileSecurityException exception);
    }

    private final OMMobileSecurityConfiguration configuration;
    private final Callback callback;

    public OMMobileSecurityService(OMMobileSecurityConfiguration configuration, Callback callback) {
        this.configuration = configuration;
        this.callback = callback;
    }

    public void setup() {
        callback.onSetupCompleted(configuration, null);
    }
}
