/*
 * Declares one method that injects dependencies into an ActSeatSelectionGo instance.
 */
package com.alreto.ado.views.activities.seat;

public interface ActSeatSelectionGo_GeneratedInjector {
    void injectActSeatSelectionGo(ActSeatSelectionGo actSeatSelectionGo);
}
