package oracle.idm.mobile.auth;

/**
 * Stand-in for the Oracle IDCS mobile SDK (a sign-in service is not rebuilt here): answers a
 * challenge of the sign-in service.
 */
public class OMAuthenticationCompletionHandler {
}
