package com.evrivo.guard.ui;

import android.content.DialogInterface;

// The verification dialog's button: closes it and starts the check
final class CloseAppListener implements DialogInterface.OnClickListener {
    final SerialCheckActivity activity;

    CloseAppListener(SerialCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the check starts, so it no longer shows behind the progress dialog.
        dialog.dismiss();
        SerialCheckActivity.access$200(activity);
    }
}
