/*
 * Shows the side clock without any controls. It inflates a two-panel layout, styles both clocks
 * with the stored colour and font, fills in the date and battery level, and shows only the panel
 * matching the stored position. Views are looked up in onCreateView and styled in
 * onActivityCreated, which runs later, so the fields are set by then. Touches on the root view go
 * to a gesture detector built on OnScreenDetectGesture.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.SideClock;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.SettingStylesChronometer;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.Soft_ChronoView;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc.OnScreenDetectGesture;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Frag_Soft_Side_Bar extends Fragment {
    CustomizeSharedPreference sharedPreference_obj;

    /**
     * Built once for each inflated view. The gesture handling itself lives in
     * OnScreenDetectGesture.
     */
    GestureDetector mGestureDetector;
    TextView tvDateleft, tvBatteryLeft, tvDateRight, tvBatteryRight;

    LinearLayout llLeft, llRight, llPos;

    Soft_ChronoView dgcLeft, dgcRight;

    SettingStylesChronometer chronometerStyleSettings_obj;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.edgeclock_content_soft, container, false);

        llLeft = view.findViewById(R.id.ll_left);
        llRight = view.findViewById(R.id.ll_right);

        dgcLeft = view.findViewById(R.id.DigitalClockl);
        dgcRight = view.findViewById(R.id.DigitalClockr);

        tvDateleft = view.findViewById(R.id.tv_datel);
        tvDateRight = view.findViewById(R.id.tv_dater);
        tvBatteryLeft = view.findViewById(R.id.txt_batteryl);
        tvBatteryRight = view.findViewById(R.id.txt_battery);


        OnScreenDetectGesture detectGesture = new OnScreenDetectGesture(getActivity());
        mGestureDetector = new GestureDetector(getActivity(), detectGesture);


        // Returning true claims the touch, so the later move and up events of the same gesture
        // reach this listener and the detector. The detector's own return value is ignored.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Preferences are read here, after the views have been found in onCreateView.
        sharedPreference_obj = new CustomizeSharedPreference(getActivity());
        chronometerStyleSettings_obj = new SettingStylesChronometer();

        dgcRight.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTextColor(sharedPreference_obj.getClock_color_value());

        dgcLeft.setTypeface(chronometerStyleSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));
        dgcRight.setTypeface(chronometerStyleSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));

        // The receiver is registered on the host activity. Because the broadcast is sticky, the
        // labels fill in at once, and onDestroy unregisters through the same activity.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        getActivity().registerReceiver(mBatInfoReceiver, intentFilter);

        set_date();

        // Uses the same rule as the settings screen: 0 shows the left panel and any other value
        // the right. The position is only read here, never changed.
        if (sharedPreference_obj.getSideClock_Pos() == 0) {
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
        } else {
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same comma-separated day, short month and year format, set once and not refreshed
     * while the fragment is shown.
     */
    public void set_date() {
        final Calendar c = Calendar.getInstance();
        Date myDate = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM,yyyy");
        String formattedDate = sdf.format(myDate);
        tvDateleft.setText(formattedDate);
        tvDateRight.setText(formattedDate);
    }


    /**
     * Writes the raw "level" extra plus "%" to both labels, with 0 when the extra is missing.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {

            int level = intent.getIntExtra("level", 0);
            tvBatteryLeft.setText(String.valueOf(level) + "%");
            tvBatteryRight.setText(String.valueOf(level) + "%");
        }
    };

    /**
     * Passes no arguments bundle, since the fragment takes all its state from preferences.
     */
    public static Frag_Soft_Side_Bar newInstance() {
        return new Frag_Soft_Side_Bar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the registration on the same activity in onActivityCreated, or the
        // receiver would stay registered after the fragment is gone.
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }
}
