/*
 * Adapts ThemeItem objects to the platform's single-choice list rows for the theme picker, using
 * each item's toString as row text.
 */
package com.evrivo.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class ThemeChoiceAdapter
    extends ArrayAdapter
{
    final PreferenceThemeDialog dialog;

    public ThemeChoiceAdapter(PreferenceThemeDialog dialog, Context context, List items) {
        super(context, android.R.layout.simple_list_item_single_choice, items);
        this.dialog = dialog;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = view.findViewById(android.R.id.text1);
        // Overrides whatever text color the row layout takes from the active theme, so labels stay
        // black for every theme.
        textView.setTextColor(Color.BLACK);
        return view;
    }
}
