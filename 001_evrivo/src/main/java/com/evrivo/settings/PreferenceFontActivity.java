/*
 * Lets the user set two sizes with seek bars and preview them live: a percentage font size applied
 * to an HTML sample in a WebView, and a text size applied to a TextView. Stored values from the
 * default SharedPreferences set the starting bar positions, onProgressChanged redraws the matching
 * preview as a bar moves, and onPause writes both values back and passes them to ClientState. Each
 * bar holds an offset from its minimum, so 50 and 12 are added back wherever a bar value becomes a
 * size.
 */
package com.evrivo.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrivo.french_russian.deluxe.ClientState;
import com.evrivo.french_russian.deluxe.R;
import com.evrivo.ui.ThemeActivity;

public class PreferenceFontActivity extends ThemeActivity implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Percentage from 50 to 270, since the bar's 0..220 range is offset by 50.
	 */
	private int fontSize;
	private SeekBar sizeSeekBar;
	
	/**
	 * Ranges from 12 to 30, from the bar's 0..18 range plus 12.
	 */
	private int textSize;
	private SeekBar textSizeSeekBar;
	
    private SharedPreferences prefs;
    
    private WebView preview;
    private TextView sampleText;
    
    /**
     * Applies the same percentage to h1, p and the custom PS element; for example, 124 gives
     * "font-size: 124%;" in all three rules.
     */
    private void loadPreview(int fontSize) {
        StringBuilder contentString = new StringBuilder();
        Resources mRes = getResources();
        // Turning off -webkit-text-size-adjust keeps the WebView from rescaling text, so the
        // preview shows the exact percentage.
        contentString.append("<html><head><style>html{-webkit-text-size-adjust: none;}")
                  .append("H1 {\n font-size: ").append(fontSize).append("%;")
                  .append("color: ").append(mRes.getString(R.string.font_sample_1_color)).append(";\n")
                  .append("}")
                  .append("P {\n font-size: ").append(fontSize).append("%;")
                  .append("color: ").append(mRes.getString(R.string.font_sample_2_color)).append(";\n")
                  .append("}")
                  .append("PS {\n font-size: ").append(fontSize).append("%;")
                  .append("color: ").append(mRes.getString(R.string.font_sample_3_color))
                  	.append(";font-style:italic;").append("\n")
                  .append("}");
        contentString.append("</style></head>");
        contentString.append("<body>");
        contentString.append("<h1>").append(mRes.getString(R.string.font_sample_1)).append("</h1>");
        contentString.append("<p>").append(mRes.getString(R.string.font_sample_2)).append("</p>");
        contentString.append("<PS>").append(mRes.getString(R.string.font_sample_3)).append("</PS>");
        contentString.append("</body></html>");

        // The encoding is given explicitly so the non-ASCII sample strings display correctly.
        preview.loadDataWithBaseURL("fake:/translation", contentString.toString(), "text/html", "UTF-8", null);
    }
    
    private void applySampleTextSize(int textSize) {
    	// setTextSize with a plain number uses scaled sp units.
    	sampleText.setTextSize(textSize);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTitle(R.string.font_size);
        setContentView(R.layout.font_active_view);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults of 124 percent and 22 apply until the user has saved values.
        fontSize = prefs.getInt("font_size", 124); 
        textSize = prefs.getInt("text_size", 22);
        sizeSeekBar = findViewById(R.id.FontSizeSeekBar);
        sizeSeekBar.setMax(220);
        // 124 maps to progress 74 of 220; the SeekBar clamps any stored value outside 50..270.
        sizeSeekBar.setProgress(fontSize - 50);
        sizeSeekBar.setVisibility(View.VISIBLE);
        textSizeSeekBar = findViewById(R.id.TextSizeSeekBar);
        textSizeSeekBar.setMax(18);
        // 22 maps to progress 10 of 18.
        textSizeSeekBar.setProgress(textSize - 12);
        textSizeSeekBar.setVisibility(View.VISIBLE);
        // init preview
        preview = findViewById(R.id.Preview);
        sampleText = findViewById(R.id.SampleText);
        
        // set listeners on seek bars
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // Both bars share one listener, and onProgressChanged tells them apart by view id.
        textSizeSeekBar.setOnSeekBarChangeListener(this);
        
        // Needed because the setProgress calls above ran before the listeners were attached, so no
        // preview was drawn yet.
        loadPreview(fontSize);
        applySampleTextSize(textSize);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        
        SharedPreferences.Editor ed = prefs.edit();
        
        // Saved on every pause, even if nothing changed; for example, progress 74 is stored as
        // 124.
        int newFontSize = sizeSeekBar.getProgress() + 50;
        // save setting
        ed.putInt("font_size", newFontSize);
        // commit writes synchronously, so the value is on disk before ClientState is updated.
        ed.commit();
        // apply setting
        ClientState.setFontSize(newFontSize);
        
        ed = prefs.edit();
        
        // save setting
        int newTextSize = textSizeSeekBar.getProgress() + 12;
        ed.putInt("text_size", newTextSize);
        ed.commit();
        // apply setting
        ClientState.setTextSize(newTextSize);
    }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so changes made in code also redraw the preview; any other bar id
		// is ignored.
		switch (seekBar.getId()) {
		case R.id.FontSizeSeekBar:
			loadPreview(progress + 50);
			break;
		case R.id.TextSizeSeekBar:
			applySampleTextSize(progress + 12);
			break;
		}
	}

	/**
	 * Empty because only progress changes matter; the interface requires both touch callbacks.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
