/*
 * When a broadcast arrives and the stored clock main service flag is on, starts
 * Service_Toshow_Watch on older API levels.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;

public class PhoneOnReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {

        CustomizeSharedPreference sharedPreference_obj = new CustomizeSharedPreference(context);

        Log.i("iamingf", " onrecive = " + sharedPreference_obj.getClock_mainservice());
        // When the flag is off, the receiver does nothing on any API level.
        if (sharedPreference_obj.getClock_mainservice()) {
            // The service is only started here below API 26
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(new Intent(context, Service_Toshow_Watch.class));
            }
        }

    }

}
