/*
 * Handles clicks on the widget preference by copying Widget.apk from the app's assets into its
 * files directory. It then opens the package installer on that copy with request code 1, which
 * PreferenceBaseActivity.onActivityResult watches for.
 */
package com.evrivo.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

final class WidgetInstaller implements Preference.OnPreferenceClickListener {
    final PreferenceBaseActivity activity;
    final private String apkName;
    
    WidgetInstaller(PreferenceBaseActivity activity) {
        this.activity = activity;
        this.apkName = "Widget.apk";
    }
    
    // Copies the bundled widget APK to private storage and opens the package installer
    @Override
    public final boolean onPreferenceClick(Preference pref) {
        // Removes any earlier copy, so the installer can only see a file written by this click.
        new File(activity.getFilesDir(), apkName).delete();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getAssets().open(apkName);
            // World-readable so the installer, which runs as a different app, can open the file in
            // private storage.
            out = activity.openFileOutput(apkName, Context.MODE_WORLD_READABLE);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1024-byte chunks until read returns -1, writing only len bytes so the last
            // partial chunk adds no padding.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch(Exception e) {
            // Copy failures are only logged, and the installer is still launched on whatever was
            // written.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        File apk = new File(activity.getFilesDir(), apkName);
        // Marks the copy for deletion when the process's VM exits normally.
        apk.deleteOnExit();
        
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        activity.startActivityForResult(intent, 1);
        // Returning true reports the click as handled.
        return true;
    }
}
