package oracle.idm.mobile.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Oracle IDCS mobile SDK (a sign-in service is not rebuilt here): what the
 * sign-in service asks of the app, such as the page to open ("external_browser_load_url_key").
 */
public class OMAuthenticationChallenge {
    private final Map<String, Object> challengeFields = new HashMap<>();

    public Map<String, Object> getChallengeFields() {
        return challengeFields;
    }
}
