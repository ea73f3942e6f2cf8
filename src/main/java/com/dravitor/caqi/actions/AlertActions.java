/*
 * Callback with one method, OnYes, passed to CustomAlert.AlertSimple.
 */
package com.dravitor.caqi.actions;

public interface AlertActions {
    void OnYes();
}
