/*
 * Keeps one process-wide instance, replaced on each initialize call, which builds the security
 * service with this object as its callback. Screens register as listeners, and when the service
 * reports that setup is complete, the result goes to every listener registered at that moment.
 * getInstance returns null until initialize has run.
 */
package com.alreto.ado.Utils.socialnetwork;

import android.content.Context;

import com.alreto.ado.core.utils.enums.EAppBrowserMode;

import java.util.ArrayList;
import java.util.List;

import oracle.idm.mobile.OMMobileSecurityException;
import oracle.idm.mobile.OMMobileSecurityService;
import oracle.idm.mobile.configuration.OMMobileSecurityConfiguration;
import oracle.idm.mobile.configuration.OMOICMobileSecurityConfiguration;

/**
 * Holds the sign-in service for a host and hands its set-up to the screens registered as
 * listeners. It exists once initialize has run.
 */
public class IDCSSDKWrapper implements OMMobileSecurityService.Callback {

    private static IDCSSDKWrapper instance;

    private final OMMobileSecurityService service;
    private final List<ServiceCallListener> listeners = new ArrayList<>();

    private IDCSSDKWrapper(String hostName, OMMobileSecurityConfiguration.BrowserMode browserMode) {
        service = new OMMobileSecurityService(new OMOICMobileSecurityConfiguration(hostName, browserMode), this);
    }

    public static void initialize(Context context, String hostName, OMMobileSecurityConfiguration.BrowserMode browserMode,
                                  EAppBrowserMode appBrowserMode) {
        instance = new IDCSSDKWrapper(hostName, browserMode);
    }

    public static IDCSSDKWrapper getInstance() {
        return instance;
    }

    public OMMobileSecurityService getOMMSService() {
        return service;
    }

    public void registerUIListener(ServiceCallListener listener) {
        listeners.add(listener);
    }

    public void unregisterUIListener(ServiceCallListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onSetupCompleted(OMMobileSecurityConfiguration configuration, OMMobileSecurityException exception) {
        // Loops over a copy, so a listener may unregister itself or register another during the
        // callback without a ConcurrentModificationException; a listener added during the loop is
        // not told this time.
        for (ServiceCallListener listener : new ArrayList<>(listeners)) {
            listener.onSetupCompleted(configuration, exception);
        }
    }
}
