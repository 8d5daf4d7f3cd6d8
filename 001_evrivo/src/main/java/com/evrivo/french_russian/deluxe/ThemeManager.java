package com.evrivo.french_russian.deluxe;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ThemeManager {
    // The current theme, saved by its index under key_theme
    public static ThemeManager$Themes a(Context context) {
        int index = PreferenceManager.getDefaultSharedPreferences(context).getInt("key_theme", 0);
        return ThemeManager$Themes.values()[index];
    }
}
