package com.belnevio.uba;

/**
 * Stand-in for the device-check SDK's app-usage monitor (not served): a plain stand-in that is told
 * of the app's starts and stops and records nothing.
 */
public class UbaLifecycleMonitor {
    public void onLifecycleStart() {
    }

    public void onLifecycleStop() {
    }
}
