/*
 * Shows an indeterminate progress dialog through a shared instance. showProgress builds it from
 * the cs_prograss_bar_dialog layout and keeps it in mDialog, and hideProgress dismisses the dialog
 * and clears that reference.
 */
package com.dravitor.caqi.liblary;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitor.caqi.R;

public class CustomProgress {

    private Dialog mDialog;
    public static CustomProgress customProgress;

    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String text, boolean cancelable) {
        // Each call overwrites mDialog, so hideProgress only dismisses the most recently shown
        // dialog.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.cs_prograss_bar_dialog);

        ProgressBar progressBar = (ProgressBar) mDialog.findViewById(R.id.progress_bar);
        TextView progressText = (TextView) mDialog.findViewById(R.id.progress_text);

        // The concatenation shows a null text as the word null instead of leaving the label empty.
        progressText.setText("" + text);
        progressText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }

    public void hideProgress() {
        // The null check makes hideProgress harmless when nothing is shown or the dialog was
        // already hidden.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

    }
}
