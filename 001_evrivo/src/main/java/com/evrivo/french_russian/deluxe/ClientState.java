package com.evrivo.french_russian.deluxe;

// The settings that the app currently applies
public final class ClientState {
    /**
     * Static: one value per process, lost when the process ends.
     */
    static int fontSize;
    static int textSize;

    public static void setFontSize(int fontSize) {
        ClientState.fontSize = fontSize;
    }

    public static void setTextSize(int textSize) {
        ClientState.textSize = textSize;
    }
}
