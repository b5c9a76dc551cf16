/*
 * Runs as the system notification listener and relays each posted or removed notification as a
 * list command broadcast to its own receiver. That receiver also cancels one notification or all
 * of them on command. ReadAllNotificatio snapshots the active notifications into NotifyMode_Soft
 * models through NotifyLogic_Soft on a background thread and hands them to the clock fragment,
 * keeping isNotiGet false while it runs.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Frag_To_Launch_Clock;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.NotifyMode_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc.NotifyLogic_Soft;

import java.util.ArrayList;

public class NotiListnerService extends NotificationListenerService {
    /**
     * This is set to the current instance in onCreate.
     */
    public static NotiListnerService notiListnerService_obj;
    /**
     * It starts true and is false only while ReadAllNotificatio is gathering notifications.
     */
    public static boolean isNotiGet = true;
    private Context mContext;
    private Intent intent;
    private NLServiceReceiver nlservicereciver;
    private SharedPreferences sharedPreferences;
    /**
     * A new list replaces this at the start of each background read and is passed to the clock
     * fragment when the read ends.
     */
    public  ArrayList<NotifyMode_Soft> models;

    @Override
    public void onCreate() {
        mContext = getApplicationContext();
        nlservicereciver = new NLServiceReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.noti.NOTIFICATION_LISTENER_SERVICE");
        Log.i("iaminq", "New Notification Service ");
        notiListnerService_obj = this;
        // The receiver is not exported, so only this app's broadcasts reach it; it is unregistered
        // in onDestroy.
        ContextCompat.registerReceiver(this, nlservicereciver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // ENABLE_NOTI is written true here and false in onDestroy, so the preference tracks the
        // service lifetime.
        saveStatusNoti(true);
        super.onCreate();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // Posted and removed notifications send the same list command, so the receiver cannot tell
        // them apart.
        Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        i.putExtra("command", "list");
        sendBroadcast(i);
        super.onNotificationPosted(statusBarNotification);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
        Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
        i.putExtra("command", "list");
        sendBroadcast(i);
        super.onNotificationRemoved(statusBarNotification);
    }

    private void saveStatusNoti(boolean isEnable){
        sharedPreferences = getSharedPreferences("GLANCE_PLUS", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ENABLE_NOTI", isEnable);
        // commit writes synchronously, so the flag is stored before onCreate or onDestroy
        // continues.
        editor.commit();
    }

    @Override
    public void onNotificationRankingUpdate(RankingMap rankingMap) {
        super.onNotificationRankingUpdate(rankingMap);
        Log.i("iaminq","onNotification Ranked Update" + rankingMap);
    }

    public void onDestroy() {
        unregisterReceiver(nlservicereciver);
        saveStatusNoti(false);
        super.onDestroy();
    }

    class NLServiceReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            try {
                String packNoty;
                // Commands are matched case-insensitively, and a missing command is only logged.
                if (intent.getStringExtra("command") == null) {
                    Log.i("iaminq", "New Notification Service command = null ");
                } else if (intent.getStringExtra("command").equalsIgnoreCase("clearnoti")) {
                    packNoty = intent.getStringExtra("packagerNoti");

                    // Before API 21 a notification is cancelled by package, null tag and numeric
                    // id, so idNotyRemove must parse as an int or the catch below takes over. From
                    // API 21 the same extra is passed as the notification key.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        NotiListnerService.this.cancelNotification(packNoty, null, Integer.parseInt(intent.getStringExtra("idNotyRemove")));
                    } else {
                        NotiListnerService.this.cancelNotification(intent.getStringExtra("idNotyRemove"));
                        Log.i("iaminq", "New Notification Service packNoty =  " + packNoty);
                    }
                } else if (intent.getStringExtra("command").equalsIgnoreCase("list")) {
                    packNoty = "GetObjectNotiAsyn()";
                    Log.i("iaminn", "New Notification Service packNoty = " + packNoty);

                } else if (intent.getStringExtra("command").equalsIgnoreCase("clearallnoti")) {
                    // This dismisses all notifications that the user could clear.
                    NotiListnerService.this.cancelAllNotifications();

                }
            } catch (Exception e) {
                Log.i("iaminq", "New Notification Service packNoty = ERRORRRR");
            }
        }
    }
    public class ReadAllNotificatio extends AsyncTask<Void, Void, Void>
    {

        protected void onPreExecute() {
            // The flag is lowered on the UI thread before the work starts and raised again in
            // onPostExecute.
            isNotiGet = false;
            super.onPreExecute();
            Log.i("iaminnp", "notiiiiiii onPreExecute()");
        }

        protected Void doInBackground(Void... params) {
            NotifyLogic_Soft logic_soft = new NotifyLogic_Soft();
            Log.i("iaminnp", "notiiiiiii doInBackGround");
            // Each run gets a fresh list, so a list already handed to the fragment is not changed
            // by the next run.
            models = new ArrayList<>();
            try {
                for (StatusBarNotification sbn : NotiListnerService.this.getActiveNotifications()) {
                    try {
                        // A notification that fails is logged and skipped without stopping the
                        // loop. If getActiveNotifications itself throws, the read ends with the
                        // list as it stands.
                        logic_soft.collectNotification(NotiListnerService.this, sbn,models);
                    } catch (Exception e) {
                        Log.i("iaminnp", "notiiiiiii skipped " + sbn.getPackageName() + " error = " + e);
                    }
                }

            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.i("iaminnp", "notiiiiiii ONPOSTEXEcute");
            isNotiGet = true;

            // The models are delivered only if the fragment instance exists, and exceptions from
            // the fragment are swallowed.
            if (Frag_To_Launch_Clock.getLaunchClockesFragment_obj() != null) {
                try {
                    Frag_To_Launch_Clock.getLaunchClockesFragment_obj().detect_notification(models);
                } catch (Exception e) {
                }

            }
        }
    }
}
