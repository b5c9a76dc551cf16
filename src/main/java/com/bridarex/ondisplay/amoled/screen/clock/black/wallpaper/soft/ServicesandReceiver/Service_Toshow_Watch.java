package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_Act_To_LounchClock;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc.Soft_ScreenLockDetector;

public class Service_Toshow_Watch extends Service {
    boolean screen_on = false;
    private static final String TAG = Service_Toshow_Watch.class.getSimpleName();

    private static final String ACTION_DEBUG = "daichan4649.lockoverlay.action.DEBUG";
    CustomizeSharedPreference sharedPreference_obj;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sharedPreference_obj = new CustomizeSharedPreference(Service_Toshow_Watch.this);

        BAckTask task = new BAckTask();
        task.execute();

        return super.onStartCommand(intent, flags, startId);
    }


    private class BAckTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }

        @Override
        protected Void doInBackground(Void... voids) {
            Log.i("iamind", "[onReceive]Do in back");

            registerOverlayReceiver();
            return null;
        }
    }


    @Override
    public void onDestroy() {
        unregisterOverlayReceiver();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void registerOverlayReceiver() {
        unregisterOverlayReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(ACTION_DEBUG);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(overlayReceiver, intentFilter);
    }

    private void unregisterOverlayReceiver() {
        try {
            if (overlayReceiver != null) {
                unregisterReceiver(overlayReceiver);
            }
        } catch (Exception e) {
        }
    }

    // Launches the clock screen after a short delay.
    private void showOverlayActivity(final Context context) {


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sharedPreference_obj.setScreen_status(true);
                Intent intent = new Intent(context, Soft_Act_To_LounchClock.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(intent);
            }
        }, 2000);


    }

    private BroadcastReceiver overlayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            Log.d(TAG, "[onReceive]" + action);

            Handler handler = new Handler();

            if (action.equals(Intent.ACTION_SCREEN_OFF) && getBatteryLevel() > 30 &&
                    (!sharedPreference_obj.getIscalling())) {
                Log.d("iamindo", "[onReceive]" + action + "  getIscalling = " + sharedPreference_obj.getIscalling());
                screen_on = false;
                if (Soft_ScreenLockDetector.doesDeviceHaveSecuritySetup(context)
                        && sharedPreference_obj.getIsScreenLocked()) {

                    KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                   final boolean locked = km.inKeyguardRestrictedInputMode();
                    Log.i("iaminl", " locked or not = " + locked);
                    long lock_time = 500;
                    try {
                        lock_time = Settings.Secure.getInt(context.getContentResolver(), "lock_screen_lock_after_timeout", 0);
                        Log.i("iaminl", "lock time = " + lock_time);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (locked) {
                        Log.i("iaminl", "locked if");
                        if (!screen_on) {
                            show_amoled(context);
                        }

                    }else {
                        Log.i("iaminl", "locked else");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("iaminl", "handler run");
                                if (!screen_on) {
                                    show_amoled(context);
                                }
                            }
                        }, lock_time);
                    }
                } else {
                    if (!screen_on) {
                        show_amoled(context);
                    }
                }


            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.i("iamind", "[onReceive]else   battery level = " + getBatteryLevel());
                screen_on = true;
            }
        }
    };

    public float getBatteryLevel() {
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        if (level == -1 || scale == -1) {
            return 50.0f;
        }

        if (sharedPreference_obj.getBattery_mode()) {
            return ((float) level / (float) scale) * 100.0f;
        } else {
            return 50.0f;
        }

    }

    public void show_amoled(Context context) {
        Log.i("iamind", "[onReceive]Action OFF  battery Level = " + getBatteryLevel());
        if (sharedPreference_obj.getCharge_Options() == 1) {
            Log.i("iamind", "[onReceive]sharedPreference_obj.getCharge_Options()==1");
            showOverlayActivity(context);
        } else if (sharedPreference_obj.getCharge_Options() == 2) {
            if (sharedPreference_obj.getCharge_noti_status()) {
                Log.i("iamind", "[onReceive]sharedPreference_obj.getCharge_Options()==2");
                showOverlayActivity(context);
            }
        } else {
            if (!sharedPreference_obj.getCharge_noti_status()) {
                Log.i("iamind", "[onReceive]sharedPreference_obj.getCharge_Options()==3");
                showOverlayActivity(context);
            }
        }
    }
}
