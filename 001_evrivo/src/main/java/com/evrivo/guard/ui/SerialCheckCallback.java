/*
 * Turns the status that HttpEngine delivers into the next step of the serial check: it either
 * finishes the activity with RESULT_OK or shows the error dialog that matches the status.
 */
package com.evrivo.guard.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import com.evrivo.guard.HttpEngine;

final class SerialCheckCallback implements HttpEngine.Callback {
    final SerialCheckActivity activity;
    final ProgressDialog progressDialog;

    SerialCheckCallback(SerialCheckActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onStatus(int status) {
        // Dismissed first, whatever the status, so the progress dialog is gone before any answer
        // dialog appears.
        progressDialog.dismiss();
        switch (status) {
            case -1:
                activity.showDialog(SerialCheckActivity.DIALOG_ERROR_NETWORK);
                break;
            case 200:
                activity.finishWithResult(Activity.RESULT_OK, false);
                break;
            case 404:
                activity.showDialog(SerialCheckActivity.DIALOG_ERROR_SN);
                break;
            case 403:
                activity.showDialog(SerialCheckActivity.DIALOG_ERROR_EXCEEDED);
                break;
            case 400:
                activity.showDialog(SerialCheckActivity.DIALOG_ERROR_PARAMS);
                break;
            // Any other status, such as 500 or 401, gets the common error dialog.
            default:
                activity.showDialog(SerialCheckActivity.DIALOG_ERROR_COMMON);
                break;
        }
    }
}
