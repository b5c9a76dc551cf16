/*
 * Robolectric tests of how notifications are handled, with NotiListnerService as the source of
 * active notifications. They cover the notification list and music controls on the overlay
 * fragment of Soft_Act_To_LounchClock, the broadcast commands that cancel notifications, and how
 * NotifyLogic_Soft turns one StatusBarNotification into a NotifyMode_Soft. Each test posts into
 * the shadow listener's active list, sets the notification and music preferences and the
 * listener's running state, then builds the clock screen and reads its views. AsyncTask work runs
 * inline and the main looper is idled after each build, so the screen's data is in place before
 * assertions.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_Act_To_LounchClock;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.NotifyMode_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc.NotifyLogic_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.NotiListnerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * Two package names installed in setUp so notifications can come from apps other than this
     * one; PLAYER also gets an audio activity in the music test.
     */
    private static final String PLAYER = "org.example.player";
    private static final String CHAT = "org.example.chat";
    private final Application app = RuntimeEnvironment.getApplication();
    private final CustomizeSharedPreference prefs = new CustomizeSharedPreference(app);
    private NotiListnerService listener;
    private int ids;

    @Before
    public void setUp() {
        // Runs every AsyncTask on the calling thread, so background work started by the code under
        // test has finished before the next statement.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (String pkg : new String[]{PLAYER, CHAT}) {
            android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            // Registers the package in the shadow package manager, so lookups by these package
            // names find an installed app.
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Only onCreate is run; tests feed notifications through the shadow's active list and call
        // the listener callbacks by hand.
        listener = Robolectric.buildService(NotiListnerService.class).create().get();
    }

    private void accessGranted() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotiListnerService.class);
        // Reporting NotiListnerService among the running services counts as notification access
        // for these screens: with the setting on but no running listener, the list stays hidden.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    private StatusBarNotification notification(String pkg, String ticker, String text, Bitmap largeIcon) {
        Notification n = new Notification();
        n.icon = android.R.drawable.ic_dialog_info;
        n.tickerText = ticker;
        n.largeIcon = largeIcon;
        // A null text leaves EXTRA_TEXT absent rather than empty, which the last test uses to
        // check the empty-string fallback.
        if (text != null) {
            n.extras.putString(Notification.EXTRA_TEXT, text);
        }
        // Pre-incrementing ids gives each notification its own id, and so its own key, even when
        // package and tag repeat; the tag is null and the post time 0.
        return new StatusBarNotification(pkg, pkg, ++ids, null, Process.myUid(), 0, n, Process.myUserHandle(), null, 0);
    }

    private String post(StatusBarNotification sbn) {
        return shadowOf(listener).addActiveNotification(sbn);
    }

    private View openClock() {
        View screen = Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup().get()
                .getFragmentManager().findFragmentByTag("overlay").getView();
        // Idling applies work the fragment posted to the main thread before the caller asserts on
        // the returned view.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void clockListsNotificationIconsAndShowsTheTappedOne() {
        prefs.setNoti_service(true);
        accessGranted();
        post(notification(CHAT, "Ann: hi", "See you at six", null));
        post(notification(app.getPackageName(), "Amoled", "", null));
        View screen = openClock();
        ListView list = screen.findViewById(R.id.grv_noti);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_notidata).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        // The order of the two rows is not fixed, so own is the position of this app's own
        // notification: 1 when row 0 comes from CHAT, otherwise 0, which makes 1 - own the CHAT
        // row.
        int own = ((NotifyMode_Soft) list.getAdapter().getItem(0)).getPackageName().equals(CHAT) ? 1 : 0;
        assertEquals(View.GONE, list.getAdapter().getView(own, null, list).findViewById(R.id.img_noti).getVisibility());
        assertNotNull(((ImageView) list.getAdapter().getView(1 - own, null, list).findViewById(R.id.img_noti)).getDrawable());

        // Tapping the own row leaves the detail empty; tapping the CHAT row shows its ticker as
        // data, its extra text as title, and an icon.
        list.performItemClick(null, own, own);
        assertEquals("own notification shows nothing", "", text(screen, R.id.txt_select_data));
        list.performItemClick(null, 1 - own, 1 - own);
        assertEquals("Ann: hi", text(screen, R.id.txt_select_data));
        assertEquals("See you at six", text(screen, R.id.txt_select_title));
        assertNotNull(((ImageView) screen.findViewById(R.id.img_select_icon)).getDrawable());

        StatusBarNotification later = notification(CHAT, "Bob: ok", "Fine", null);
        post(later);
        // The new notification must be both in the active list and announced through the callback;
        // idling for one second lets any refresh scheduled within that time run before the count
        // is checked.
        listener.onNotificationPosted(later);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(3, list.getAdapter().getCount());
        // Removal mirrors posting: cancel takes it out of the active list, the callback announces
        // it, and after the same wait the list is back to two rows.
        listener.cancelNotification(later.getKey());
        listener.onNotificationRemoved(later);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void noListWithTheSettingOffOrWithoutAccess() {
        post(notification(CHAT, "Ann: hi", "See you", null));
        // The setting is on but access is not reported, so the list stays hidden. Then access is
        // given but the setting is off, and turning on music control alone does not bring the list
        // back.
        prefs.setNoti_service(true);
        assertEquals("no access", View.GONE, openClock().findViewById(R.id.grv_noti).getVisibility());
        accessGranted();
        prefs.setNoti_service(false);
        prefs.setMusic_control(true);
        assertEquals("setting off", View.GONE, openClock().findViewById(R.id.grv_noti).getVisibility());
    }

    private List<Intent> mediaButtons() {
        List<Intent> sent = new ArrayList<>();
        // Keeps only the media-button broadcasts, in the order they were sent, out of everything
        // the app broadcast.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    private int lastKey() {
        List<Intent> sent = mediaButtons();
        // Each press is expected to end with an ACTION_UP event, so the last media-button
        // broadcast carries the key of the latest press.
        KeyEvent up = sent.get(sent.size() - 1).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.ACTION_UP, up.getAction());
        return up.getKeyCode();
    }

    @Test
    public void musicPlayerNotificationShowsControlsThatSendMediaButtons() {
        ComponentName player = new ComponentName(PLAYER, PLAYER + ".Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            audio.addDataType("audio/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, audio);
        prefs.setMusic_control(true);
        accessGranted();
        post(notification(CHAT, "Ann: hi", "See you", null));
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(View.GONE, openClock().findViewById(R.id.ll_music).getVisibility());

        post(notification(PLAYER, "Now playing", "Song of the sea", null));
        shadowOf(audioManager).setIsMusicActive(true);
        View screen = openClock();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_music).getVisibility());
        // The row shows the player notification's text, and the play button shows the pause icon
        // while music is active.
        assertEquals("Song of the sea", text(screen, R.id.tv_music));
        View play = screen.findViewById(R.id.btn_play);
        assertEquals(R.drawable.ic_pause, shadowOf(play.getBackground()).getCreatedFromResId());

        screen.findViewById(R.id.btn_farward).performClick();
        assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, lastKey());
        screen.findViewById(R.id.btn_previous).performClick();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, lastKey());
        play.performClick();
        // While playing, the play button sends PAUSE and switches to the play icon.
        assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, lastKey());
        assertEquals(R.drawable.ic_play, shadowOf(play.getBackground()).getCreatedFromResId());

        shadowOf(audioManager).setIsMusicActive(false);
        int sent = mediaButtons().size();
        screen.findViewById(R.id.btn_farward).performClick();
        // With music reported inactive, next sends no broadcast at all, while play sends PLAY and
        // switches back to the pause icon.
        assertEquals("nothing to skip while paused", sent, mediaButtons().size());
        play.performClick();
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, lastKey());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getBackground()).getCreatedFromResId());
    }

    private void command(String command, String key) {
        // The broadcast is limited to this app's package, so only its own receivers get it.
        Intent intent = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE").setPackage(app.getPackageName());
        if (command != null) {
            // The command goes in the command extra and the notification key in idNotyRemove; with
            // a null command neither extra is set.
            intent.putExtra("command", command).putExtra("idNotyRemove", key);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenerCommandsCancelNotifications() {
        String first = post(notification(CHAT, "a", "a", null));
        post(notification(CHAT, "b", "b", null));
        post(notification(PLAYER, "c", "c", null));
        // A broadcast without a command cancels nothing, so all three stay active.
        command(null, null);
        assertEquals(3, listener.getActiveNotifications().length);
        // clearnoti cancels only the notification whose key is given; clearallnoti then cancels
        // the rest.
        command("clearnoti", first);
        assertEquals(2, listener.getActiveNotifications().length);
        for (StatusBarNotification left : listener.getActiveNotifications()) {
            assertTrue(!left.getKey().equals(first));
        }
        command("clearallnoti", null);
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void collectedModelTakesLargeIconOrAppIconAndEmptyTextWhenMissing() {
        Bitmap large = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        large.eraseColor(0xff00ff00);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The expected bytes are this 6 by 4 green bitmap compressed as PNG at quality 100, and
        // the model's image bytes must match them exactly.
        large.compress(Bitmap.CompressFormat.PNG, 100, png);

        ArrayList<NotifyMode_Soft> models = new ArrayList<>();
        NotifyLogic_Soft logic = new NotifyLogic_Soft();
        logic.collectNotification(app, notification(CHAT, "Ann", "Hello", large), models);
        logic.collectNotification(app, notification(CHAT, null, null, null), models);

        // The model collected second sits at index 0 and the first at index 1, so
        // collectNotification puts each new model at the front of the list.
        NotifyMode_Soft bare = models.get(0);
        NotifyMode_Soft withLarge = models.get(1);
        assertArrayEquals(png.toByteArray(), withLarge.getImaBitmap());
        assertEquals("Ann", withLarge.getName());
        assertEquals("Hello", withLarge.getTitle());
        assertEquals(CHAT, withLarge.getPackageName());
        // Without a large icon the model still gets a non-empty image, and a missing ticker or
        // text becomes an empty string, not null.
        assertNotNull(bare.getImaBitmap());
        assertTrue(bare.getImaBitmap().length > 0);
        assertEquals("", bare.getName());
        assertEquals("", bare.getTitle());
    }
}
