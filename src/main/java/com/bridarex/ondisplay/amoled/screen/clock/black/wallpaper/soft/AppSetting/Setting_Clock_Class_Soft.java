/*
 * Shows one of eight clock styles, numbered 0 to 7, inside a given layout and sets it up from
 * stored preferences. set_clocks_list builds a fresh preference reader and style helper on each
 * call, then runs the block for the matching style number; other numbers change nothing. Styles 0
 * and 1 set up the two composite digital views with font, color and date text, then refresh them
 * at once. Styles 2 and 3 style a text clock view, and styles 4 to 7 give the analog view a face
 * and hand images. The getters return the composite views found by the last call, and stay null
 * until a call with style 0 to 3 has looked them up.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.SoftChronoNote8;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.SoftChrononote9;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.Soft_ChronoView;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.WatchPocket.ClockViewPocket_Soft;

import java.util.Calendar;

public class Setting_Clock_Class_Soft {
 /**
  * Created again from the supplied context at the start of each set_clocks_list call.
  */
 CustomizeSharedPreference sharedPreference_obj;
    /**
     * Holds whichever text clock, DigitalClock01 (style 2) or digitalClock_show2 (style 3), was
     * styled last.
     */
    Soft_ChronoView digitalClockView;
    /**
     * Looked up by styles 0, 2 and 3, and returned by getNewStyleClock so a caller can refresh the
     * time later.
     */
    SoftChrononote9 newStyleClock;
    /**
     * Looked up by styles 0 to 3, and returned by getS8Clock for later refreshes.
     */
    SoftChronoNote8 s8Clock;
    SettingStylesChronometer chronometerStyleSettings_obj;
    /**
     * Set only by styles 4 to 7, which all share the view with id clock.
     */
    ClockViewPocket_Soft pocketClockView_obj;
    /**
     * The style blocks are separate ifs testing one int, so at most one runs. contentView must
     * contain every id used here, because the results are cast to the custom view types and then
     * used directly.
     */
    public void set_clocks_list(int clock_styleNo,LinearLayout contentView,Context context) {
        sharedPreference_obj=new CustomizeSharedPreference(context);
        chronometerStyleSettings_obj=new SettingStylesChronometer();
        // Style 0 hides the other clocks and shows the SoftChrononote9 view.
        if (clock_styleNo == 0) {
            Log.i("iaminf", " path digi=== "+sharedPreference_obj.getImage_Path());
            contentView.findViewById(R.id.clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            s8Clock=contentView.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.GONE);
            newStyleClock = contentView.findViewById(R.id.new_digital_clock);
           newStyleClock.setVisibility(View.VISIBLE);
          // The stored battery level is passed as the second argument, which SoftChrononote9 shows
          // as a percentage label.
          newStyleClock.set_newdigital_clock(chronometerStyleSettings_obj.set_fonts_list(context, sharedPreference_obj.getClock_font_number()),sharedPreference_obj.getBatteryLevel(), sharedPreference_obj.getClock_color_value());
          // Abbreviated weekday, a newline, then abbreviated month and day without year, for
          // example "Mon\nJan 5" in an English locale.
          String myDateStr = DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY)+"\n"+DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(), DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
         newStyleClock.new_digital_date(myDateStr);
         // Fills hour and minute from the current time. Without this call they keep the layout's
         // initial text until the caller refreshes.
         newStyleClock.new_digital_refresh();
        }
        // Style 1 shows the SoftChronoNote8 view instead and hides all the others.
        if (clock_styleNo == 1) {
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            contentView.findViewById(R.id.clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            s8Clock=contentView.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.VISIBLE);
            // The second argument is a pixel size read from a dimension resource, not a battery
            // level as in style 0.
            s8Clock.set_newdigital_clock(chronometerStyleSettings_obj.set_fonts_list(context, sharedPreference_obj.getClock_font_number()),context.getResources().getDimensionPixelSize(R.dimen._20sdp), sharedPreference_obj.getClock_color_value());
            // Same two date parts as style 0 but joined by a comma, for example "Mon,Jan 5", so
            // the date sits on one line.
            String myDateStr = DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(), DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY)+","+DateUtils.formatDateTime(context, Calendar.getInstance().getTime().getTime(), DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
            s8Clock.new_digital_date(myDateStr);
            s8Clock.new_digital_refresh();
        }

        // Style 2 shows the DigitalClock01 text clock with the stored color and font.
        if (clock_styleNo == 2) {
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.digitalClock_show2).setVisibility(View.GONE);
            contentView.findViewById(R.id.clock).setVisibility(View.GONE);
            s8Clock=contentView.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.GONE);
            newStyleClock = contentView.findViewById(R.id.new_digital_clock);
            newStyleClock.setVisibility(View.GONE);
            digitalClockView= contentView.findViewById(R.id.DigitalClock01);
            digitalClockView.setVisibility(View.VISIBLE);
            digitalClockView.setTextColor(sharedPreference_obj.getClock_color_value());
            digitalClockView.setTypeface(chronometerStyleSettings_obj.set_fonts_list(context,sharedPreference_obj.getClock_font_number()));
        }
        if (clock_styleNo == 3) {
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.clock).setVisibility(View.GONE);
            s8Clock=contentView.findViewById(R.id.new_digital_S8clock);
            s8Clock.setVisibility(View.GONE);
            newStyleClock = contentView.findViewById(R.id.new_digital_clock);
            newStyleClock.setVisibility(View.GONE);
            // Style 3 reuses the digitalClockView field for a different view, digitalClock_show2.
            digitalClockView= contentView.findViewById(R.id.digitalClock_show2);
            digitalClockView.setVisibility(View.VISIBLE);
            digitalClockView.setTextColor(sharedPreference_obj.getClock_color_value());
            digitalClockView.setTypeface(chronometerStyleSettings_obj.set_fonts_list(context,sharedPreference_obj.getClock_font_number()));
        }
        // Styles 4 to 7 differ only in the four images passed, in this order: dial face, hour
        // hand, minute hand, second hand.
        if (clock_styleNo == 4) {
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);

            pocketClockView_obj = contentView.findViewById(R.id.clock);
            pocketClockView_obj.setClock_drawables(R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_hour, R.drawable.flat_analog_simple_minute, R.drawable.flat_analog_simple_sec);
        }
        if (clock_styleNo == 5) {
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            pocketClockView_obj = contentView.findViewById(R.id.clock);
            pocketClockView_obj.setClock_drawables(R.drawable.flat_face_red, R.drawable.flat_red_hour_hand, R.drawable.flat_red_minute_hand, R.drawable.flat_red_scnd);
        }

        if (clock_styleNo == 6) {
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            pocketClockView_obj = contentView.findViewById(R.id.clock);
            // Style 6 pairs a custom face and hands with the same second hand as style 4.
            pocketClockView_obj.setClock_drawables(R.drawable.custom_clock, R.drawable.custom_hour, R.drawable.custom_minute, R.drawable.flat_analog_simple_sec);

        }

        if (clock_styleNo == 7) {
            contentView.findViewById(R.id.new_digital_clock).setVisibility(View.GONE);
            contentView.findViewById(R.id.DigitalClock01).setVisibility(View.GONE);
            pocketClockView_obj = contentView.findViewById(R.id.clock);
            pocketClockView_obj.setClock_drawables(R.drawable.flat_face, R.drawable.flat_hour_hand, R.drawable.flat_minute_hand, R.drawable.sec_needle);
            // Logs the stored image path for style 7; the analog view itself is only given
            // drawables here.
            Log.i("iaminf", " path === "+sharedPreference_obj.getImage_Path());
        }

    }

    /**
     * Returns null until a call with style 0, 2 or 3.
     */
    public SoftChrononote9 getNewStyleClock() {
        return newStyleClock;
    }
    /**
     * Returns null until a call with style 0 to 3.
     */
    public SoftChronoNote8 getS8Clock() {
        return s8Clock;
    }
}
