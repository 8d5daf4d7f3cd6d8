/*
 * Home-screen widget that shows one word and its definition per update, stepping through the words
 * array. It keeps its place in a SharedPreferences file named by the subclass. Subclasses supply a
 * message layout for when there are no words, plus normal and right-to-left layouts, each asked
 * for with an isUpdating flag.
 */
package com.evrivo.french_russian.deluxe.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.evrivo.french_russian.deluxe.R;

public abstract class WidgetWord extends AppWidgetProvider {
    private final String name;

    public WidgetWord(String name) {
        this.name = name;
    }

    protected abstract int getLayoutMessage(Context context);

    protected abstract int getLayout(Context context, boolean isUpdating);

    protected abstract int getLayoutRTL(Context context, boolean isUpdating,
            boolean isWordToRight, boolean isDefinitionToRight);

    private static boolean isToRight(String text) {
        // Only the first character decides, so text that starts with a digit or a Latin letter
        // counts as left-to-right.
        byte direction = Character.getDirectionality(text.charAt(0));
        return direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT
            || direction == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    private RemoteViews buildViews(Context context, boolean isUpdating, String word, String definition) {
        boolean isWordToRight = isToRight(word);
        boolean isDefinitionToRight = isToRight(definition);
        // If either text is right-to-left, the RTL layout is used, and it is told which of the two
        // texts it was.
        RemoteViews views = new RemoteViews(context.getPackageName(), isWordToRight || isDefinitionToRight
            ? getLayoutRTL(context, isUpdating, isWordToRight, isDefinitionToRight)
            : getLayout(context, isUpdating));
        views.setTextViewText(R.id.word, word);
        views.setTextViewText(R.id.definition, definition);
        return views;
    }

    // Shows the next word of the list, after the last the first again
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        String[] words = context.getResources().getStringArray(R.array.words);
        String[] definitions = context.getResources().getStringArray(R.array.definitions);
        if (words.length == 0) {
            RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutMessage(context));
            views.setTextViewText(R.id.message, context.getString(R.string.no_words));
            manager.updateAppWidget(appWidgetIds, views);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // -1 when nothing is saved yet, so the first update shows words[0].
        int index = prefs.getInt("index", -1);
        // The word already shown is pushed once more with isUpdating true before moving on, and an
        // out-of-range saved index skips this step.
        if (index >= 0 && index < words.length) {
            manager.updateAppWidget(appWidgetIds, buildViews(context, true, words[index], definitions[index]));
        }
        // With three words, a saved 2 goes to 0 and a saved 3 goes to 1. The definitions array
        // needs at least as many entries as words.
        index = (index + 1) % words.length;
        // commit writes synchronously, so the new index is stored before the widget shows that
        // word.
        prefs.edit().putInt("index", index).commit();
        manager.updateAppWidget(appWidgetIds, buildViews(context, false, words[index], definitions[index]));
    }
}
