package com.alreto.ado.Utils.enums;

/**
 * The social networks a customer can sign in with; the name is sent as the log-in's group.
 */
public enum ESocialNetworks {
    FACEBOOK,
    GOOGLE
}
