/*
 * Runs one HTTP request on a new background thread and hands only its status code to a Callback on
 * the main thread, so the callback may touch the UI. The response body is never read.
 */
package com.evrivo.guard;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpEngine {
    public interface Callback {
        // The HTTP status, or -1 when no answer came
        void onStatus(int status);
    }

    // Sends the request in the background and answers on the main thread
    public void a(final Request request, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                // Stays -1 when openConnection or getResponseCode throws, including for a
                // malformed URL, since MalformedURLException is an IOException.
                int answer = -1;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                    answer = connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Copied into a final local so that the posted Runnable can capture it.
                final int status = answer;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStatus(status);
                    }
                });
            }
        }.start();
    }
}
