/*
 * Hilt entry point installed in the activity component. Its single method lets Hilt inject the
 * dependencies of ActPaymentMethods, the class named by @OriginatingElement.
 */
package com.alreto.ado.views.activities.payment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ActPaymentMethods.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActPaymentMethods_GeneratedInjector {
  void injectActPaymentMethods(ActPaymentMethods actPaymentMethods);
}
