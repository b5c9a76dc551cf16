/*
 * Drives the always-on clock end to end under Robolectric: the home toggle starts the clock
 * service, and broadcasts stand in for screen, battery, charger and phone events. The tests then
 * move the main looper's clock forward and check whether the clock activity was started. All
 * helpers share the application and one preference wrapper, and each of them drains the main
 * looper before returning, so receivers have run before anything is asserted. The later tests open
 * the clock activity directly through openClock and check its overlay fragment, its views, and
 * what closes it.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Frag_To_Launch_Clock;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_Act_To_LounchClock;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_SplashActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.Frag_Photo_Clock_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc.OnScreenDetectGesture;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.Service_Toshow_Watch;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.ToShowWatchOnOreo;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.SideClock.Frag_Soft_Side_Bar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AlwaysOnClockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CustomizeSharedPreference prefs = new CustomizeSharedPreference(app);

    @Before
    public void setUp() {
        // Makes AsyncTask background work run inline on the calling thread, so its results are in
        // place when the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test starts at 80% on battery. The style test later expects to read that value
        // back as "80%".
        battery(80, false);
    }

    /**
     * With EXTRA_SCALE 100 the level is a percentage; for example, level 29 over scale 100 is 29%.
     * The battery intent is sticky, so receivers registered later still read the latest value.
     */
    private void battery(int level, boolean charging) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(intent);
        // setPackage limits the power broadcast to this app's receivers.
        app.sendBroadcast(new Intent(charging ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED)
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the home toggle, which turns the saved flag on. The class check passes only when the
     * test SDK is 26 or higher. Robolectric only records a started service, so the service is
     * built from the recorded intent and then given onCreate and one start command (flags 0,
     * startId 1).
     */
    private ServiceController<? extends Service> startFromHome() {
        Robolectric.buildActivity(Soft_SplashActivity.class).setup().get().findViewById(R.id.btn_clock_service).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ToShowWatchOnOreo.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ToShowWatchOnOreo.class, started).create().startCommand(0, 1);
    }

    private void screen(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screen off, then the wait; true when the clock screen was opened. */
    private boolean clockOpensAfter(long waitMillis) {
        // Clearing the recorded starts first means that an activity started earlier is not counted
        // as a response to this screen-off.
        shadowOf(app).clearNextStartedActivities();
        screen(Intent.ACTION_SCREEN_OFF);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
        Intent opened = shadowOf(app).getNextStartedActivity();
        return opened != null && opened.getComponent().getClassName().equals(Soft_Act_To_LounchClock.class.getName());
    }

    @Test
    public void serviceOpensClockTwoSecondsAfterScreenOffUntilTurnedOff() {
        ServiceController<? extends Service> service = startFromHome();
        assertNotNull("JobIntentService's engine binds to it", service.get().onBind(new Intent()));
        // The wait is 1900 ms and then another 100 ms, so the clock opens between 1.9 and 2.0
        // seconds after screen-off.
        assertFalse(clockOpensAfter(1900));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Soft_Act_To_LounchClock.class.getName(), opened.getComponent().getClassName());
        assertTrue(prefs.getScreen_status());

        // A new home activity reads the flag as on, so this tap turns the flag off and stops the
        // Oreo service class.
        Robolectric.buildActivity(Soft_SplashActivity.class).setup().get().findViewById(R.id.btn_clock_service).performClick();
        assertEquals(ToShowWatchOnOreo.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // stopService is only recorded, so destroy runs the service's own teardown. After that,
        // screen-off opens nothing within three seconds.
        service.destroy();
        assertFalse(clockOpensAfter(3000));
    }

    @Test
    public void serviceBelowOreoOpensClockTheSameWay() {
        // The older service is built directly. The home toggle picks its class from the SDK level,
        // so it would start the Oreo class here.
        ServiceController<Service_Toshow_Watch> service = Robolectric.buildService(Service_Toshow_Watch.class).create().startCommand(0, 1);
        assertTrue(clockOpensAfter(2000));
        service.destroy();
        assertFalse(clockOpensAfter(3000));
    }

    @Test
    public void chargingOptionDecidesWhenTheClockOpens() {
        startFromHome();
        // Reading the table: option 1 opens the clock both on battery and while charging, option 2
        // only while charging, and option 3 only on battery.
        boolean[][] expected = {{true, true}, {false, true}, {true, false}}; // option 1..3: {on battery, charging}
        for (int option = 1; option <= 3; option++) {
            prefs.setCharge_Options(option);
            // The charger state is set again before each check, so every assertion sees a known
            // plugged state.
            battery(80, false);
            assertEquals("option " + option + " on battery", expected[option - 1][0], clockOpensAfter(2000));
            battery(80, true);
            assertEquals("option " + option + " charging", expected[option - 1][1], clockOpensAfter(2000));
        }
    }

    @Test
    public void batteryModeKeepsTheClockOffBelowThirtyPercent() {
        startFromHome();
        battery(29, false);
        // Battery mode is off at first, so 29% still opens the clock. Once it is on, 29% keeps the
        // clock closed and 31% opens it again, which puts the cutoff between those two values.
        assertTrue(clockOpensAfter(2000));
        prefs.setBattery_mode(true);
        assertFalse(clockOpensAfter(2000));
        battery(31, false);
        assertTrue(clockOpensAfter(2000));
    }

    @Test
    public void onlyWhenLockedWaitsTheLockTimeoutOnAnUnlockedSecureDevice() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(true);
        // Uses a secure device with a 5000 ms lock-after timeout in secure settings.
        Settings.Secure.putInt(app.getContentResolver(), "lock_screen_lock_after_timeout", 5000);
        startFromHome();

        // The usual two seconds plus the 5000 ms timeout gives 7000 ms. Nothing has opened at 6900
        // ms, and the clock is there after the next 100 ms.
        assertFalse(clockOpensAfter(6900));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Soft_Act_To_LounchClock.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // When the screen comes back on before the lock timeout, the pending open is dropped, and
        // eight seconds pass with no clock.
        screen(Intent.ACTION_SCREEN_OFF);
        screen(Intent.ACTION_SCREEN_ON);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertNull("turned on before the lock", shadowOf(app).getNextStartedActivity());

        // Restricted input mode makes the keyguard report the device as locked, so the plain
        // two-second path applies.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        assertTrue(clockOpensAfter(2000));

        shadowOf(keyguard).setinRestrictedInputMode(false);
        prefs.setIsScreenLocked(false);
        assertTrue(clockOpensAfter(2000));
    }

    /**
     * Sent to this app's package. Without READ_PHONE_STATE, the ringing broadcast leaves the
     * calling flag unchanged.
     */
    private void phone(String state) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsKeepTheClockOff() {
        startFromHome();
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse("no permission, no change", prefs.getIscalling());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(prefs.getIscalling());
        assertFalse(clockOpensAfter(2000));
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue(prefs.getIscalling());
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(prefs.getIscalling());
        assertTrue(clockOpensAfter(2000));

        // An OFFHOOK with no RINGING before it, as in an outgoing call, also sets the calling
        // flag.
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertTrue("outgoing call", prefs.getIscalling());
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertFalse(prefs.getIscalling());
    }

    /**
     * Sets the screen-status flag as the service does before it opens the clock, then runs the
     * full setup (create through resume).
     */
    private ActivityController<Soft_Act_To_LounchClock> openClock() {
        prefs.setScreen_status(true);
        return Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup();
    }

    @Test
    public void chargerClosesTheClockAsTheOptionSays() {
        // Each row is {option, plugged afterwards, closes}. The battery state is first set to the
        // opposite, so each row tests a transition: option 3 closes on plugging in, option 2
        // closes on unplugging, and option 1 closes on neither.
        int[][] cases = {{3, 1, 1}, {3, 0, 0}, {2, 0, 1}, {2, 1, 0}, {1, 1, 0}, {1, 0, 0}}; // option, plugged, closes
        for (int[] c : cases) {
            prefs.setCharge_Options(c[0]);
            battery(80, c[1] == 0);
            Activity clock = openClock().get();
            battery(80, c[1] == 1);
            assertEquals(c[1] == 1, prefs.getCharge_noti_status());
            assertEquals("option " + c[0] + " plugged " + c[1], c[2] == 1, clock.isFinishing());
            // The screen-status flag is cleared exactly when the clock closes.
            assertEquals(c[2] == 0, prefs.getScreen_status());
        }
    }

    private Fragment overlay(Activity clock) {
        return clock.getFragmentManager().findFragmentByTag("overlay");
    }

    @Test
    public void clockScreenShowsTheAppliedClock() {
        // The digital fragment is the default. The picture flag switches to the photo fragment,
        // and the side flag wins even while the picture flag is still on.
        assertTrue(overlay(openClock().get()) instanceof Frag_To_Launch_Clock);
        prefs.setPictureClock(true);
        assertTrue(overlay(openClock().get()) instanceof Frag_Photo_Clock_Soft);
        prefs.setSideClock(true);
        assertTrue(overlay(openClock().get()) instanceof Frag_Soft_Side_Bar);
    }

    @Test
    public void clockScreenShowsOnlyTheChosenStyleWithDateBatteryAndMemo() {
        // Index 4 is the analog view. Because of Math.min(style, 4), styles 0 to 3 each show their
        // own view and styles 4 to 7 all show index 4; for example, style 6 gives index 4.
        int[] views = {R.id.new_digital_clock, R.id.new_digital_S8clock, R.id.DigitalClock01, R.id.digitalClock_show2, R.id.clock};
        prefs.setClock_memo_text("Buy milk");
        prefs.setClock_memo_size(90);
        for (int style = 0; style <= 7; style++) {
            prefs.setClock_selected_number(style);
            ActivityController<Soft_Act_To_LounchClock> controller = openClock();
            View screen = overlay(controller.get()).getView();
            for (int i = 0; i < views.length; i++) {
                assertEquals("style " + style + " view " + i, i == Math.min(style, 4),
                        screen.findViewById(views[i]).getVisibility() == View.VISIBLE);
            }
            // Style 0 hides both the battery group and the date. Every other style shows a date
            // whose text contains a comma.
            assertEquals(style != 0, screen.findViewById(R.id.rel_batteryo).getVisibility() == View.VISIBLE);
            TextView date = screen.findViewById(R.id.tv_date);
            assertEquals(style != 0, date.getVisibility() == View.VISIBLE && date.getText().toString().contains(","));
            assertEquals("80%", ((TextView) screen.findViewById(R.id.txt_battery)).getText().toString());
            assertEquals("style " + style, "80%", ((TextView) screen.findViewById(R.id.txt_batterys7)).getText().toString());
            TextView memo = screen.findViewById(R.id.txt_memo);
            assertEquals("Buy milk", memo.getText().toString());
            // A saved size of 90 is shown as 70 sp, while 40 below stays 40 sp.
            assertEquals(70f, memo.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
            // Each style's activity is torn down, so the next style starts from a fresh screen.
            controller.pause().stop().destroy();
        }
        prefs.setClock_memo_size(40);
        prefs.setBattery_status(false);
        View screen = overlay(openClock().get()).getView();
        TextView memo = screen.findViewById(R.id.txt_memo);
        assertEquals(40f, memo.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(View.GONE, screen.findViewById(R.id.rel_batteryo).getVisibility());
        prefs.setMemoenable(false);
        assertEquals("", ((TextView) overlay(openClock().get()).getView().findViewById(R.id.txt_memo)).getText().toString());
    }

    private void touch(View view, int action, float y, long downTime, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, 100, y, 0));
    }

    @Test
    public void tapVolumeDownAndLowBatteryCloseTheClock() {
        Activity clock = openClock().get();
        View screen = overlay(clock).getView();
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart make a tap. The 500 ms wait lets any delayed tap handling
        // run before the finish check.
        touch(screen, MotionEvent.ACTION_DOWN, 100, now, now);
        touch(screen, MotionEvent.ACTION_UP, 100, now, now + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(clock.isFinishing());
        assertFalse(prefs.getScreen_status());

        clock = openClock().get();
        clock.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(clock.isFinishing());

        clock = openClock().get();
        // Dropping to 20% while the clock is open does nothing with battery mode off. With it on,
        // a clock opened at 20% finishes during its own setup.
        battery(20, false);
        assertFalse("battery mode off", clock.isFinishing());
        prefs.setBattery_mode(true);
        clock = openClock().get();
        assertTrue(clock.isFinishing());
    }

    @Test
    public void gesturesCloseTheClockOnlyWhenTheirSettingIsOn() {
        Activity clock = openClock().get();
        // The gesture callbacks are called directly with null events, so this also shows that the
        // handlers do not touch their event arguments.
        OnScreenDetectGesture gestures = new OnScreenDetectGesture(clock);
        prefs.setSingle_tap(false);
        prefs.setDouble_tap(false);
        gestures.onSingleTapConfirmed(null);
        gestures.onDoubleTap(null);
        gestures.onFling(null, null, 0, 0);
        assertFalse("fling is off by default", clock.isFinishing());

        prefs.setDouble_tap(true);
        gestures.onDoubleTap(null);
        assertTrue(clock.isFinishing());

        clock = openClock().get();
        prefs.setFling_tap(true);
        gestures.onFling(null, null, 0, 0);
        assertTrue(clock.isFinishing());
    }
}
