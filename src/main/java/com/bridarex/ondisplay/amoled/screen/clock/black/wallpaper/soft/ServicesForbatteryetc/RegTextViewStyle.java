/*
 * A TextView whose text is drawn in the montse_regular.ttf asset font. Each constructor routes to
 * the three-argument one, which loads the font on first use and sets it.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegTextViewStyle extends TextView {
    /**
     * The typeface is held in a static field, so all instances reuse one Typeface and the asset is
     * decoded only once per process.
     */
    private static Typeface mTypeface;

    public RegTextViewStyle(Context context) {
        this(context, null);
    }

    public RegTextViewStyle(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RegTextViewStyle(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "montse_regular.ttf");
        }
        setTypeface(mTypeface);
    }
}
