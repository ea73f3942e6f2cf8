/*
 * Callback with two methods, OnYes and OnNo, for two-way choices.
 */
package com.dravitor.caqi.actions;

public interface AlertYesNoActions {
    void OnYes();
	void OnNo();
}
