/*
 * Holds one theme choice for the picker, the enum value plus its label, which toString returns so
 * ArrayAdapter shows it as row text.
 */
package com.evrivo.settings;

import com.evrivo.french_russian.deluxe.ThemeManager.Themes;

final class ThemeItem {
    final PreferenceThemeDialog dialog;
    String label;
    Themes theme;

    public ThemeItem(PreferenceThemeDialog dialog, String label, Themes theme) {
        this.dialog = dialog;
        this.label = label;
        this.theme = theme;
    }

    @Override
    public final String toString() {
        return label;
    }
}
