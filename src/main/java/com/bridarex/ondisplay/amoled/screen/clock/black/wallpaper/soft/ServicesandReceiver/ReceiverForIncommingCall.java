package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver;

import android.content.Context;
import android.util.Log;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;

import java.util.Date;

public class ReceiverForIncommingCall   extends PhonecallReceiver {
    CustomizeSharedPreference sharedPreference_obj;

    @Override
    protected void onIncomingCallStarted(Context context, String number, Date start) {
        // Incoming call started
        Log.i("iaminc", " onIncomingCallStarted ");
        sharedPreference_obj = new CustomizeSharedPreference(context);
        sharedPreference_obj.setIscalling(true);
    }

    @Override
    protected void onOutgoingCallStarted(Context context, String number, Date start) {
        // Outgoing call started
        Log.i("iaminc", " onOutgoingCallStarted ");
        sharedPreference_obj = new CustomizeSharedPreference(context);
        sharedPreference_obj.setIscalling(true);
    }

    @Override
    protected void onIncomingCallEnded(Context context, String number, Date start, Date end) {
        // Incoming call ended
        Log.i("iaminc", " onIncomingCallEnded ");
        sharedPreference_obj = new CustomizeSharedPreference(context);
        sharedPreference_obj.setIscalling(false);
    }

    @Override
    protected void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
        // Outgoing call ended
        Log.i("iaminc", " onOutgoingCallEnded ");
        sharedPreference_obj = new CustomizeSharedPreference(context);
        sharedPreference_obj.setIscalling(false);
    }

    @Override
    protected void onMissedCall(Context context, String number, Date start) {
        // missed call
        Log.i("iaminc", " onMissedCall ");
        sharedPreference_obj = new CustomizeSharedPreference(context);
        sharedPreference_obj.setIscalling(false);
    }

    @Override
    protected void onCallAnswered(Context ctx, String phoneNumber, Date callStartTime) {
        Log.i("iaminc", " onCallAnswered ");
    }




}
