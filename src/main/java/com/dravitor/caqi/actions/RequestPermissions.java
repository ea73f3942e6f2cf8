/*
 * Callback pair for a permission request: granted or denied.
 */
package com.dravitor.caqi.actions;

public interface RequestPermissions {
    void OnPermission();
    void OnDeniedPermission();
}
