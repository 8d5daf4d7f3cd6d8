/*
 * Maps the saved theme setting to an Android style, which ThemeActivity applies, and to a label
 * from getName.
 */
package com.evrivo.french_russian.deluxe;

import android.content.Context;
import android.preference.PreferenceManager;

public final class ThemeManager {
    public enum Themes {
        LIGHT(R.string.theme_light, android.R.style.Theme_Light),
        DARK(R.string.theme_dark, android.R.style.Theme_Black);

        private final int nameId;
        public final int style;

        Themes(int nameId, int style) {
            this.nameId = nameId;
            this.style = style;
        }

        public String getName(Context context) {
            return context.getString(nameId);
        }
    }

    // The current theme, saved by its index under key_theme
    public static Themes getTheme(Context context) {
        int index = PreferenceManager.getDefaultSharedPreferences(context).getInt("key_theme", 0);
        // The saved int is the ordinal: 0 is LIGHT and 1 is DARK, so reordering the constants
        // changes what saved choices mean.
        return Themes.values()[index];
    }
}
