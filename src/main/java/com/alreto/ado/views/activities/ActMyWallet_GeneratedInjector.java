/*
 * Declares the single method that injects dependencies into an ActMyWallet.
 */
package com.alreto.ado.views.activities;

public interface ActMyWallet_GeneratedInjector {
  void injectActMyWallet(ActMyWallet actMyWallet);
}
