/*
 * Turns touch gestures on the clock screen into a request to close it. A confirmed single tap, a
 * double tap and a fling each check their own stored preference, and when it is on and the clock
 * activity instance exists, they call finish_layout on it. The other callbacks only log and
 * consume the event.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesForbatteryetc;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_Act_To_LounchClock;

public class OnScreenDetectGesture implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    Context context;
    /**
     * The preference is queried on each gesture rather than cached in this class.
     */
    CustomizeSharedPreference sharedPreference_obj;

    public OnScreenDetectGesture(Context context) {

        sharedPreference_obj = new CustomizeSharedPreference(context);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {


        // GestureDetector calls this only after it rules out a second tap, so a double tap does
        // not also take this path.
        if (Soft_Act_To_LounchClock.getShowWatchesActivity_obj() != null) {

            if (sharedPreference_obj.getSingle_tap()) {

                Soft_Act_To_LounchClock.getShowWatchesActivity_obj().finish_layout();
            }
        } else {
            Log.i("iaming", "  onSingleTapConfirmed nullllllll");

        }

        // The event is consumed even when nothing was closed.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        Log.i("iaming", "  onDoubleTap");
        if (Soft_Act_To_LounchClock.getShowWatchesActivity_obj() != null) {
            if (sharedPreference_obj.getDouble_tap()) {
                Soft_Act_To_LounchClock.getShowWatchesActivity_obj().finish_layout();
            }
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        Log.i("iaming", "  onDoubleTapEvent");

        return true;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        Log.i("iaming", "  onDown");
        // Returning true from onDown lets GestureDetector keep tracking the gesture; without it,
        // taps, double taps and flings would not be reported.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        Log.i("iaming", "  onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        Log.i("iaming", "  onSingleTapUp");

        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
        Log.i("iaming", "  onScroll");
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
        // Any fling qualifies, since velocity and direction are not checked.
        if (Soft_Act_To_LounchClock.getShowWatchesActivity_obj() != null) {
            if (sharedPreference_obj.getFling_tap()) {
                Soft_Act_To_LounchClock.getShowWatchesActivity_obj().finish_layout();
            }
        }
        Log.i("iaming", "  onFilling");
        return true;
    }
}
