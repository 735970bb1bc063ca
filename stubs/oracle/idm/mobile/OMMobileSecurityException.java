package oracle.idm.mobile;

/**
 * Stand-in for the Oracle IDCS mobile SDK (not served by any registry; a sign-in service is not
 * rebuilt here): a failure of the sign-in service.
 */
public class OMMobileSecurityException extends Exception {
}
