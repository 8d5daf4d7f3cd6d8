/*
 * Runs a serial-number check screen. The launching Intent supplies the serial under "sn", and the
 * activity at once shows a verification dialog that cannot be cancelled. access$200 opens a
 * progress dialog and passes a request built from the serial to HttpEngine, with
 * SerialCheckCallback holding both the activity and that dialog. Error outcomes appear as numbered
 * dialogs built in onCreateDialog, whose buttons and cancel handlers get the science flag. The
 * resultSent flag links these paths: once a result dialog is built or finishWithResult runs,
 * onStop no longer forces a default result.
 */
package com.evrivo.guard.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.evrivo.french_russian.deluxe.R;
import com.evrivo.guard.HttpEngine;
import com.evrivo.guard.Request;
import com.evrivo.guard.RequestUtils;

public class SerialCheckActivity extends Activity {
    private final static int DIALOG_LOADING_RETRY = 1;
    final static int DIALOG_ERROR_NETWORK = 2;
    final static int DIALOG_ERROR_SN = 3;
    final static int DIALOG_ERROR_COMMON = 4;
    final static int DIALOG_ERROR_EXCEEDED = 6;
    final static int DIALOG_ERROR_PARAMS = 7;

    /**
     * Package-visible because the static access$200 reads it straight from the activity instance.
     */
    String serialNumber;
    private int type;
    /**
     * Decides in onStop whether the activity still owes its caller a result.
     */
    private boolean resultSent;

    final void finishWithResult(int result, boolean science) {
        Intent intent = getIntent();
        // The science flag goes back to the caller as the "ui" extra, on the same Intent that
        // started this activity.
        intent.putExtra("ui", science);
        setResult(result, intent);
        resultSent = true;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        serialNumber = intent.getStringExtra("sn");
        type = intent.getIntExtra("type", 0);
        resultSent = false;
        // showDialog builds this dialog through onCreateDialog the first time and reuses the
        // managed instance after that.
        showDialog(DIALOG_LOADING_RETRY);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;
        switch (id) {
            case DIALOG_ERROR_NETWORK:
                // The network and unknown-serial errors pass false as science, while the common,
                // exceeded and params errors pass true.
                dialog = buildResultDialog(R.string.error_internet, false);
                break;
            case DIALOG_ERROR_SN:
                dialog = buildResultDialog(R.string.msg_serial_not_exist, false);
                break;
            case DIALOG_ERROR_COMMON:
                dialog = buildResultDialog(R.string.msg_serial_api_error, true);
                break;
            case DIALOG_ERROR_EXCEEDED:
                dialog = buildResultDialog(R.string.msg_serial_activations_exceeded, true);
                break;
            case DIALOG_ERROR_PARAMS:
                dialog = buildResultDialog(R.string.msg_serial_params_error, true);
                break;
            case DIALOG_LOADING_RETRY:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.verification);
                builder.setMessage(R.string.verification_msg);
                builder.setPositiveButton(2131034170, new CloseAppListener(this));
                // Not cancelable, so the back key cannot dismiss it and only the positive button's
                // CloseAppListener acts on it.
                builder.setCancelable(false);
                dialog = builder.create();
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    private Dialog buildResultDialog(int messageId, boolean science) {
        // Set while the dialog is being built, so leaving the screen from a result dialog does not
        // make onStop finish with 351 and true.
        resultSent = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.verification);
        builder.setMessage(messageId);
        builder.setPositiveButton(2131034170, new RetryListener(this, science));
        builder.setOnCancelListener(new CancelListener(this, science));
        return builder.create();
    }

    // Shows a progress dialog and sends the serial number for verification
    static void access$200(SerialCheckActivity activity) {
        // Indeterminate spinner with no title; the message comes from a string resource id.
        ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(2131034136), true);
        Request request = RequestUtils.a(activity, activity.serialNumber);
        // This method never dismisses the progress dialog; the callback gets the only other
        // reference to it, together with the activity.
        new HttpEngine().a(request, new SerialCheckCallback(activity, dialog));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when the screen is only sent to the background, so a check that is
        // still pending ends with 351 and true.
        if (!resultSent) {
            finishWithResult(351, true);
        }
    }
}
