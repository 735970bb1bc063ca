package oracle.idm.mobile.configuration;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the Oracle IDCS mobile SDK (a sign-in service is not rebuilt here): an OpenID
 * Connect configuration for a host, whose authorization page is host + "/oauth2/v1/authorize".
 */
public class OMOICMobileSecurityConfiguration extends OMMobileSecurityConfiguration {
    private final String hostName;

    public OMOICMobileSecurityConfiguration(String hostName, BrowserMode browserMode) {
        this.hostName = hostName;
    }

    public URL getOAuthAuthorizationEndpoint() {
        try {
            return new URL(hostName + "/oauth2/v1/authorize");
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
