/*
 * Applies the saved theme before super.onCreate, so each subclass's window and views are created
 * with it.
 */
package com.evrivo.ui;

import android.app.Activity;
import android.os.Bundle;

import com.evrivo.french_russian.deluxe.ThemeManager;

public class ThemeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeManager.getTheme(this).style);
        super.onCreate(savedInstanceState);
    }
}
