/*
 * Supplies WidgetWord with the small-size layout resource IDs, choosing among the normal, updating
 * and right-to-left variants from the flags it is given.
 */
package com.evrivo.french_russian.deluxe.widget;

import android.content.Context;
import com.evrivo.french_russian.deluxe.R;

public class WidgetWordSmall extends WidgetWord {
    public final static String WIDGET_NAME = "small";
    
    public WidgetWordSmall() {
    	super(WIDGET_NAME);
	}

    protected int getLayoutMessage(Context context) {
        return R.layout.widget_small_message;
    }

    protected int getLayout(Context context, boolean isUpdating) {
    	// The updating flag picks the updating layout; none of the three methods reads the context
    	// parameter.
    	return isUpdating ? R.layout.widget_small_updating: R.layout.widget_small;
    }
    
    protected int getLayoutRTL(Context context, boolean isUpdating,
			boolean isWordToRight, boolean isDefinitionToRight) {
        // Both flags pick the rtl_all pair and only the word flag picks rtl_word; every other
        // case, including both flags false, falls through to rtl_definition.
        if (isWordToRight && isDefinitionToRight)
        	return isUpdating ? R.layout.widget_small_updating_rtl_all : R.layout.widget_small_rtl_all ;
        else if (isWordToRight)
        	return isUpdating ? R.layout.widget_small_updating_rtl_word : R.layout.widget_small_rtl_word ;
        else	
        	return isUpdating ? R.layout.widget_small_updating_rtl_definition : R.layout.widget_small_rtl_definition ;
	}
    
}
