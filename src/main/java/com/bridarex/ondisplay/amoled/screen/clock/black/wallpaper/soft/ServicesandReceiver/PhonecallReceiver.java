/*
 * Turns phone-state and outgoing-call broadcasts into call lifecycle hooks for a call being
 * started, answered, ended or missed. onReceive maps the state string to a TelephonyManager
 * constant, and onCallStateChanged compares it with the last seen state to pick a hook. The hooks
 * have empty bodies here and are protected, so a subclass can override them. State lives in static
 * fields so that it carries across broadcasts.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.Date;

public class PhonecallReceiver extends BroadcastReceiver {
    /**
     * These fields are static because each broadcast can reach a new receiver instance; they link
     * the separate broadcasts of one call.
     */
    private static Date callStartTime;
    private static boolean isIncoming;
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static String savedNumber;
    /**
     * This is true from ringing or off-hook until the next idle.
     */
    public static boolean wasRinging = false;

    protected void onIncomingCallEnded(Context context, String number, Date start, Date end) {
    }

    protected void onIncomingCallStarted(Context context, String number, Date start) {
    }

    protected void onMissedCall(Context context, String number, Date start) {
    }

    protected void onOutgoingCallEnded(Context context, String number, Date start, Date end) {
    }

    protected void onOutgoingCallStarted(Context context, String number, Date start) {
    }

    public void onReceive(Context context, Intent intent) {
        // Without READ_PHONE_STATE the broadcast is only logged, and no state is tracked.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.i("iaminr", " reeiver no permission call");
        } else if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // Only the dialled number is saved here; the off-hook broadcast that follows reports
            // it through onOutgoingCallStarted.
            savedNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
        } else {
            String stateExtra = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // Any state string other than off-hook or ringing, including idle, is treated as idle.
            int state = TelephonyManager.CALL_STATE_IDLE;
            if (!stateExtra.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                if (stateExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (stateExtra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    state = TelephonyManager.CALL_STATE_RINGING;
                }
            }
            onCallStateChanged(context, state, incomingNumber);
        }
    }

    // state: 0 = idle, 1 = ringing, 2 = off-hook
    public void onCallStateChanged(Context context, int state, String number) {
        int previousState = lastState;
        // A repeated broadcast of the same state is ignored, so a hook fires once per change.
        if (previousState == state) {
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                wasRinging = false;
                // For example, ringing then idle gives onMissedCall, while ringing, off-hook, idle
                // gives onCallAnswered and then onIncomingCallEnded.
                if (previousState == TelephonyManager.CALL_STATE_RINGING) {
                    onMissedCall(context, savedNumber, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                savedNumber = number;
                wasRinging = true;
                onIncomingCallStarted(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Off-hook straight from idle is an outgoing call that uses the number saved from
                // NEW_OUTGOING_CALL; off-hook from ringing is an answered incoming call.
                if (previousState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                } else {
                    isIncoming = true;
                    callStartTime = new Date();
                    onCallAnswered(context, savedNumber, callStartTime);
                }
                wasRinging = true;
                break;
            default:
                break;
        }
        // This is updated only after a real change, and it is the basis for the next comparison.
        lastState = state;
    }

    protected void onCallAnswered(Context context, String number, Date start) {
    }
}
