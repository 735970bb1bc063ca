/*
 * Callbacks a view implements to report network failures and titled errors.
 */
package com.alreto.ado.core.Interfaces;

public interface IBaseViewError {
    void onNetworKFailure(int requestCodeAPI);
    void onError(String title, String message);

}
