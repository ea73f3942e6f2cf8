/*
 * Shows modal dialogs through one lazily created shared instance. Each call builds a fresh builder
 * from the given context, wires the buttons to the caller's action interface and shows the dialog
 * at once. Both dialogs are non-cancelable, so pressing a button is the only way to close them.
 */
package com.dravitor.caqi.liblary;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.dravitor.caqi.actions.AlertActions;
import com.dravitor.caqi.actions.AlertYesNoActions;

public class CustomAlert {

    private android.support.v7.app.AlertDialog.Builder mAlert;
    /**
     * Set lazily by getInstance without synchronization; it is public, so it can also be read or
     * replaced directly.
     */
    public static CustomAlert customAlert;

    public static CustomAlert getInstance() {
        if (customAlert == null) {
            customAlert = new CustomAlert();
        }
        return customAlert;
    }

    public void AlertSimple(final Context context, String title, String message, final AlertActions OnAction) {
        mAlert = new android.support.v7.app.AlertDialog.Builder(context);
        mAlert.setTitle(title);
        mAlert.setMessage(message);
        // The label is fixed to YES, and OnYes is the only callback this dialog can trigger.
        mAlert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                OnAction.OnYes();
            }
        });
        mAlert.setCancelable(false);
        mAlert.show();
    }

    /**
     * Works like AlertSimple, but the caller chooses both labels, and a second button routes to
     * OnNo.
     */
    public void AlertSimpleYesNo(final Context context, String yesText, String NoText, String title, String message, final AlertYesNoActions OnAction) {
        mAlert = new android.support.v7.app.AlertDialog.Builder(context);
        mAlert.setTitle(title);
        mAlert.setMessage(message);
        mAlert.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                OnAction.OnYes();
            }
        });

        mAlert.setNegativeButton(NoText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                OnAction.OnNo();
            }
        });
        mAlert.setCancelable(false);
        mAlert.show();
    }
}
