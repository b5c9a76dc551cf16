/*
 * Hosts the clock screen as a full-screen activity that turns the display on, shows over the lock
 * screen and hides the system bars. onCreate reuses the fragment already stored under the overlay
 * tag, or else picks one by preference: the side clock first, then the photo clock, otherwise the
 * default clock. That fragment fills the content area under the overlay tag, and a static
 * reference lets other code reach the running instance.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.Frag_Photo_Clock_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.SideClock.Frag_Soft_Side_Bar;

public class Soft_Act_To_LounchClock extends Activity {
    private static final String TAG = "Soft_Act_To_LounchClock";
    public static Soft_Act_To_LounchClock showWatchesActivity_obj;
    CustomizeSharedPreference sharedPreference_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("iamindp", "[onCreate] lock activity");
        super.onCreate(savedInstanceState);
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. Because the lock is
        // not reference counted, the single release right after frees it, and the window flags
        // below keep the screen on after that.
        stayAwakeWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "iamind");
        stayAwakeWakeLock.setReferenceCounted(false);
        stayAwakeWakeLock.acquire();

        stayAwakeWakeLock.release();

        sharedPreference_obj = new CustomizeSharedPreference(this);
        showWatchesActivity_obj = this;
        // Together these let the window show over and dismiss the keyguard, turn the screen on and
        // keep it on, and run full screen.
        final int flag = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        getWindow().addFlags(flag);

        // After a configuration change the fragment manager may already hold the overlay fragment,
        // which is then reused instead of being created again.
        Fragment fragment = getFragmentManager().findFragmentByTag(FragmentType.OVERLAY.getTag());
        if (fragment == null) {
            if (sharedPreference_obj.getSideClock()) {
                fragment = Frag_Soft_Side_Bar.newInstance();
            } else if (sharedPreference_obj.getPictureClock()) {
                fragment = Frag_Photo_Clock_Soft.newInstance();
            } else {
                fragment = Frag_To_Launch_Clock.newInstance();
            }
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(android.R.id.content, fragment, FragmentType.OVERLAY.getTag());
        fragmentTransaction.commit();

        hideSystemUi();
    }

    @SuppressLint("NewApi")
    public void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Volume down closes the screen. Returning true for every key consumes all of them, so keys
     * such as back do nothing here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.i("iamind", " Volume Down");
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points at this instance, so a newer
        // instance that was created first keeps its reference.
        if (showWatchesActivity_obj == this) {
            showWatchesActivity_obj = null;
        }
        super.onDestroy();
    }

    /**
     * Closes like volume down but also marks the screen status off in preferences.
     */
    public void finish_layout() {
        sharedPreference_obj.setScreen_status(false);
        finish();
    }


    public static Soft_Act_To_LounchClock getShowWatchesActivity_obj() {
        return showWatchesActivity_obj;
    }

    /**
     * A single tag used to find and replace the hosted fragment.
     */
    private enum FragmentType {
        OVERLAY("overlay");
        private String tag;

        FragmentType(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    PowerManager.WakeLock stayAwakeWakeLock;
}
