/*
 * Robolectric tests of the first-run path. The activity behind the manifest launcher intent shows
 * a bundled privacy policy and moves on only once its checkbox is ticked.
 * ToActivtatePermission_Soft requests READ_PHONE_STATE and opens Soft_SplashActivity only once it
 * is granted, and a later launch skips the policy. Started activities are read from the shadow
 * application's queue in the order they were started, so each getNextStartedActivity call consumes
 * one entry and the order of checks matters.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.CheckBox;


import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_SplashActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.MemoText.ToActivtatePermission_Soft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The README's start: the manifest's launcher, the privacy policy, the permission screen and the home.
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        // Resolves whatever activity the manifest marks as launcher instead of naming a class, so
        // the test follows the manifest; a package without a launcher gives null here and the next
        // line throws.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    @Test
    public void launcherShowsPolicyThenPermissionThenHome() throws Exception {
        Activity privacy = launch();
        WebView policy = privacy.findViewById(R.id.wv_privacy);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policy).getLastLoadedUrl());
        assertTrue(new String(app.getAssets().open("privacy_policy.html").readAllBytes()).contains("Privacy Policy"));

        privacy.findViewById(R.id.btn_start).performClick();
        // With the checkbox not ticked, a tap starts nothing and the screen stays open.
        assertNull("not agreed", shadowOf(app).getNextStartedActivity());
        assertFalse(privacy.isFinishing());
        ((CheckBox) privacy.findViewById(R.id.checkbox)).setChecked(true);
        privacy.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ToActivtatePermission_Soft.class.getName(), next.getComponent().getClassName());
        assertTrue(privacy.isFinishing());

        // Granting the permission before the permission screen is built makes it go straight to
        // home during setup and finish, with no tap.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity permission = Robolectric.buildActivity(ToActivtatePermission_Soft.class, next).setup().get();
        assertEquals(Soft_SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());

        // After agreeing once, a new launch finishes at once and starts the permission screen
        // instead of showing the policy again. The home intent was already taken off the queue
        // above, so the next entry is the one this launch started.
        Activity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(ToActivtatePermission_Soft.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionScreenAsksForPhoneStateAndOpensHomeOnlyWhenGranted() {
        ToActivtatePermission_Soft permission = Robolectric.buildActivity(ToActivtatePermission_Soft.class).setup().get();
        permission.findViewById(R.id.btn_givePermission).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        // Drops any activity intents queued during setup and the tap, so the null check after the
        // denial sees only what the result callback starts.
        shadowOf(app).clearNextStartedActivities();

        // Robolectric only records the permission request, so the result callback is called
        // directly with request code 1 and a denial, which must toast and keep the screen open.
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("permission is needed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(permission.isFinishing());

        // A grant stores the call-permission flag, starts home and finishes the screen.
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new CustomizeSharedPreference(app).getIsCallPermission());
        assertEquals(Soft_SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }

    @Test
    public void permissionGrantedInTheSystemSettingsAfterARefusalOpensHomeOnTheNextTap() {
        ToActivtatePermission_Soft permission = Robolectric.buildActivity(ToActivtatePermission_Soft.class).setup().get();
        permission.findViewById(R.id.btn_givePermission).performClick();
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Granting through the shadow after a denial mirrors a grant made in system settings; the
        // next tap must read the current permission state, not the earlier denial, and go home
        // without another result callback.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        permission.findViewById(R.id.btn_givePermission).performClick();
        assertTrue(new CustomizeSharedPreference(app).getIsCallPermission());
        assertEquals(Soft_SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(permission.isFinishing());
    }
}
