/*
 * Robolectric tests of Soft_SplashActivity as the home screen. The first test clicks each child of
 * the inflated layout root except the first one. For each click it takes the activity intent that
 * click started, builds that activity from it, and checks that the activity has a banner container
 * and stays open. The second test clicks the btn_clock_service control three times, checking the
 * stored clock flag, the toggle drawable and whether ToShowWatchOnOreo is started or stopped. It
 * then checks that a fresh home start launches the service while the flag is on.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_SplashActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.ToShowWatchOnOreo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeOpensEveryScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Soft_SplashActivity.class).setup().get();
        // The content frame's first child is the root view of the home layout; its direct children
        // are what the loop clicks.
        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        int opened = 0;
        // Child 0 is never clicked, so with seven children the loop runs for indexes 1 to 6 and
        // opened ends at 6.
        for (int i = 1; i < root.getChildCount(); i++) {
            root.getChildAt(i).performClick();
            // Each call takes one intent off the queue; if a click starts no activity this is null
            // and the next line throws, failing the test.
            Intent started = shadowOf(app).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            // Building with the started intent hands its extras to the opened screen.
            Activity screen = Robolectric.buildActivity(type, started).setup().get();
            assertNotNull(screen.findViewById(R.id.banner_container));
            assertFalse(screen.isFinishing());
            opened++;
        }
        assertEquals(6, opened);
    }

    @Test
    public void controlStoresAndStartsOrStopsTheClockService() {
        CustomizeSharedPreference prefs = new CustomizeSharedPreference(app);
        Activity home = Robolectric.buildActivity(Soft_SplashActivity.class).setup().get();
        View control = home.findViewById(R.id.btn_clock_service);
        assertEquals(R.drawable.toggle_off, shadowOf(control.getBackground()).getCreatedFromResId());

        // The first click turns the flag on, swaps to the on drawable and starts the service; the
        // second turns it off and stops it.
        control.performClick();
        assertTrue(prefs.getClock_mainservice());
        assertEquals(R.drawable.toggle_on, shadowOf(control.getBackground()).getCreatedFromResId());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ToShowWatchOnOreo.class.getName(), service.getComponent().getClassName());

        control.performClick();
        assertFalse(prefs.getClock_mainservice());
        assertEquals(ToShowWatchOnOreo.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // The third click turns the flag back on. Clearing the started services then means the
        // next check sees only the service started by the freshly built home activity.
        control.performClick();
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(Soft_SplashActivity.class).setup();
        assertEquals(ToShowWatchOnOreo.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
