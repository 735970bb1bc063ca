/*
 * IDCSSDKWrapper forwards setup completion here with the configuration and the service's
 * exception; the challenge and error methods belong to the same contract that each screen
 * implements.
 */
package com.alreto.ado.Utils.socialnetwork;

import oracle.idm.mobile.OMMobileSecurityException;
import oracle.idm.mobile.auth.OMAuthenticationChallenge;
import oracle.idm.mobile.auth.OMAuthenticationCompletionHandler;
import oracle.idm.mobile.configuration.OMMobileSecurityConfiguration;

/**
 * A screen that takes the sign-in service's answers through IDCSSDKWrapper.
 */
public interface ServiceCallListener {

    void onSetupCompleted(OMMobileSecurityConfiguration configuration, OMMobileSecurityException exception);

    void onAuthenticationChallenge(OMAuthenticationChallenge challenge, OMAuthenticationCompletionHandler handler);

    void onErrorMessage(String error);
}
