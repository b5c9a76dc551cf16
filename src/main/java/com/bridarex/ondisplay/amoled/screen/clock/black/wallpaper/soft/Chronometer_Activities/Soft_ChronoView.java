/*
 * A TextView that shows the current time in mFormat ("hh:mm" by default, 12-hour) and updates
 * itself while it is attached to a window. onAttachedToWindow creates a Handler and a ticker and
 * runs the ticker at once. Each tick formats the time and reposts itself for the start of the next
 * wall-clock second. onDetachedFromWindow stops it by setting mTickerStopped and removing the
 * pending callback.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Calendar;

public class Soft_ChronoView extends TextView {
    private static final String TAG = "DigitalClock";
    private Calendar mCalendar;
    private String mFormat = "hh:mm";
    private Handler mHandler;
    private Runnable mTicker;
    private boolean mTickerStopped;

    public Soft_ChronoView(Context context) {
        super(context);
        mTickerStopped = false;
        initClock(context);
    }

    public Soft_ChronoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTickerStopped = false;
        initClock(context);
    }

    private void initClock(Context context) {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
    }

    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // new Handler() binds to the looper of the calling thread, which here is the UI thread
        // that attaches the view.
        mHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) {
                    return;
                }
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                Soft_ChronoView.this.setText(DateFormat.format(mFormat, mCalendar));
                invalidate();
                // postAtTime expects the uptime clock, so the wall-clock remainder is added to
                // uptime. For example, a wall time ending in 678 ms gives next = now + 322.
                long now = SystemClock.uptimeMillis();
                // Schedule the next tick on the start of the next wall-clock second
                long next = now + (1000 - (System.currentTimeMillis() % 1000));
                Log.d(TAG, "" + now);
                Log.d(TAG, "" + next);
                Log.d(TAG, "" + mCalendar.getTimeInMillis());
                mHandler.postAtTime(mTicker, next);
            }
        };
        // The first tick runs synchronously, so the text is filled in before the view is first
        // drawn.
        mTicker.run();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag also makes a tick that has already been dequeued return without reposting.
        mTickerStopped = true;
        mHandler.removeCallbacks(mTicker);
    }

    /**
     * Takes effect on the next tick. The pattern follows android.text.format.DateFormat, for
     * example "HH:mm" for 24-hour time.
     */
    public void setFormat(String format) {
        mFormat = format;
    }
}
