/*
 * Declares the single method that injects dependencies into an ActPassengerData.
 */
package com.alreto.ado.views.activities;

public interface ActPassengerData_GeneratedInjector {
  void injectActPassengerData(ActPassengerData actPassengerData);
}
