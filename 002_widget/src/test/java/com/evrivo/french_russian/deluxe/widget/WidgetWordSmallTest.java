/*
 * Checks how WidgetWordSmall cycles through words via WidgetWord.onUpdate: creating a widget shows
 * the first word, and each update broadcast shows the next. The stored index also carries over to
 * widgets created later.
 */
package com.evrivo.french_russian.deluxe.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evrivo.french_russian.deluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetWordSmallTest {
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachUpdateShowsTheNextWordAndWrapsAround() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(WidgetWordSmall.class, R.layout.widget_small);
        // Creating the widget runs a first update, and with no saved index that shows words[0].
        assertEquals("bonjour", text(widgets.getViewFor(id), R.id.word));
        assertEquals("здравствуйте", text(widgets.getViewFor(id), R.id.definition));

        String[] expected = {"maison", "livre", "bonjour"};
        for (String word : expected) {
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(app.getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
            // Idling lets the broadcast reach the provider before the view is read, and the third
            // update wraps back to the first word.
            shadowOf(app.getMainLooper()).idle();
            assertEquals(word, text(widgets.getViewFor(id), R.id.word));
        }
        // Index 3 is past the last of the three words, so the next update skips the re-show and
        // moves to (3 + 1) % 3 = 1.
        app.getSharedPreferences(WidgetWordSmall.WIDGET_NAME, 0).edit().putInt("index", 3).commit();
        id = widgets.createWidget(WidgetWordSmall.class, R.layout.widget_small);
        assertEquals("maison", text(widgets.getViewFor(id), R.id.word));
    }
}
