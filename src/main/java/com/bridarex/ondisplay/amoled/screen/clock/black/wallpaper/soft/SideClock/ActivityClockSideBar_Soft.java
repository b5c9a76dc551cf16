/*
 * Lets the user preview and set up the side clock, where one of two mirrored panels (left or
 * right) shows a styled clock, the date and the battery level. When the screen opens, it reads the
 * saved position, clock colour and font from CustomizeSharedPreference. The position toggle and
 * the colour picker write back to it right away. The colour stored at startup is kept so that
 * Cancel or Back can restore it, while Apply instead marks the side clock as the chosen mode.
 * Apply, Cancel and Back each show the interstitial before closing.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.SideClock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.AdaptiveBannerAD;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.FbInterAds;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.SettingStylesChronometer;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.Soft_ChronoView;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ActivityClockSideBar_Soft extends Activity {
    LinearLayout llLeft, llRight, llPos;
    TextView tvDateleft, tvBatteryLeft, tvDateRight, tvBatteryRight;
    ImageView ivPos, ivBatteryLeft, ivBatteryRight;

    /**
     * Tracks which panel is visible. It is set from the stored position in onCreate and flipped by
     * the position toggle, so it must stay in step with the visibility of llLeft and llRight.
     */
    boolean isLeft = true;

    Soft_ChronoView dgcLeft, dgcRight;

    RelativeLayout relColorLayout;

    /**
     * Holds -1 only until onCreate overwrites it with the stored colour. Cancel and Back write it
     * back to undo colours picked on this screen.
     */
    int color_value__previous = -1;

    FbInterAds fbintersads;

    CustomizeSharedPreference sharedPreference_obj;
    SettingStylesChronometer chronometerStyleSettings_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, or the framework throws. The
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sidebar_watch_soft);

        llLeft = findViewById(R.id.ll_left);
        llRight = findViewById(R.id.ll_right);
        llPos = findViewById(R.id.ll_pos);
        ivPos = findViewById(R.id.iv_pos);
        tvDateleft = findViewById(R.id.tv_datel);
        tvDateRight = findViewById(R.id.tv_dater);
        tvBatteryLeft = findViewById(R.id.txt_batteryl);
        tvBatteryRight = findViewById(R.id.txt_battery);
        relColorLayout = findViewById(R.id.rel_color);
        ivBatteryLeft = findViewById(R.id.img_batteryl);
        ivBatteryRight = findViewById(R.id.img_battery);

        sharedPreference_obj = new CustomizeSharedPreference(this);


        new AdaptiveBannerAD().showAdaptiveBanner(this);

        dgcLeft = findViewById(R.id.DigitalClockl);
        dgcRight = findViewById(R.id.DigitalClockr);
        // This is a provisional icon. The position check below replaces it when the right panel is
        // chosen.
        ivPos.setBackgroundResource(R.drawable.left_move);

        fbintersads = new FbInterAds();
        fbintersads.loadedgFbInterstitial(this);

        // Both panels get the date and the style even though only one is shown, so toggling the
        // position needs no refresh.
        set_date();
        apply_style();

        // A stored position of 0 means left. Any other value, for example 1, shows the right panel
        // and clears isLeft.
        if (sharedPreference_obj.getSideClock_Pos() == 0) {
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
            ivPos.setBackgroundResource(R.drawable.left_move);
        } else {
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
            ivPos.setBackgroundResource(R.drawable.right_move);
            isLeft = false;
        }

        // The toggle changes the panel, the arrow icon, isLeft and the stored position together.
        // It stores 1 for right and 0 for left, matching the check above.
        llPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLeft) {
                    llRight.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.GONE);
                    ivPos.setBackgroundResource(R.drawable.right_move);
                    isLeft = false;
                    sharedPreference_obj.setSideClock_Pos(1);
                } else {
                    llRight.setVisibility(View.GONE);
                    llLeft.setVisibility(View.VISIBLE);
                    ivPos.setBackgroundResource(R.drawable.left_move);
                    sharedPreference_obj.setSideClock_Pos(0);
                    isLeft = true;
                }
            }
        });

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current status
        // right after registering and the labels fill in without waiting for a change. onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(mBatInfoReceiver, intentFilter);

        // This is read after apply_style and before any colour is picked, so it holds the colour
        // the screen opened with.
        color_value__previous = sharedPreference_obj.getClock_color_value();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBatInfoReceiver);
        fbintersads.destroy_fbedgInterstitial();
    }

    /**
     * Writes the raw "level" extra to both labels, or 0 when the extra is missing. For example, a
     * level of 57 shows "57%".
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {

            int level = intent.getIntExtra("level", 0);
            tvBatteryLeft.setText(String.valueOf(level) + "%");
            tvBatteryRight.setText(String.valueOf(level) + "%");
        }
    };


    /**
     * Formats the current moment once, as a two-digit day, a short month name and a four-digit
     * year joined by commas, in the default locale. The date is not refreshed while the screen
     * stays open.
     */
    public void set_date() {
        final Calendar c = Calendar.getInstance();
        Date myDate = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd,MMM,yyyy");
        String formattedDate = sdf.format(myDate);
        tvDateleft.setText(formattedDate);
        tvDateRight.setText(formattedDate);
    }


    /**
     * Reads the colour and font from preferences on every call. After the picker stores a colour,
     * calling this repaints both clocks and both battery icons with it.
     */
    public void apply_style() {
        chronometerStyleSettings_obj = new SettingStylesChronometer();

        dgcRight.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcLeft.setTextColor(sharedPreference_obj.getClock_color_value());

        dgcLeft.setTypeface(chronometerStyleSettings_obj.set_fonts_list(ActivityClockSideBar_Soft.this, sharedPreference_obj.getClock_font_number()));
        dgcRight.setTypeface(chronometerStyleSettings_obj.set_fonts_list(ActivityClockSideBar_Soft.this, sharedPreference_obj.getClock_font_number()));

        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.SRC_ATOP);
        ivBatteryLeft.setColorFilter(colorFilter);
        ivBatteryRight.setColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.LIGHTEN);
    }

    /**
     * It is public and takes a View parameter, the shape a layout's android:onClick handler needs.
     * Setting the side clock on and the picture clock off keeps just one of the two stored as
     * active. The picked colour stays saved.
     */
    public void SideClockApply(View view) {
        sharedPreference_obj.setSideClock(true);
        sharedPreference_obj.setPictureClock(false);
        fbintersads.showedgFbInterstitial();
        finish();
    }

    /**
     * Restores the colour the screen opened with and discards any picks. Position toggles stay
     * saved, because they were written when clicked.
     */
    public void SideClockCanecl(View view) {
        sharedPreference_obj.setClock_color_value(color_value__previous);
        fbintersads.showedgFbInterstitial();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Performs the same restore as Cancel, so the back button does not keep a colour the user
        // never confirmed.
        sharedPreference_obj.setClock_color_value(color_value__previous);
        fbintersads.showedgFbInterstitial();
        super.onBackPressed();
    }

    public void SideClockColor(View view) {
        color_pick_dialog();
    }


    /**
     * Every colour choice is saved to preferences at once and applied through apply_style. Only
     * Cancel or Back on the activity undoes it later.
     */
    public void color_pick_dialog() {
        final ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                apply_style();
                colorPicker.dismissDialog();
            }

            @Override
            public void onCancel() {
                colorPicker.dismissDialog();
            }
        })
                .addListenerButton("Default", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View v, int position, int color) {
                        // The Default button resets the clock colour to opaque white.
                        sharedPreference_obj.setClock_color_value(Color.parseColor("#ffffff"));
                        apply_style();
                        colorPicker.dismissDialog();
                    }
                })
                .addListenerButton("Cancel", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View v, int position, int color) {
                        // Closes the dialog without saving. A colour saved by an earlier pick on
                        // this screen stays until the activity's Cancel or Back.
                        colorPicker.dismissDialog();
                    }
                })
                .addListenerButton("Ok", new ColorPicker.OnButtonListener() {
                    @Override
                    public void onClick(View v, int position, int color) {
                        // Saves and applies the colour highlighted in the grid, the same as
                        // tapping a swatch.
                        sharedPreference_obj.setClock_color_value(color);
                        apply_style();
                        colorPicker.dismissDialog();
                    }
                })
                .disableDefaultButtons(true)
                .setColumns(5)
                .show();
    }

}
