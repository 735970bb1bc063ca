/*
 * Tells the ITermsPrivacy listener which link was tapped: terms or privacy.
 */
package com.alreto.ado.core.utils.enums;

public enum ETermsPrivacy {
    TERMS_CONDITIONS,
    NOTICE_PRIVACY
}
