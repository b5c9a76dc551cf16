/*
 * Reports whether the device has a secure lock set up, choosing the check by API level. From API
 * 23 it uses KeyguardManager.isDeviceSecure; below that, it accepts either the
 * lock_pattern_autolock setting or isKeyguardSecure.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class Soft_ScreenLockDetector {

    public static boolean doesDeviceHaveSecuritySetup(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isDeviceLocked(context);
        } else {
            return isPatternSet(context) || isPassOrPinSet(context);
        }
    }

    private static boolean isPatternSet(Context context) {
        ContentResolver cr = context.getContentResolver();
        try {
            // getInt throws SettingNotFoundException when the key is absent, which counts as no
            // pattern; only the value 1 counts as set.
            int lockPatternAutolock = Settings.Secure.getInt(cr, "lock_pattern_autolock");
            return lockPatternAutolock == 1;
        } catch (Settings.SettingNotFoundException e) {
            Log.i("iaminl", e.getMessage());
            return false;
        }
    }

    public static boolean isPassOrPinSet(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // This is true when the keyguard needs a PIN, pattern or password, or when a SIM card is
        // locked.
        return keyguardManager.isKeyguardSecure();
    }

    @TargetApi(Build.VERSION_CODES.M)  // Only called from API 23+
    private static boolean isDeviceLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isDeviceSecure();
    }
}
