/*
 * Declares the Hilt injection entry point for an ActPurchaseDetail instance.
 */
package com.alreto.ado.views.activities.payment;

public interface ActPurchaseDetail_GeneratedInjector {
  void injectActPurchaseDetail(ActPurchaseDetail actPurchaseDetail);
}
