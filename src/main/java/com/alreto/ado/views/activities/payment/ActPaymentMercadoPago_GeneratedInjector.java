/*
 * Hilt entry point installed in the activity component. Its single method lets Hilt inject the
 * dependencies of an ActPaymentMercadoPago instance, the class named by @OriginatingElement.
 */
package com.alreto.ado.views.activities.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActPaymentMercadoPago.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActPaymentMercadoPago_GeneratedInjector {
  void injectActPaymentMercadoPago(ActPaymentMercadoPago actPaymentMercadoPago);
}
