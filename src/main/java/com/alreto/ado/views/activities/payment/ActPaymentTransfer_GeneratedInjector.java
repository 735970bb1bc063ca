/*
 * Declares the Hilt injection entry point for an ActPaymentTransfer instance.
 */
package com.alreto.ado.views.activities.payment;

public interface ActPaymentTransfer_GeneratedInjector {
  void injectActPaymentTransfer(ActPaymentTransfer actPaymentTransfer);
}
