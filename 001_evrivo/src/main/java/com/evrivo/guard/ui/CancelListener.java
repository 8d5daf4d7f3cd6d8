/*
 * Finishes SerialCheckActivity with RESULT_CANCELED and passes its science flag through unchanged,
 * whereas RetryListener uses RESULT_FIRST_USER, so the caller can tell Back from the button.
 */
package com.evrivo.guard.ui;

import android.app.Activity;
import android.content.DialogInterface;

// An error dialog cancelled with Back: back to the caller
final class CancelListener implements DialogInterface.OnCancelListener {
    final SerialCheckActivity activity;
    final boolean science;

    CancelListener(SerialCheckActivity activity, boolean science) {
        this.activity = activity;
        this.science = science;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finishWithResult(Activity.RESULT_CANCELED, science);
    }
}
