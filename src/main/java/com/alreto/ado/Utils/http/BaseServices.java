package com.alreto.ado.Utils.http;

import com.alreto.ado.Interfaces.ApiRest;

/**
 * Base of the interactors: gives the ticketing API called with the token that NetworkFetch
 * supplies.
 */
public class BaseServices {

    public static ApiRest getToken(String token) {
        return UtilServiceGenerator.createService(ApiRest.class, token);
    }
}
