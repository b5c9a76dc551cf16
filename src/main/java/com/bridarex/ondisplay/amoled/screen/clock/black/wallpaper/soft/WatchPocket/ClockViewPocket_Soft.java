/*
 * Draws an analog clock from four drawables, a dial plus hour, minute and second hands, each
 * rotated about the view centre. Hour and minute angles come from onTimeChanged, which runs on
 * attach and on each system time tick, time-change or timezone-change broadcast. The second hand
 * is driven separately by a repeating 10-second CountDownTimer that updates mSecond once per
 * second. Both sources only update fields and invalidate, and onDraw uses the mChanged and
 * mSeconds flags to decide when drawable bounds must be recomputed. The receiver and timer start
 * in onAttachedToWindow and stop in onDetachedFromWindow.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.WatchPocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

import java.util.TimeZone;

@RemoteViews.RemoteView
public class ClockViewPocket_Soft extends View {
    private final Handler mHandler = new Handler();
    /**
     * Static, so these hold the resource ids from the most recent setClock_drawables call on any
     * instance, not colour values.
     */
    public static int colDial;
    public static int colHour;
    public static int colMinute;
    public static int colSec;
    Context mContext;
    public Drawable mDial;
    /**
     * Preferred dial size in pixels for onMeasure; both come from the same dimension, so the
     * requested area is square.
     */
    private int mDialHeight;
    private int mDialWidth;

    private Drawable mHourHand;
    private Drawable mMinuteHand;
    private Drawable mSecondHand;
    private Time mCalendar;

    private boolean mAttached;

    /**
     * Fractional hours since midnight (0 to under 24) and fractional minutes (0 to under 60), both
     * written by onTimeChanged.
     */
    private float mHour;
    private float mMinutes;
    /**
     * Set on size or time change; onDraw clears it after recomputing dial, hour and minute bounds.
     */
    private boolean mChanged;
    CustomizeSharedPreference sharedPreference_obj;
    /**
     * Runs for 10 s with a tick every 1 s; onFinish restarts it, so ticks continue until
     * onDetachedFromWindow cancels it.
     */
    MyCount counter = new MyCount(10000, 1000);
    /**
     * mSeconds tells onDraw a new second angle arrived; mSecond is already in degrees (seconds
     * times 6).
     */
    boolean mSeconds = false;
    float mSecond = 0;
    /**
     * Read only inside setClock_drawables, so it must be set before a view is constructed for the
     * dial to be tinted.
     */
    public static boolean isAnalogClockColor = false;

    public ClockViewPocket_Soft(Context context) {
        this(context, null);
    }

    public ClockViewPocket_Soft(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClockViewPocket_Soft(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // mContext is assigned first because setClock_drawables loads every drawable through it.
        setClock_drawables(R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_hour, R.drawable.flat_analog_simple_minute, R.drawable.flat_analog_simple_sec);
        this.mCalendar = new Time();
        this.mDialWidth = this.mContext.getResources().getDimensionPixelSize(R.dimen._200sdp);
        this.mDialHeight = this.mContext.getResources().getDimensionPixelSize(R.dimen._200sdp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag stops a second registration if attach happens twice; broadcasts are delivered
        // on mHandler's thread.
        if (!this.mAttached) {
            this.mAttached = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(this.mIntentReceiver, filter, null, this.mHandler);
        }
        // A fresh Time uses the default zone, and onTimeChanged sets the hands immediately instead
        // of waiting up to a minute for the next tick broadcast.
        this.mCalendar = new Time();
        onTimeChanged();
        counter.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling the timer stops it from invalidating a detached view every second.
        if (this.mAttached) {
            counter.cancel();
            getContext().unregisterReceiver(this.mIntentReceiver);
            this.mAttached = false;
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widthScale = 1.0f;
        float heightScale = 1.0f;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Shrink the dial proportionally when the given size is smaller than the dial
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            if (widthSize < this.mDialWidth) {
                widthScale = (float) widthSize / this.mDialWidth;
            }
        }
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            if (heightSize < this.mDialHeight)
                heightScale = (float) heightSize / this.mDialHeight;
        }
        // Example: mDialWidth 400, width AT_MOST 300, height UNSPECIFIED gives widthScale 0.75,
        // heightScale 1, scale 0.75, so 300 by 300 is requested before resolveSize applies the
        // specs.
        float scale = Math.min(widthScale, heightScale);
        setMeasuredDimension(resolveSize((int) (this.mDialWidth * scale), widthMeasureSpec), resolveSize((int) (this.mDialHeight * scale), heightMeasureSpec));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mChanged = true;
    }

    protected void onDraw(Canvas canvas) {
        boolean scaled = false;
        super.onDraw(canvas);
        // Both flags are read and cleared at the start, so each bounds update applies to exactly
        // one draw.
        boolean changed = this.mChanged;
        if (changed)
            this.mChanged = false;
        boolean seconds = this.mSeconds;
        if (seconds)
            this.mSeconds = false;
        int width = getWidth();
        int height = getHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        Drawable drawable = this.mDial;
        int dialWidth = drawable.getIntrinsicWidth();
        int dialHeight = drawable.getIntrinsicHeight();
        // This uses the dial's intrinsic size, not mDialWidth; a 300 px view with a 400 px dial
        // scales the canvas by 0.75 about the centre.
        if ((width < dialWidth) || (height < dialHeight)) {
            scaled = true;
            float scale = Math.min((float) width / dialWidth, (float) height / dialHeight);
            canvas.save();
            canvas.scale(scale, scale, centerX, centerY);
        }
        // Bounds persist on the drawable between draws, so they are only reset when size or time
        // changed, each centred on the view.
        if (changed) {
            int halfWidth = dialWidth / 2;
            int halfHeight = dialHeight / 2;
            drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }
        drawable.draw(canvas);
        canvas.save();
        // Example: at 3:30:00 mHour is 3.5, giving 105 degrees; afternoon hours exceed 360
        // degrees, which rotates to the same position.
        canvas.rotate(this.mHour / 12.0f * 360.0F, centerX, centerY);
        drawable = this.mHourHand;
        if (changed) {
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }
        drawable.draw(canvas);
        canvas.restore();
        canvas.save();
        // Example: mMinutes 30.5 gives 183 degrees.
        canvas.rotate(this.mMinutes / 60.0F * 360.0F, centerX, centerY);
        drawable = this.mMinuteHand;
        if (changed) {
            int halfWidth = drawable.getIntrinsicWidth() / 2;
            int halfHeight = drawable.getIntrinsicHeight() / 2;
            drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }
        drawable.draw(canvas);
        canvas.restore();
        canvas.save();
        canvas.rotate(this.mSecond, centerX, centerY);
        // The second hand's bounds are recomputed only after a timer tick, not on mChanged.
        if (seconds) {
            int halfWidth = this.mSecondHand.getIntrinsicWidth() / 2;
            int halfHeight = this.mSecondHand.getIntrinsicHeight() / 2;
            drawable = this.mSecondHand;
            drawable.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        }
        this.mSecondHand.draw(canvas);
        canvas.restore();
        // Matches the extra save made when the canvas was scaled down.
        if (scaled)
            canvas.restore();
    }

    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Only a timezone change rebuilds the Time object, using the zone id from the intent
            // extra; tick and time-change actions just recompute the angles.
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED))
                ClockViewPocket_Soft.this.mCalendar = new Time(TimeZone.getTimeZone(intent.getStringExtra(Intent.EXTRA_TIMEZONE)).getID());
            onTimeChanged();
            invalidate();
        }
    };

    /**
     * Example at 3:30:30: secondFraction 0.5, mMinutes 30.5, mHour 3 + 30.5/60 ≈ 3.508, so hour
     * and minute hands move smoothly within each minute.
     */
    private void onTimeChanged() {
        this.mCalendar.setToNow();
        int hour = this.mCalendar.hour;
        int minute = this.mCalendar.minute;
        int second = this.mCalendar.second;
        float secondFraction = second / 60.0F;
        this.mMinutes = (minute + secondFraction);
        this.mHour = (hour + (minute + secondFraction) / 60.0F);
        this.mChanged = true;
    }


    /**
     * Replaces all four drawables and records their ids in the shared static fields; only the dial
     * is tinted, multiplying its colours by the stored clock colour when isAnalogClockColor is
     * set.
     */
    public void setClock_drawables(int analog_clock_res_id, int hours_id, int minutes_id, int seconds_id) {
        sharedPreference_obj = new CustomizeSharedPreference(mContext);
        mDial = ContextCompat.getDrawable(mContext, analog_clock_res_id);
        mHourHand = ContextCompat.getDrawable(mContext, hours_id);
        colDial = analog_clock_res_id;
        colHour = hours_id;
        colMinute = minutes_id;
        colSec = seconds_id;
        if (isAnalogClockColor) {
            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
            this.mDial.setColorFilter(porterDuffColorFilter);
        }
        mMinuteHand = ContextCompat.getDrawable(mContext, minutes_id);
        mSecondHand = ContextCompat.getDrawable(mContext, seconds_id);
    }


    /**
     * Inner (non-static) class because it writes the enclosing view's mCalendar, mSecond and
     * mSeconds fields and restarts its counter.
     */
    public class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            counter.start();
        }

        public void onTick(long millisUntilFinished) {
            // Reads the wall clock on every tick, so each tick reflects the current second rather
            // than counting timer ticks.
            mCalendar.setToNow();
            int sec = mCalendar.second;
            // 6 degrees of rotation per second
            mSecond = sec * 6;
            // Example: second 45 gives 270 degrees; whole seconds only, so the hand jumps once per
            // tick.
            mSeconds = true;
            invalidate();
        }
    }
}
