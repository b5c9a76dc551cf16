/*
 * Keeps the always-on clock service in step with one saved flag. At creation it reads the flag,
 * sets the toggle's drawable to match, and starts the service if the flag is on. The toggle
 * handler changes the flag, the drawable and the running service together, so the next launch
 * reads the state the user last chose. Start and stop both build their intent through one helper,
 * so they name the same service class for the running API level. The other handlers each launch
 * one screen; they take a View so a layout's onClick attribute can name them.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.ConfigActivity_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.Soft_ChronoActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.MemoText.MemoTextWritingActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.ChooseActivityPhoto_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.Service_Toshow_Watch;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.ToShowWatchOnOreo;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.SideClock.ActivityClockSideBar_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.WatchPocket.ClockPocket_Act_Soft;

// The app's home: opens each screen and turns the always-on clock service on and off.
public class Soft_SplashActivity extends Activity {
    /**
     * Preference wrapper built in onCreate; every handler below reads or writes the clock-service
     * flag through it, so none of them may run before onCreate.
     */
    CustomizeSharedPreference sharedPreference_obj;
    /**
     * Toggle whose background drawable is the only on/off indicator; the flag and the drawable are
     * always changed together.
     */
    Button btnClockService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_soft);
        sharedPreference_obj = new CustomizeSharedPreference(this);
        btnClockService = findViewById(R.id.btn_clock_service);
        // When the saved flag is on, the service is started again on each creation. Starting a
        // service that is already running only delivers another start command to it.
        if (sharedPreference_obj.getClock_mainservice()) {
            btnClockService.setBackgroundResource(R.drawable.toggle_on);
            start_clock_service();
        } else {
            btnClockService.setBackgroundResource(R.drawable.toggle_off);
        }
    }

    public void ClockServiceOnOff(View view) {
        if (sharedPreference_obj.getClock_mainservice()) {
            // The flag is cleared before the service is stopped, so a recreated activity sees it
            // as off even if stopping fails.
            sharedPreference_obj.setClock_mainservice(false);
            btnClockService.setBackgroundResource(R.drawable.toggle_off);
            // Stopping through the same helper that started the service means the intent names the
            // same class that is running.
            stopService(clock_service_intent());
        } else {
            sharedPreference_obj.setClock_mainservice(true);
            btnClockService.setBackgroundResource(R.drawable.toggle_on);
            start_clock_service();
        }
    }

    // ToShowWatchOnOreo calls startForeground in onCreate from API 26; below it PhoneOnReceiver's Service_Toshow_Watch runs
    private Intent clock_service_intent() {
        return new Intent(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ToShowWatchOnOreo.class : Service_Toshow_Watch.class);
    }

    /**
     * Public and reused by onCreate and the toggle. On API 26 and up, a plain startService call
     * while the app is in the background can throw, so the foreground variant is used there.
     */
    public void start_clock_service() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(clock_service_intent());
        } else {
            startService(clock_service_intent());
        }
    }

    public void OpenSettings(View view) {
        startActivity(new Intent(this, ConfigActivity_Soft.class));
    }

    public void OpenMemo(View view) {
        startActivity(new Intent(this, MemoTextWritingActivity.class));
    }

    public void OpenPhotoClock(View view) {
        startActivity(new Intent(this, ChooseActivityPhoto_Soft.class));
    }

    public void OpenDigitalClock(View view) {
        startActivity(new Intent(this, Soft_ChronoActivity.class));
    }

    public void OpenAnalogClock(View view) {
        startActivity(new Intent(this, ClockPocket_Act_Soft.class));
    }

    public void OpenEdgeClock(View view) {
        startActivity(new Intent(this, ActivityClockSideBar_Soft.class));
    }
}
