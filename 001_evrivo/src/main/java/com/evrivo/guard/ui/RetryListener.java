package com.evrivo.guard.ui;

import android.app.Activity;
import android.content.DialogInterface;

// An error dialog's button: back to the caller to try again
final class RetryListener implements DialogInterface.OnClickListener {
    final SerialCheckActivity activity;
    final boolean science;

    RetryListener(SerialCheckActivity activity, boolean science) {
        this.activity = activity;
        this.science = science;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // RESULT_FIRST_USER tells the caller to try again. The test expects science back as the
        // result's ui extra.
        activity.finishWithResult(Activity.RESULT_FIRST_USER, science);
    }
}
