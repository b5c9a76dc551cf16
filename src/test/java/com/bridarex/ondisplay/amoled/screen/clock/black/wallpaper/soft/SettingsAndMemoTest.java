/*
 * Robolectric tests of the settings screen ConfigActivity_Soft and the memo screen
 * MemoTextWritingActivity. Each test sets preferences through CustomizeSharedPreference, builds
 * the screen and clicks its views. It then checks both the stored value and the drawable resource
 * that the view's background was created from. Notification toggles depend on NotiListnerService
 * being reported as running, and the brightness panel depends on the write-settings app op. The
 * charging and memo panels keep a pick only when it is confirmed.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.ConfigActivity_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.MemoText.MemoTextWritingActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.NotiListnerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndMemoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CustomizeSharedPreference prefs = new CustomizeSharedPreference(app);

    private int icon(View view) {
        // Reads which drawable resource the background came from; toggle and checkbox states are
        // compared through this id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Works from either stored value: it checks that the drawable matches the value, clicks once,
     * then checks that both the value and the drawable flipped. Calling it twice returns the
     * setting to where it began.
     */
    private void assertToggle(View toggle, BooleanSupplier stored) {
        boolean before = stored.getAsBoolean();
        assertEquals(before ? R.drawable.toggle_on : R.drawable.toggle_off, icon(toggle));
        toggle.performClick();
        assertEquals(!before, stored.getAsBoolean());
        assertEquals(before ? R.drawable.toggle_off : R.drawable.toggle_on, icon(toggle));
    }

    private void listenerRunning() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotiListnerService.class);
        // The same running-service report the notification tests treat as notification access.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    @Test
    public void settingsTogglesShowAndFlipTheirStoredValues() {
        Activity settings = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        assertToggle(settings.findViewById(R.id.btn_single_tap), prefs::getSingle_tap);
        assertToggle(settings.findViewById(R.id.btn_double_tap), prefs::getDouble_tap);
        assertToggle(settings.findViewById(R.id.btn_filing), prefs::getFling_tap);
        assertToggle(settings.findViewById(R.id.btn_battery), prefs::getBattery_status);
        assertToggle(settings.findViewById(R.id.btn_batterymod), prefs::getBattery_mode);
        assertToggle(settings.findViewById(R.id.btn_locked), prefs::getIsScreenLocked);
    }

    @Test
    public void notificationTogglesNeedTheListener() {
        prefs.setNoti_service(true);
        prefs.setMusic_control(true);
        ActivityController<ConfigActivity_Soft> controller = Robolectric.buildActivity(ConfigActivity_Soft.class).setup();
        Activity settings = controller.get();
        // Both flags were set true before setup, but setup clears them because the listener is not
        // running.
        assertFalse("cleared without the listener", prefs.getNoti_service() || prefs.getMusic_control());
        for (int id : new int[]{R.id.btn_noti, R.id.btn_music_controll}) {
            settings.findViewById(id).performClick();
            // Without access, each notification toggle opens the notification listener settings
            // instead of turning on.
            assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
            assertFalse(prefs.getNoti_service() || prefs.getMusic_control());
        }

        // Access is checked again on resume. While it is still absent the flag stays off; once the
        // listener is reported running, the next resume turns the notification flag on and shows
        // the on drawable.
        controller.pause().resume();
        assertFalse("access still missing", prefs.getNoti_service());
        listenerRunning();
        controller.pause().resume();
        assertTrue(prefs.getNoti_service());
        assertEquals(R.drawable.toggle_on, icon(settings.findViewById(R.id.btn_noti)));

        assertToggle(settings.findViewById(R.id.btn_noti), prefs::getNoti_service);
        assertToggle(settings.findViewById(R.id.btn_music_controll), prefs::getMusic_control);
        // With access in place, the toggles flip their flags without opening settings, so nothing
        // was started after the earlier intents were taken off the queue.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void brightnessPanelSetsSystemBrightnessWithAFloorOfTwenty() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_ERRORED denies WRITE_SETTINGS, so a tap on the brightness row opens the system page
        // for granting it and leaves the panel hidden.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Activity settings = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        View row = settings.findViewById(R.id.rel_bright_cont);
        View panel = settings.findViewById(R.id.rel_brightness);
        row.performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        assertEquals(View.GONE, panel.getVisibility());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        row.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        SeekBar bar = settings.findViewById(R.id.seekBar);
        TextView percent = settings.findViewById(R.id.txtPercentage);
        assertEquals(51, bar.getProgress());
        // The bar holds the raw system brightness on a 0 to 255 scale while the label shows a
        // percent: 51 of 255 is 20 %.
        assertEquals("20 %", percent.getText().toString());

        bar.setProgress(5);
        // setProgress never calls onStopTrackingTouch, so the test calls it the way a released
        // drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // A progress of 5 is written as 20, the floor, while 255 is written unchanged.
        assertEquals(20, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        bar.setProgress(255);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        settings.findViewById(R.id.btn_upd_dok).performClick();
        // OK stores 100 after the bar ended at 255, matching 255 of 255 as a percent, and hides
        // the panel.
        assertEquals(100, prefs.getAmoled_screen_brightness());
        assertEquals(View.GONE, panel.getVisibility());

        row.performClick();
        bar.setProgress(128);
        // Cancel after moving the bar to 128 hides the panel and keeps the stored 100.
        settings.findViewById(R.id.btn_upd_dcancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(100, prefs.getAmoled_screen_brightness());
    }

    @Test
    public void chargingOptionPanelKeepsTheShownOptionAndStoresAPick() {
        prefs.setCharge_Options(2);
        Activity settings = Robolectric.buildActivity(ConfigActivity_Soft.class).setup().get();
        View row = settings.findViewById(R.id.rel_charg_cont);
        View panel = settings.findViewById(R.id.rel_charg_opt);
        row.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel opens with the stored option 2 checked and the other options unchecked.
        assertEquals(R.drawable.cb_on, icon(settings.findViewById(R.id.btn_charge2)));
        assertEquals(R.drawable.cb_off, icon(settings.findViewById(R.id.btn_charge1)));
        settings.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals("OK keeps the option shown", 2, prefs.getCharge_Options());
        assertEquals(View.GONE, panel.getVisibility());

        row.performClick();
        // Tapping the row for option 3 checks its button; OK then stores 3.
        settings.findViewById(R.id.rel_charge3).performClick();
        assertEquals(R.drawable.cb_on, icon(settings.findViewById(R.id.btn_charge3)));
        settings.findViewById(R.id.btn_charg_ok).performClick();
        assertEquals(3, prefs.getCharge_Options());

        row.performClick();
        settings.findViewById(R.id.rel_charge1).performClick();
        // Picking option 1 and then cancelling keeps 3 and hides the panel.
        settings.findViewById(R.id.btn_charg_cancel).performClick();
        assertEquals(3, prefs.getCharge_Options());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void memoScreenStoresTextSizeAndOnOff() {
        prefs.setClock_memo_text("Old");
        Activity memo = Robolectric.buildActivity(MemoTextWritingActivity.class).setup().get();
        TextView shown = memo.findViewById(R.id.txt_memos);
        assertEquals("Old", shown.getText().toString());
        // Toggling twice checks both directions and leaves the memo flag as it was.
        assertToggle(memo.findViewById(R.id.btn_memo), prefs::getMemoenable);
        assertToggle(memo.findViewById(R.id.btn_memo), prefs::getMemoenable);

        // The memo editor panel uses the id rel_charg_opt.
        View editor = memo.findViewById(R.id.rel_charg_opt);
        EditText field = memo.findViewById(R.id.edt_memo);
        memo.findViewById(R.id.rel_Text).performClick();
        assertEquals(View.VISIBLE, editor.getVisibility());
        field.setText("Gym at 7");
        // Cancel discards the typed text: the stored memo stays Old and the editor hides.
        memo.findViewById(R.id.btn_memo_cancel).performClick();
        assertEquals("Old", prefs.getClock_memo_text());
        assertEquals(View.GONE, editor.getVisibility());
        memo.findViewById(R.id.rel_Text).performClick();
        // Apply without retyping stores Gym at 7, so the field keeps its text across cancel and
        // reopening; the shown memo updates as well.
        memo.findViewById(R.id.btn_memo_apply).performClick();
        assertEquals("Gym at 7", prefs.getClock_memo_text());
        assertEquals("Gym at 7", shown.getText().toString());
        memo.findViewById(R.id.rel_Text).performClick();
        field.setText("");
        // An empty memo is accepted and stored as an empty string.
        memo.findViewById(R.id.btn_memo_apply).performClick();
        assertEquals("", prefs.getClock_memo_text());
        assertEquals("", shown.getText().toString());

        memo.findViewById(R.id.rel_size).performClick();
        SeekBar bar = memo.findViewById(R.id.seekBar);
        // The size panel reuses the rel_brightness and seekBar ids; its bar runs from 0 to 100 and
        // opens at 30 when this test has stored no size.
        assertEquals(View.VISIBLE, memo.findViewById(R.id.rel_brightness).getVisibility());
        assertEquals(100, bar.getMax());
        assertEquals(30, bar.getProgress());
        bar.setProgress(55);
        // The label follows the progress before OK is pressed; OK then stores 55 and hides the
        // panel.
        assertEquals("55 %", ((TextView) memo.findViewById(R.id.txtPercentage)).getText().toString());
        memo.findViewById(R.id.btn_upd_dok).performClick();
        assertEquals(55, prefs.getClock_memo_size());
        assertEquals(View.GONE, memo.findViewById(R.id.rel_brightness).getVisibility());
    }

    @Test
    public void memoScreenStaysWholeWithoutAdsAndBackCloses() {
        Activity memo = Robolectric.buildActivity(MemoTextWritingActivity.class).setup().get();
        // No native ad is loaded in the test, so the ad area stays hidden and its container empty
        // while the apply row stays visible.
        assertEquals("no native ad loaded", View.GONE, memo.findViewById(R.id.adtop).getVisibility());
        assertEquals(0, ((ViewGroup) memo.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(View.VISIBLE, memo.findViewById(R.id.rel_apply).getVisibility());
        // Back finishes the memo screen without starting another activity.
        memo.onBackPressed();
        assertTrue(memo.isFinishing());
        assertNull(shadowOf(memo).getNextStartedActivity());
    }
}
