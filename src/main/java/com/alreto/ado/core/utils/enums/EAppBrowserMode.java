package com.alreto.ado.core.utils.enums;

/**
 * Where the sign-in service's pages open: a Chrome custom tab.
 */
public enum EAppBrowserMode {
    CHROMETAB
}
