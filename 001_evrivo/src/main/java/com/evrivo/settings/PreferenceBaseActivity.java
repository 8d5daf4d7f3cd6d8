/*
 * Builds the main settings screen from R.xml.preferences. The font entry opens
 * PreferenceFontActivity, and a widget install entry is offered only while the widget package is
 * absent. WidgetInstaller launches the installer with request code 1, and onActivityResult then
 * checks the package again and removes the widget category once it exists. updateThemeTitle is
 * static so PreferenceThemeDialog can refresh the theme title after a change, and onResume
 * refreshes it on return.
 */
package com.evrivo.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.evrivo.french_russian.deluxe.R;
import com.evrivo.french_russian.deluxe.ThemeManager;

public class PreferenceBaseActivity extends PreferenceActivity {
    /**
     * Produces "<theme label> - <current theme name>" from the stored theme.
     */
    public static void updateThemeTitle(Preference titledPreference, Context context) {
        titledPreference.setTitle(context.getString(R.string.theme) + " - " +
            ThemeManager.getTheme(context).getName(context));
    }
    
    private boolean isWidgetInstalled() {
        boolean isInstalled = false;
        try {
            // getPackageInfo throws when the package is not installed; the catch turns that into
            // false.
            isInstalled = getPackageManager().getPackageInfo("com.evrivo.french_russian.deluxe.widget", 0) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstalled;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches WidgetInstaller; the null check keeps a second result from
        // removing a category that is already gone.
        if (requestCode == 1 && isWidgetInstalled() && findPreference("widget_cat") != null) {
            getPreferenceScreen().removePreference(findPreference("widget_cat"));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_screen);
        setTitle(R.string.settings);
        addPreferencesFromResource(R.xml.preferences);
        
        // CLEAR_TOP reuses an existing PreferenceFontActivity in the task instead of stacking
        // another copy.
        findPreference("key_font").setIntent(
            new Intent(this, PreferenceFontActivity.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP)
        );
        
        Preference categoryPref = findPreference("widget_cat");
        // Removes the whole widget category when installed; otherwise a click on the entry starts
        // the copy-and-install flow.
        if (isWidgetInstalled()) {
            getPreferenceScreen().removePreference(categoryPref);
        } else {
            findPreference("widget_pref").setOnPreferenceClickListener(new WidgetInstaller(this));
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume so a theme picked while away shows in the title.
        updateThemeTitle(findPreference("key_theme"), this);
    }
}
