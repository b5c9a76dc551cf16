/*
 * A TextView that uses the Montserrat-Bold.ttf asset font. The shorter constructors pass null
 * attributes and a zero style into the full one, which loads and sets the font.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Soft_CustomBold_Text extends TextView {
    /**
     * This static cache means only the first construction reads the asset, and later views get the
     * same Typeface object.
     */
    private static Typeface mTypeface;

    public Soft_CustomBold_Text(Context context) {
        this(context, null);
    }

    public Soft_CustomBold_Text(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Soft_CustomBold_Text(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (mTypeface == null) {
            mTypeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.ttf");
        }
        setTypeface(mTypeface);
    }
}
