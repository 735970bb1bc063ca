package com.alreto.ado.Interfaces;

/**
 * Told when a remote call fails: with the server's code and message, or with the string resource
 * of a network failure.
 */
public interface ErrorListener {
    void onError(String title, String message);

    void onNetworKFailure(int tipoError);
}
