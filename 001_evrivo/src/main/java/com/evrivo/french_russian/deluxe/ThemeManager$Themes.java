package com.evrivo.french_russian.deluxe;

import android.content.Context;

public enum ThemeManager$Themes {
    LIGHT(R.string.theme_light, android.R.style.Theme_Light),
    DARK(R.string.theme_dark, android.R.style.Theme_Black);

    private final int nameId;
    public final int style;

    ThemeManager$Themes(int nameId, int style) {
        this.nameId = nameId;
        this.style = style;
    }

    public String a(Context context) {
        return context.getString(nameId);
    }
}
