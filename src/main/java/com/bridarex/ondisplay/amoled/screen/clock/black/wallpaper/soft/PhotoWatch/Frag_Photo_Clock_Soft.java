/*
 * Shows the saved photo clock: the image stored in preferences, the date, the clock typeface and a
 * live battery percentage. It reuses the same layout as the picture chooser. onCreateView finds
 * the views and sends every touch on the root view to a GestureDetector backed by
 * OnScreenDetectGesture. onActivityCreated then creates the preferences object, registers the
 * battery receiver and fills the views. onDestroy unregisters the receiver from the same activity.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class Frag_Photo_Clock_Soft extends Fragment {
    ImageView ivCustom;
    TextView tvDate;
    TextView tvBattery;
     CustomizeSharedPreference sharedPreference_obj;
     Soft_ChronoView digitalWatch;
     SettingStylesChronometer chronometerStyleSettings_obj;
     GestureDetector mGestureDetector;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.image_select_activity,container,false);
        ivCustom = view.findViewById( R.id.iv_custom );
        tvDate = view.findViewById( R.id.tv_date );
        tvBattery = view.findViewById(R.id.txt_battery);
        digitalWatch = view.findViewById( R.id.digitalClock_show2 );

        OnScreenDetectGesture gestureDetector_obj = new OnScreenDetectGesture(getActivity());
        mGestureDetector = new GestureDetector(getActivity(), gestureDetector_obj);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                // Returning true consumes each event, so the detector receives the full touch
                // sequence, including later moves and the lift.
                return true;
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sharedPreference_obj = new CustomizeSharedPreference(getActivity());
        chronometerStyleSettings_obj = new SettingStylesChronometer();

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once. This is safe because tvBattery was already set in onCreateView.
        getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        set_date();
        // The "no" check used by the chooser is missing here; a path that cannot be decoded gives
        // null, and the image view is cleared.
        ivCustom.setImageBitmap( BitmapFactory.decodeFile(sharedPreference_obj.getImage_Path()));
        digitalWatch.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "montse_regular.ttf"));

    }

    public void set_date() {
        String formattedDate;
        Date c = Calendar.getInstance().getTime();
        // Gives the day, the short month name and the four-digit year, separated by commas.
        SimpleDateFormat df = new SimpleDateFormat("dd,MMM,yyyy");
        formattedDate = df.format( c );
        tvDate.setText( formattedDate );
    }

    public static Frag_Photo_Clock_Soft newInstance(){
        Frag_Photo_Clock_Soft fragment = new Frag_Photo_Clock_Soft();
        return fragment;
    }


    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing "level" extra reads as 0; the raw value is shown without dividing by the
            // broadcast's scale.
            int level = intent.getIntExtra("level", 0);
            tvBattery.setText(String.valueOf(level)+"%");
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onActivityCreated on the same activity.
        getActivity().unregisterReceiver(mBatInfoReceiver);
    }
}
