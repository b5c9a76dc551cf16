/*
 * Shows the always-on clock screen. It builds the selected clock into the layout, styles the memo
 * and battery text from saved preferences, and keeps the date, battery level, music buttons and
 * notification list up to date. onCreateView wires everything in a fixed order and registers two
 * receivers, which onDestroy unregisters. Battery broadcasts update the text and can close the
 * screen when the charge is low, and notification broadcasts trigger a delayed re-read in the
 * listener service. detect_notification takes a notification list and fills the music strip and
 * the list view, while clock numbers 0 and 1 get a background thread that refreshes the digital
 * clock every ten seconds.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.SettingStylesChronometer;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.Setting_Clock_Class_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.NotiGridAdapter;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.NotifyMode_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc.OnScreenDetectGesture;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.NotiListnerService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Frag_To_Launch_Clock extends Fragment {
    CustomizeSharedPreference sharedPreference_obj;
    Setting_Clock_Class_Soft watchSetting_Class_obj;
    LinearLayout linearLayout_clock;
    RelativeLayout relBattery;
    GestureDetector mGestureDetector;
    /**
     * Static handle to this fragment, set each time onCreateView runs, so other components can
     * reach it through getLaunchClockesFragment_obj; nothing here clears it.
     */
    public static Frag_To_Launch_Clock launchClockesFragment_obj;
    TextView tvDate, tvMemo, tvBatteryStatus, tvTitleSel, tvDataSel;
    SettingStylesChronometer chronometerStyleSettings_obj;
    RelativeLayout rel_notifications;
    ImageView imgSelecticon;
    ListView grv_noti;
    NotiGridAdapter notiGridAdapter;
    ArrayList<NotifyMode_Soft> notifi_list;
    LinearLayout llMusic;
    TextView tvMusic;
    Button btnPause, btnFarward, btnPrevious, btnPlay;
    /**
     * Records the last play or pause command sent through the music-service broadcast; only
     * pause_music changes it, and only on the pre-KITKAT_WATCH path.
     */
    boolean isPlay = true;


    /**
     * Loop condition for the clock refresh thread; that thread also stops once the fragment has no
     * activity.
     */
    boolean keepRefreshing = true;

    /**
     * Registered in checks_conditions for the "com.noti.NOTIFICATION_LISTENER_SERVICE" action. It
     * waits one second, then starts an asynchronous re-read of all notifications if the listener
     * service reports isNotiGet; any failure, such as a null service instance, is only logged.
     */
    private BroadcastReceiver getNotificationreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("iaminq", "Frag_To_Launch_Clock onBroadcast getParceableLIst");
            // onReceive runs on the main thread, so this Handler posts the delayed work back onto
            // it.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        Log.i("iaminnp", "Overlay BroadCast Handler");
                        if (NotiListnerService.isNotiGet) {
                            NotiListnerService.notiListnerService_obj.new ReadAllNotificatio().execute();
                        }
                    } catch (Exception ex) {
                        Log.i("iamine", "Frag_To_Launch_Clock onBroadcast getNotificationreceiver error = " + ex);
                    }

                }

            }, 1000);


        }
    };

    public static Frag_To_Launch_Clock newInstance() {
        return new Frag_To_Launch_Clock();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_display_watch, container, false);
        launchClockesFragment_obj = this;

        watchSetting_Class_obj = new Setting_Clock_Class_Soft();
        Log.i("iamind", " Oveerlay fragment");
        chronometerStyleSettings_obj = new SettingStylesChronometer();
        OnScreenDetectGesture gestures = new OnScreenDetectGesture(getActivity());
        mGestureDetector = new GestureDetector(getActivity(), gestures);
        linearLayout_clock = view.findViewById(R.id.linear_clock);
        relBattery = view.findViewById(R.id.rel_batteryo);
        imgSelecticon = view.findViewById(R.id.img_select_icon);
        tvTitleSel = view.findViewById(R.id.txt_select_title);
        tvDataSel = view.findViewById(R.id.txt_select_data);
        tvDate = view.findViewById(R.id.tv_date);
        rel_notifications = view.findViewById(R.id.relative_notidata);
        grv_noti = view.findViewById(R.id.grv_noti);
        tvBatteryStatus = view.findViewById(R.id.txt_battery);


        sharedPreference_obj = new CustomizeSharedPreference(getActivity());
        // Builds the saved clock style into linear_clock. The battery receiver later looks up
        // txt_batterys7 inside this layout, so the layout has to be filled before that receiver
        // gets its first broadcast.
        watchSetting_Class_obj.set_clocks_list(sharedPreference_obj.getClock_selected_number(), linearLayout_clock, getActivity());
        tvMemo = view.findViewById(R.id.txt_memo);
        btnFarward = view.findViewById(R.id.btn_farward);
        btnPrevious = view.findViewById(R.id.btn_previous);
        btnPlay = view.findViewById(R.id.btn_play);
        tvMusic = view.findViewById(R.id.tv_music);
        llMusic = view.findViewById(R.id.ll_music);

        btnFarward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                next_music();
            }
        });

        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                previous_music();
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pause_music();
            }
        });


        // Memo and battery labels share the clock's saved font and text color.
        tvMemo.setTypeface(chronometerStyleSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));
        tvBatteryStatus.setTypeface(chronometerStyleSettings_obj.set_fonts_list(getActivity(), sharedPreference_obj.getClock_font_number()));

        tvMemo.setTextColor(sharedPreference_obj.getClock_color_value());
        tvBatteryStatus.setTextColor(sharedPreference_obj.getClock_color_value());
        // Starts the refresh thread for clock 0 or 1, then applies the memo and battery settings
        // and registers both receivers, so each new view registers them again after onDestroy
        // removed them.
        check_newstyle_clock();
        checks_conditions();

        // set_date also runs check_s7, which overrides the battery visibility that
        // checks_conditions just set; an exception in set_date skips play_music's icon setup but
        // not the rest of the view.
        try {
            set_date();
            play_music();
        } catch (Exception e) {
            Log.i("iamind", " play_music exception = r = " + e);
        }
        // Touches that reach the root view go to the gesture detector built on
        // OnScreenDetectGesture, and returning true claims the gesture so its later events also
        // arrive here.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        // Asks the listener service to read current notifications only when it is running and
        // either the notification list or music control is enabled.
        try {
            if (isNLServiceRunning()) {
                if (sharedPreference_obj.getNoti_service() || sharedPreference_obj.getMusic_control()) {
                    Log.i("iaminnp", "Frag_To_Launch_Clock notification list size = ");
                    NotiListnerService.notiListnerService_obj.new ReadAllNotificatio().execute();

                }
            } else {
                Log.i("iaminu", "Frag_To_Launch_Clock Notification Not Activated");
            }
        } catch (Exception ex) {
            Log.i("iaminq", "Frag_To_Launch_Clock onBroadcast error = " + ex);
        }

        return view;
    }


    /**
     * Uses the default locale, giving the day abbreviation, a comma, then the day and full month,
     * e.g. "Mon,05 March" in English.
     */
    public void set_date() {
        Date date = Calendar.getInstance().getTime();
        String month_name = new SimpleDateFormat("dd MMMM").format(date);
        String day_name = new SimpleDateFormat("EE").format(new Date());
        tvDate.setText(day_name + "," + month_name);
        check_s7();
    }


    /**
     * Clock number 0 always hides battery and date; any other clock shows the date and shows the
     * battery only when the battery setting is on.
     */
    public void check_s7() {
        if (sharedPreference_obj.getClock_selected_number() == 0) {
            relBattery.setVisibility(RelativeLayout.GONE);
            tvDate.setVisibility(View.GONE);
        } else {
            relBattery.setVisibility(sharedPreference_obj.getBattery_status() ? RelativeLayout.VISIBLE : RelativeLayout.GONE);
            tvDate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters the two receivers registered in checks_conditions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharedPreference_obj.getClock_selected_number() == 19) {
            keepRefreshing = false;
        }
        getActivity().unregisterReceiver(getNotificationreceiver);
        getActivity().unregisterReceiver(mBatInfoReceiver);

    }


    /**
     * Marks the screen as off in preferences before closing the hosting activity.
     */
    public void finish_layout() {
        sharedPreference_obj.setScreen_status(false);
        getActivity().finish();
    }


    public static Frag_To_Launch_Clock getLaunchClockesFragment_obj() {
        return launchClockesFragment_obj;
    }


    /**
     * Memo text is shown only when enabled, with its size capped at 70: a saved size of 85 becomes
     * 70, while 40 stays 40. Battery visibility then follows the battery setting.
     */
    public void checks_conditions() {
        if (!sharedPreference_obj.getMemoenable()) {
            tvMemo.setText("");
        } else {
            tvMemo.setText(sharedPreference_obj.getClock_memo_text());
            if (sharedPreference_obj.getClock_memo_size() >= 70) {
                tvMemo.setTextSize(70);
            } else {
                tvMemo.setTextSize(sharedPreference_obj.getClock_memo_size());
            }

        }

        if (!sharedPreference_obj.getBattery_status()) {
            relBattery.setVisibility(RelativeLayout.GONE);
        } else {
            relBattery.setVisibility(RelativeLayout.VISIBLE);
        }

        getActivity().registerReceiver(getNotificationreceiver,
                new IntentFilter("com.noti.NOTIFICATION_LISTENER_SERVICE"));
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so mBatInfoReceiver receives the current
        // level soon after registering, not just at the next change.
        getActivity().registerReceiver(this.mBatInfoReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Only clock numbers 0 and 1 have a digital display that needs periodic refresh.
     */
    public void check_newstyle_clock() {
        if (sharedPreference_obj.getClock_selected_number() == 1
                || sharedPreference_obj.getClock_selected_number() == 0) {
            run_thread();
        }
    }


    /**
     * Every 10 seconds this posts a refresh to the UI thread, choosing the new-style clock for
     * number 0 and the S8 clock otherwise, and it reads the selected number again on each tick.
     * The loop ends when keepRefreshing turns false, when getActivity() returns null after the
     * fragment detaches, or when the thread is interrupted.
     */
    public void run_thread() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (keepRefreshing) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            public void run() {

                                if (sharedPreference_obj.getClock_selected_number() == 0) {
                                    watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
                                } else {
                                    watchSetting_Class_obj.getS8Clock().new_digital_refresh();
                                }

                                Log.i("iamino", " Timer call");

                            }
                        });
                        // Sleeping off the UI thread sets the 10-second interval; the first
                        // refresh is posted immediately.
                        Thread.sleep(10000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Reads the "level" extra, defaulting to 0, and writes it as a percentage, e.g. 57 becomes
     * "57%", to both battery labels and to preferences. With battery mode on, a level under 30
     * closes the screen: 29 closes it, 30 does not.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            tvBatteryStatus.setText(String.valueOf(level) + "%");
            ((TextView) linearLayout_clock.findViewById(R.id.txt_batterys7)).setText(String.valueOf(level) + "%");
            sharedPreference_obj.setBatteryLevel(level);

            if (sharedPreference_obj.getBattery_mode() && level < 30) {
                finish_layout();
            }
        }
    };


    /**
     * Sends no command; it only sets the play/pause icon to match whether audio is playing right
     * now.
     */
    public void play_music() {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isMusicActive()) {
            btnPlay.setBackgroundResource(R.drawable.ic_pause);
        } else {
            btnPlay.setBackgroundResource(R.drawable.ic_play);
        }
    }

    /**
     * Extras and action for the music-service command broadcast used below KITKAT_WATCH.
     */
    public static final String CMDNAME = "command";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDNEXT = "next";
    public static final String SERVICECMD = "com.android.music.musicservicecommand";

    /**
     * Toggles playback according to whether music is active now: if it is, this sends pause and
     * shows the play icon, otherwise it sends play and shows the pause icon. Below KITKAT_WATCH it
     * broadcasts a command to the music service; newer versions send media-button key events.
     */
    public void pause_music() {
        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isMusicActive())   //check is music active or not
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDPAUSE);
                isPlay = false;
                getActivity().sendBroadcast(i);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PAUSE);
            }

            btnPlay.setBackgroundResource(R.drawable.ic_play);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, "play");
                isPlay = true;
                getActivity().sendBroadcast(i);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PLAY);
            }
            btnPlay.setBackgroundResource(R.drawable.ic_pause);

        }
    }


    /**
     * Does nothing unless music is active; otherwise it sends a previous-track command, choosing
     * between broadcast and media key the same way pause_music does.
     */
    public void previous_music() {

        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isMusicActive())   //check is music active or not
        {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDPREVIOUS);
                getActivity().sendBroadcast(i);
            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            }

        }
    }


    /**
     * Same pattern as previous_music, for the next track.
     */
    public void next_music() {

        AudioManager mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isMusicActive())   //check is music active or not
        {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {

                Intent i = new Intent(SERVICECMD);
                i.putExtra(CMDNAME, CMDNEXT);
                getActivity().sendBroadcast(i);

            } else {
                sendMediaButton(getActivity(), KeyEvent.KEYCODE_MEDIA_NEXT);
            }


        }
    }


    public Boolean get_musicplayers(String noti_package) {
        Log.i("iamind", " get music");
        Intent i_app_list = new Intent(Intent.ACTION_VIEW);
        i_app_list.setDataAndType(Uri.fromFile(new File("content://media/internal/audio/media")), "audio/*");
        List<ResolveInfo> availableplayers = getActivity().getPackageManager().queryIntentActivities(i_app_list, 0);
        for (ResolveInfo ri : availableplayers) {
            String installed_app = ri.activityInfo.applicationInfo.packageName;
            Log.i("iamind", " installed app list =  " + installed_app);
            if (noti_package.equals(installed_app)) {
                return true;
            }

        }

        return false;
    }


    /**
     * With music control on, each notification from an audio-player package sets the music title,
     * so the last matching entry wins; the strip is shown but never hidden here. With the
     * notification setting on, the same list backs a new adapter in grv_noti.
     */
    public void detect_notification(ArrayList<NotifyMode_Soft> notifi_list) {

        if (sharedPreference_obj.getMusic_control()) {
            this.notifi_list = notifi_list;
            if (this.notifi_list != null) {
                for (int i = 0; i < this.notifi_list.size(); i++) {
                    if (get_musicplayers(this.notifi_list.get(i).getPackageName())) {
                        tvMusic.setText(this.notifi_list.get(i).getTitle());
                        llMusic.setVisibility(View.VISIBLE);
                    }
                }
            }
        }


        if (sharedPreference_obj.getNoti_service()) {
            grv_noti.setVisibility(View.VISIBLE);
            rel_notifications.setVisibility(View.VISIBLE);
            this.notifi_list = notifi_list;
            if (this.notifi_list != null) {
                notiGridAdapter = new NotiGridAdapter(this.notifi_list, getActivity());
                grv_noti.setAdapter(notiGridAdapter);
                // Tapping an entry from another app shows its decoded icon, title and name in the
                // selection area; entries from this app are ignored, and errors such as missing
                // image bytes are only logged.
                grv_noti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        try {
                            // The list is read from the field at click time, so a later
                            // detect_notification call changes which entry a position maps to.
                            String installed_app = Frag_To_Launch_Clock.this.notifi_list.get(position).getPackageName();
                            if (!installed_app.equals(getActivity().getPackageName())) {
                                Log.i("iamind", " installed app list =  " + installed_app);
                                byte[] image_byte = Frag_To_Launch_Clock.this.notifi_list.get(position).getImaBitmap();
                                imgSelecticon.setImageBitmap(BitmapFactory.decodeByteArray(image_byte, 0, image_byte.length));
                                tvTitleSel.setText(Frag_To_Launch_Clock.this.notifi_list.get(position).getTitle());
                                tvDataSel.setText(Frag_To_Launch_Clock.this.notifi_list.get(position).getName());

                            }
                        } catch (Exception ex) {
                            Log.i("iamino", "main broadReceiver model list = null error = " + ex);
                        }

                    }
                });
            } else {
                Log.i("iaminu", "main broadReceiver model list = null");
            }
        } else {
            Log.i("iaminu", "main broadReceiver Notification Off");
        }
    }

    /**
     * Scans all running services for one whose class name equals NotiListnerService.
     */
    private boolean isNLServiceRunning() {
        Log.i("iaminu", "isNLServiceRunning Off");
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(
                Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE))
            if (NotiListnerService.class.getName().equals(
                    service.service.getClassName()))
                return true;
        return false;
    }


    /**
     * Sends one full key press as two ordered ACTION_MEDIA_BUTTON broadcasts, key down then key
     * up, with the same key code and no receiver permission.
     */
    private static void sendMediaButton(Activity v, int what) {

        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, what);
        Intent keyIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyIntent.putExtra(Intent.EXTRA_KEY_EVENT, keyEvent);
        v.sendOrderedBroadcast(keyIntent, null);

        KeyEvent keyEvents = new KeyEvent(KeyEvent.ACTION_UP, what);
        Intent keyIntents = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyIntents.putExtra(Intent.EXTRA_KEY_EVENT, keyEvents);
        v.sendOrderedBroadcast(keyIntents, null);

    }


}
