/*
 * Compound digital clock view with hour, minute, date and battery-percentage labels, built from
 * its own inflated layout. Styling and the battery text are set once through set_newdigital_clock.
 * The date comes from new_digital_date, and the time is updated only when the caller invokes
 * new_digital_refresh.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SoftChrononote9 extends RelativeLayout {

private Context context;
    Time mCalendar;
    public SoftChrononote9(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context=context;
        createView(context);

        mCalendar = new Time();
    }


    private void createView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added as a child, which lets findViewById on this view
        // find its labels.
        View contentView = inflater.inflate(R.layout.not7_clock_content, null);
        addView(contentView);
    }
    /**
     * The battery level gets a percent sign added, so 85 shows as "85%". The color is applied only
     * to the minutes; the hour, date and battery text keep their layout colors.
     */
    public void set_newdigital_clock(Typeface tf, int battery_level, int color) {
        ((TextView) findViewById(R.id.digital_hour)).setTypeface(tf);
        ((TextView) findViewById(R.id.txt_digital_date)).setTypeface(tf);
        ((TextView) findViewById(R.id.txt_digital_min)).setTypeface(tf);

        ((TextView) findViewById(R.id.txt_batterys7)).setText(battery_level+"%");
        ((TextView) findViewById(R.id.txt_batterys7)).setTypeface(tf);
        ((TextView) findViewById(R.id.txt_digital_min)).setTextColor(color);


    }

    /**
     * No AM/PM label here: at 14:07 a 24-hour device shows "14" and "07", and a 12-hour device
     * shows "2" and "07".
     */
    public void new_digital_refresh() {
        //Hour
        String hourFormat;
        if (DateFormat.is24HourFormat(context)) {
            hourFormat="HH";
            SimpleDateFormat sdf2 = new SimpleDateFormat(hourFormat, Locale.getDefault());
            String hour = sdf2.format(new Date());
            ((TextView) findViewById(R.id.digital_hour)).setText(hour);
        } else {
            // "h" does not pad, so 09:05 in 12-hour mode shows the hour as "9".
            hourFormat ="h";
            SimpleDateFormat sdf2 = new SimpleDateFormat(hourFormat, Locale.getDefault());
            String hour = sdf2.format(new Date());
            ((TextView) findViewById(R.id.digital_hour)).setText(hour);


        }
        //Min
        String minuteFormat;
        if (DateFormat.is24HourFormat(context))
            minuteFormat = "mm";
        else
            minuteFormat = "mm";

        //set min format

        ((TextView) findViewById(R.id.txt_digital_min)).setText(new SimpleDateFormat(minuteFormat, Locale.getDefault()).format(new Date()));
    }

    /**
     * Shows the given text exactly as passed; the caller chooses the format.
     */
    public void new_digital_date(String string) {
        ((TextView) findViewById(R.id.txt_digital_date)).setText(string);
    }
}
