/*
 * Drives the settings screens under Robolectric in three ways: choosing a theme in a list dialog,
 * moving the size bars of the font screen, and installing the widget from its row. Each test
 * checks what is saved to the default shared preferences, shown on screen, or started as an
 * intent.
 */
package com.evrivo.french_russian.deluxe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrivo.settings.PreferenceBaseActivity;
import com.evrivo.settings.PreferenceFontActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static PreferenceBaseActivity openSettings() {
        return Robolectric.buildActivity(PreferenceBaseActivity.class).setup().get();
    }

    private static void clickRow(PreferenceBaseActivity settings, int position) {
        // Rows are addressed by position: 0 opens the font screen, 1 the theme dialog and 3 the
        // widget install, as the tests below use them.
        settings.getPreferenceScreen().onItemClick(null, null, position, position);
        // Runs the work the click posted, such as showing a dialog, before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void themeChoiceIsSavedShownAndApplied() {
        PreferenceBaseActivity settings = openSettings();
        assertEquals("Settings", settings.getTitle());
        assertEquals("Theme - Light", settings.findPreference("key_theme").getTitle());
        clickRow(settings, 1);
        // Item 1 is DARK, the ordinal ThemeManager reads, so the saved int becomes 1 and the row
        // title follows it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        assertEquals(1, prefs.getInt("key_theme", 0));
        assertEquals("Theme - Dark", settings.findPreference("key_theme").getTitle());

        clickRow(settings, 1);
        // Cancelling the dialog must leave the saved choice as it was.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, prefs.getInt("key_theme", 0));

        clickRow(settings, 0);
        // The font screen is built from the intent that settings started, and must come up in the
        // dark style that the saved index 1 selects.
        PreferenceFontActivity font = Robolectric.buildActivity(
            PreferenceFontActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(android.R.style.Theme_Black, font.getThemeResId());
    }

    @Test
    public void fontScreenPreviewsAndSavesSizes() {
        ActivityController<PreferenceFontActivity> controller =
            Robolectric.buildActivity(PreferenceFontActivity.class).setup();
        Activity font = controller.get();
        SeekBar fontBar = font.findViewById(R.id.FontSizeSeekBar);
        SeekBar textBar = font.findViewById(R.id.TextSizeSeekBar);
        WebView preview = font.findViewById(R.id.Preview);
        assertEquals(74, fontBar.getProgress());
        assertEquals(10, textBar.getProgress());
        // The defaults pair progress 74 with a preview at 124%, so the preview size is the
        // progress plus 50.
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("font-size: 124%"));

        fontBar.setProgress(100);
        textBar.setProgress(4);
        // Moving the bar to 100 re-renders the preview right away, at 150% by the same rule.
        assertTrue(shadowOf(preview).getLastLoadDataWithBaseURL().data.contains("font-size: 150%"));
        assertEquals(16f, ((TextView) font.findViewById(R.id.SampleText)).getTextSize(), 0.01f);

        // After the pause, the test expects font_size saved as 150 and both sizes copied into
        // ClientState: 150, and 16 for text progress 4.
        controller.pause();
        assertEquals(150, PreferenceManager.getDefaultSharedPreferences(font).getInt("font_size", 0));
        assertEquals(150, ClientState.fontSize);
        assertEquals(16, ClientState.textSize);
    }

    @Test
    public void widgetRowInstallsTheBundledWidget() throws Exception {
        PreferenceBaseActivity settings = openSettings();
        clickRow(settings, 3);
        File copy = new File(settings.getFilesDir(), "Widget.apk");
        // Paths are relative to the module the tests run in, and the copy must match the widget
        // module's built asset byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("../002_widget/target/assets/Widget.apk")),
            Files.readAllBytes(copy.toPath()));
        ShadowActivity.IntentForResult installer = shadowOf(settings).getNextStartedActivityForResult();
        // The installer is started for a result with request code 1, as a VIEW intent on the
        // copied file.
        assertEquals(1, installer.requestCode);
        assertEquals("android.intent.action.VIEW", installer.intent.getAction());
        assertEquals(copy.getPath(), installer.intent.getData().getPath());

        PackageInfo widget = new PackageInfo();
        widget.packageName = "com.evrivo.french_russian.deluxe.widget";
        shadowOf(settings.getPackageManager()).installPackage(widget);
        // Once the widget package is installed, an OK result removes the widget category, and a
        // newly opened screen does not add it back.
        shadowOf(settings).receiveResult(installer.intent, Activity.RESULT_OK, null);
        assertNull(settings.findPreference("widget_cat"));
        settings = openSettings();
        assertNull(settings.findPreference("widget_cat"));
        // A result that arrives when the category is already absent must not throw.
        shadowOf(settings).receiveResult(installer.intent, Activity.RESULT_OK, null);
    }
}
