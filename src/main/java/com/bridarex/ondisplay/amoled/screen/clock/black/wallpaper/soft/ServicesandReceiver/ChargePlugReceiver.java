/*
 * Reacts to charger connect and disconnect broadcasts. It records the charging state in
 * CustomizeSharedPreference and, depending on the stored charge option, closes the clock activity
 * if the screen status flag is set. Connecting acts only for option 3 and disconnecting only for
 * option 2; any other option just updates the flag.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_Act_To_LounchClock;

public class ChargePlugReceiver extends BroadcastReceiver {
    CustomizeSharedPreference sharedPreference_obj;

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        sharedPreference_obj = new CustomizeSharedPreference(context);
        try {
            // A null action, or any other thrown exception, falls to the empty catch below, and
            // the broadcast is ignored.
            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                sharedPreference_obj.setCharge_noti_status(true);

                Log.i("iamnc", "cahrger connectes");

                if (sharedPreference_obj.getCharge_Options() == 3) {

                    if (sharedPreference_obj.getScreen_status()) {
                        // This is skipped when no activity instance is registered.
                        if (Soft_Act_To_LounchClock.getShowWatchesActivity_obj() != null) {
                            Soft_Act_To_LounchClock.getShowWatchesActivity_obj().finish_layout();
                        }

                    }
                }
            } else if (action.equals(Intent.ACTION_POWER_DISCONNECTED)) {
                // The flag is cleared before the option check, so it follows the plug state
                // whatever option is chosen.
                sharedPreference_obj.setCharge_noti_status(false);
                if (sharedPreference_obj.getCharge_Options() == 2) {

                    if (sharedPreference_obj.getScreen_status()) {

                        if (Soft_Act_To_LounchClock.getShowWatchesActivity_obj() != null) {
                            Soft_Act_To_LounchClock.getShowWatchesActivity_obj().finish_layout();
                        }
                    }
                }

                Log.i("iamnc", "cahrger Diss connectes");
            }
        } catch (Exception e) {

        }

    }
}
