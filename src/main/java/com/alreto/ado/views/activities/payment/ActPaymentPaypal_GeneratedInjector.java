/*
 * Hilt entry point installed in the activity component. Its single method lets Hilt inject the
 * dependencies of ActPaymentPaypal, the class named by @OriginatingElement.
 */
package com.alreto.ado.views.activities.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActPaymentPaypal.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActPaymentPaypal_GeneratedInjector {
  void injectActPaymentPaypal(ActPaymentPaypal actPaymentPaypal);
}
