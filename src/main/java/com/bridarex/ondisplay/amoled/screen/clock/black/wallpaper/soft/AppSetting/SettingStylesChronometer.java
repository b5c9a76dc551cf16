/*
 * Maps a font index to a Typeface: 0 and 1 load bundled TTF assets, and any other value, including
 * a negative one, falls back to the system monospace face.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.content.Context;
import android.graphics.Typeface;

public class SettingStylesChronometer {
    public Typeface set_fonts_list(Context context, int position) {
        if (position == 0) {
            return Typeface.createFromAsset(context.getAssets(), "AGENCYR.TTF");
        } else if (position == 1) {
            return Typeface.createFromAsset(context.getAssets(), "DS-DIGII.TTF");
        } else {
            return Typeface.MONOSPACE;
        }

    }
}
