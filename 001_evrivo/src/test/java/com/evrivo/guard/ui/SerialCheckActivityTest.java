/*
 * Tests the serial check from launch to result. Each case starts SerialCheckActivity with an sn
 * extra, presses the verification button and waits for the answer dialog. It then checks the
 * dialog's message and the result code and "ui" extra that the activity finishes with.
 */
package com.evrivo.guard.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class SerialCheckActivityTest {
    private static ActivityController<SerialCheckActivity> start(String sn) {
        return Robolectric.buildActivity(SerialCheckActivity.class, new Intent().putExtra("sn", sn)).setup();
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    // Presses the verification dialog's button and waits for the dialog of the answer
    private static AlertDialog check() throws InterruptedException {
        AlertDialog verification = ShadowAlertDialog.getLatestAlertDialog();
        verification.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls up to 200 times, 50 ms apart (about 10 seconds), and idles the main looper each
        // time so that the status HttpEngine posts from its thread gets delivered.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // The answer is the first dialog that is neither the progress dialog nor the
            // verification dialog.
            if (!(latest instanceof ProgressDialog) && latest != verification) {
                return latest;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer");
    }

    private static void assertResult(Activity activity, int code, boolean science) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(code, shadowOf(activity).getResultCode());
        // The default is !science, so a missing extra fails whichever value is expected.
        assertEquals(science, shadowOf(activity).getResultIntent().getBooleanExtra("ui", !science));
    }

    @Test
    public void licenceServerRefusals() throws Exception {
        Process server = new ProcessBuilder("java", "../stubs/LicenceServer.java").start();
        try {
            // Blocks until the server prints its start line, so that no request is sent before it
            // listens.
            new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
            SerialCheckActivity activity = start("ABC-123").get();
            AlertDialog answer = check();
            assertEquals("This serial number does not exist.", message());
            answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertResult(activity, Activity.RESULT_FIRST_USER, false);

            // An empty serial is sent as a bare sn=, which the local server answers with 400 and
            // so with the invalid-request dialog.
            activity = start("").get();
            answer = check();
            assertEquals("The request was not valid.", message());
            answer.onBackPressed();
            assertResult(activity, Activity.RESULT_CANCELED, true);
        } finally {
            // Waiting for the process to end keeps the server from outliving the test.
            server.destroy();
            server.waitFor();
        }
    }

    @Test
    public void answersOfTheServer() throws Exception {
        SerialCheckActivity activity = start("ABC-123").get();
        // No server process is started here, and the test expects the request to fail with status
        // -1, shown as the network error.
        check();
        assertEquals("No Internet connection.", message());
        // A fresh progress dialog is passed in because onStatus dismisses the one it is given.
        SerialCheckCallback callback = new SerialCheckCallback(activity, ProgressDialog.show(activity, null, ""));
        callback.onStatus(403);
        assertEquals("Too many activations of this serial number.", message());
        callback.onStatus(500);
        assertEquals("The serial number could not be verified.", message());
        callback.onStatus(200);
        assertResult(activity, Activity.RESULT_OK, false);
    }

    @Test
    public void leavingBeforeAnAnswerReturns351() {
        ActivityController<SerialCheckActivity> controller = start("ABC-123");
        // Leaving before any answer arrives must finish with code 351 and ui set to true.
        controller.pause().stop();
        assertResult(controller.get(), 351, true);
    }
}
