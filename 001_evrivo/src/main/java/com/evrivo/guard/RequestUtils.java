/*
 * Builds the serial-check request from the base address in resources plus ?sn= and the URL-encoded
 * serial, so a serial "A B&C" is sent as sn=A+B%26C and an empty one as a bare sn=.
 */
package com.evrivo.guard;

import android.content.Context;

import com.evrivo.french_russian.deluxe.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class RequestUtils {
    // The check of one serial number at the licence server
    public static Request a(Context context, String sn) {
        try {
            return new Request(context.getString(R.string.serial_check_url) + "?sn=" + URLEncoder.encode(sn, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
