/*
 * Replaces DialogPreference's own dialog with a single-choice list of every ThemeManager.Themes
 * value, shown through ThemeChoiceAdapter with ThemeItem labels. showDialog reads the int index
 * stored under this preference's key and preselects it. onClick saves a newly picked index and
 * refreshes the "key_theme" title through PreferenceBaseActivity. The stored int is a position in
 * Themes.values(), so the enum order defines which theme each number means.
 */
package com.evrivo.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.evrivo.french_russian.deluxe.R;
import com.evrivo.french_russian.deluxe.ThemeManager.Themes;

import java.util.ArrayList;
import java.util.List;

public class PreferenceThemeDialog
    extends DialogPreference
{
    /**
     * Snapshot taken in showDialog so onClick can skip the write when the same theme is picked
     * again.
     */
    private int selectedIndex;

    public PreferenceThemeDialog(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private List buildThemeItems() {
        List themeItems = new ArrayList();
        Context context = getContext();
        Themes[] allThemes = Themes.values();
        for (int i = 0; i < allThemes.length; i++) {
            Themes theme = allThemes[i];
            themeItems.add(new ThemeItem(this, theme.getName(context), theme));
        }
        return themeItems;
    }

    @Override
    public void onClick(DialogInterface dialog, int index) {
        super.onClick(dialog, index);
        // The cancel button reports the negative BUTTON_NEGATIVE while list rows report 0 or more,
        // so cancel never writes and re-picking the current row changes nothing.
        if (index != DialogInterface.BUTTON_NEGATIVE && index != selectedIndex) {
           SharedPreferences.Editor editor = getEditor();
           editor.putInt(getKey(), index);
           editor.commit();
           PreferenceBaseActivity.updateThemeTitle(findPreferenceInHierarchy("key_theme"), getContext());
        }
        // Dismissed on every click, so one tap on a row both selects and closes, with no confirm
        // button.
        dialog.dismiss();
    }

    @Override
    protected void showDialog(Bundle state) {
        Context context = getContext();
        // Falls back to 0, the first enum value, when nothing is stored yet.
        selectedIndex = getSharedPreferences().getInt(getKey(), 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.theme_choose);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setNegativeButton(R.string.cancel, this);
        builder.setSingleChoiceItems(
            new ThemeChoiceAdapter(this, context, buildThemeItems()),
            selectedIndex,
            this
        );
        builder.create().show();
    }
}
