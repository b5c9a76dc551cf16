/*
 * Lets the user pick one of four analog clock faces, tint their dials and save the choice to
 * shared preferences. onCreate builds the screen, loads the ads, gives each clock view its
 * drawables and keeps the stored color so it can be put back later. It then calls check_selection,
 * which shows the saved face and highlights its tile. Tile taps only change the view and
 * clock_num_ana, and nothing is saved until AnaClockApply. The color picker writes to preferences
 * at once, so the cancel and back paths write the earlier color back before closing.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.WatchPocket;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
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
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.Setting_Clock_Class_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.facebook.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import petrov.kristiyan.colorpicker.ColorPicker;

public class ClockPocket_Act_Soft extends Activity {
    LinearLayout linearLayout_clock;
    RelativeLayout relS7;
    RelativeLayout relS8;
    RelativeLayout relDigi;
    RelativeLayout relDigiBlue;
    ClockViewPocket_Soft pocketClockView_obj4;
    ClockViewPocket_Soft pocketClockView_obj5;
    ClockViewPocket_Soft pocketClockView_obj6;
    ClockViewPocket_Soft pocketClockView_obj7;
    CustomizeSharedPreference sharedPreference_obj;
    Setting_Clock_Class_Soft watchSetting_Class_obj;
    /**
     * Number of the face on screen: 4 for relDigiBlue, 5 for relDigi, 6 for relS7 and 7 for relS8.
     * The default 6 is always overwritten by check_selection during onCreate.
     */
    int clock_num_ana = 6;
    TextView tvDate;
    ImageView ivArrowLeft, ivArrowRight;
    LinearLayout llClockPopup;
    LinearLayout llClockLayout;
    LinearLayout llColorpopup;
    /**
     * Color that was stored when the screen opened. The -1 is replaced in onCreate before any
     * picker can change preferences, and cancel and back restore this value.
     */
    int color_value__previous = -1;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pocket_clock_activity_soft);
        // Static handle so other code can reach the running screen through
        // getPocketClockActivity_obj. onDestroy clears it.
        pocketClockActivity_obj = this;

        relDigiBlue = findViewById(R.id.rel_digi_blue);
        relDigi = findViewById(R.id.rel_digi);
        relS7 = findViewById(R.id.rel_s7);
        relS8 = findViewById(R.id.rel_s8);
        linearLayout_clock = findViewById(R.id.linear_clock);

        // Loading starts here but is not awaited. end_activity shows the ad only if it has
        // finished loading by then.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_memotext));
        interstitialAd.loadAd();
        tvDate = findViewById(R.id.tv_date);
        ivArrowLeft = findViewById(R.id.iv_arrow_left);
        ivArrowRight = findViewById(R.id.iv_arrow_right);
        llClockPopup = findViewById(R.id.ll_clock);
        llClockLayout = findViewById(R.id.ll_clocks);
        llColorpopup = findViewById(R.id.ll_show_popup);

        AdaptiveBannerAD adaptiveBannerAD = new AdaptiveBannerAD();
        adaptiveBannerAD.showAdaptiveBanner(this);


        sharedPreference_obj = new CustomizeSharedPreference(ClockPocket_Act_Soft.this);
        watchSetting_Class_obj = new Setting_Clock_Class_Soft();


        pocketClockView_obj4 = findViewById(R.id.clock);
        pocketClockView_obj5 = findViewById(R.id.clock5);
        pocketClockView_obj6 = findViewById(R.id.clock6);
        pocketClockView_obj7 = findViewById(R.id.clock7);
        // Each view gets its dial, hour, minute and second drawable ids, in that order. This runs
        // before check_selection, which tints the visible view's mDial.
        pocketClockView_obj4.setClock_drawables(R.drawable.flat_analog_simple_clock, R.drawable.flat_analog_simple_hour, R.drawable.flat_analog_simple_minute, R.drawable.flat_analog_simple_sec);
        pocketClockView_obj5.setClock_drawables(R.drawable.flat_face_red, R.drawable.flat_red_hour_hand, R.drawable.flat_red_minute_hand, R.drawable.flat_red_scnd);
        pocketClockView_obj6.setClock_drawables(R.drawable.custom_clock, R.drawable.custom_hour, R.drawable.custom_minute, R.drawable.flat_analog_simple_sec);
        pocketClockView_obj7.setClock_drawables(R.drawable.flat_face, R.drawable.flat_hour_hand, R.drawable.flat_minute_hand, R.drawable.sec_needle);
        // Captured before the picker can be opened, so it reflects the color as it was on entry.
        color_value__previous = sharedPreference_obj.getClock_color_value();

        // Needs the views and preferences set up above, so it must stay after them.
        check_selection();
        set_date();
        // Tapping the clock strip reveals the row of face tiles and shows the left arrow in place
        // of the right one.
        llClockPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llClockLayout.setVisibility(View.VISIBLE);
                ivArrowRight.setVisibility(View.INVISIBLE);
                ivArrowLeft.setVisibility(View.VISIBLE);
            }
        });
        llColorpopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                color_pick_dialog();

            }
        });

        // Each tile follows the same pattern. It clears all highlights, highlights itself, records
        // its number and shows only its own view. The choice lives only in clock_num_ana until
        // AnaClockApply saves it.
        relDigiBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 4;
                pocketClockView_obj6.setVisibility(View.GONE);
                pocketClockView_obj5.setVisibility(View.GONE);
                pocketClockView_obj7.setVisibility(View.GONE);
                pocketClockView_obj4.setVisibility(View.VISIBLE);
            }
        });
        relDigi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 5;
                pocketClockView_obj4.setVisibility(View.GONE);
                pocketClockView_obj6.setVisibility(View.GONE);
                pocketClockView_obj7.setVisibility(View.GONE);
                pocketClockView_obj5.setVisibility(View.VISIBLE);

            }
        });
        relS7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relS7.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 6;

                pocketClockView_obj4.setVisibility(View.GONE);
                pocketClockView_obj5.setVisibility(View.GONE);
                pocketClockView_obj7.setVisibility(View.GONE);
                pocketClockView_obj6.setVisibility(View.VISIBLE);
            }
        });
        relS8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setRelBack();
                relS8.setBackgroundResource(R.drawable.shadow_new_sel);
                clock_num_ana = 7;
                pocketClockView_obj4.setVisibility(View.GONE);
                pocketClockView_obj5.setVisibility(View.GONE);
                pocketClockView_obj6.setVisibility(View.GONE);
                pocketClockView_obj7.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Builds a picker with five columns and its built-in buttons disabled, then adds three custom
     * buttons. Tapping a swatch or Ok stores the color, turns the tint on and repaints every dial.
     * Default stores white. Cancel and the dialog's own cancel only dismiss, which leaves whatever
     * was stored before.
     */
    public void color_pick_dialog() {
        final ColorPicker colorPicker = new ColorPicker(ClockPocket_Act_Soft.this);
        colorPicker.setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            @Override
            public void onChooseColor(int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                // The flag is static on ClockViewPocket_Soft, and nothing in this class turns it
                // off again. It must be set before apply_color, which does nothing while it is
                // false.
                ClockViewPocket_Soft.isAnalogClockColor = true;
                apply_color();
                colorPicker.dismissDialog();

            }

            @Override
            public void onCancel() {
                colorPicker.dismissDialog();

            }
        }).addListenerButton("Default", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View view, int position, int color) {
                // Under MULTIPLY, white leaves every dial pixel unchanged. Each channel is scaled
                // by 255/255, so the default color shows the original art.
                sharedPreference_obj.setClock_color_value(Color.parseColor("#ffffff"));

                ClockViewPocket_Soft.isAnalogClockColor = true;
                apply_color();
                colorPicker.dismissDialog();
            }
        }).addListenerButton("Cancel", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View view, int position, int color) {
                colorPicker.dismissDialog();

            }
        }).addListenerButton("Ok", new ColorPicker.OnButtonListener() {
            @Override
            public void onClick(View view, int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                ClockViewPocket_Soft.isAnalogClockColor = true;
                apply_color();
                colorPicker.dismissDialog();

            }
        }).disableDefaultButtons(true).setColumns(5).show();

    }

    /**
     * Builds text like "Mon,05 March": the short weekday, a comma with no space, then the day and
     * the full month name, in the default locale. The custom font is loaded from assets on each
     * call.
     */
    public void set_date() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
        String dateText = sdf.format(currentTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EE");
        Date date = new Date();
        String dayOfTheWeek = dateFormat.format(date);
        tvDate.setText(dayOfTheWeek + "," + dateText);
        Typeface customFont = Typeface.createFromAsset(getAssets(), "date_font.otf");
        tvDate.setTypeface(customFont);
    }

    /**
     * Restores the saved face. The values 4, 5 and 6 pick their own views. Any other value,
     * including 7 or one that was never set, falls to the last branch and shows the fourth view.
     * Only the visible dial is tinted, and only when the static flag is already on.
     */
    public void check_selection() {
        if (sharedPreference_obj.getClock_selected_number() == 4) {
            pocketClockView_obj6.setVisibility(View.GONE);
            pocketClockView_obj5.setVisibility(View.GONE);
            pocketClockView_obj7.setVisibility(View.GONE);
            pocketClockView_obj4.setVisibility(View.VISIBLE);
            setRelBack();
            relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 4;
            if (ClockViewPocket_Soft.isAnalogClockColor) {
                // MULTIPLY scales each dial channel by the stored color. For example, with #ff0000
                // a dial pixel of (200,150,100) becomes (200,0,0).
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                pocketClockView_obj4.mDial.setColorFilter(filter);
            }
        } else if (sharedPreference_obj.getClock_selected_number() == 5) {
            pocketClockView_obj6.setVisibility(View.GONE);
            pocketClockView_obj5.setVisibility(View.VISIBLE);
            pocketClockView_obj7.setVisibility(View.GONE);
            pocketClockView_obj4.setVisibility(View.GONE);
            setRelBack();
            relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 5;
            if (ClockViewPocket_Soft.isAnalogClockColor) {
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                pocketClockView_obj5.mDial.setColorFilter(filter);
            }
        } else if (sharedPreference_obj.getClock_selected_number() == 6) {
            pocketClockView_obj6.setVisibility(View.VISIBLE);
            pocketClockView_obj5.setVisibility(View.GONE);
            pocketClockView_obj7.setVisibility(View.GONE);
            pocketClockView_obj4.setVisibility(View.GONE);
            setRelBack();
            relS7.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 6;
            if (ClockViewPocket_Soft.isAnalogClockColor) {
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                pocketClockView_obj6.mDial.setColorFilter(filter);
            }
        } else {
            pocketClockView_obj6.setVisibility(View.GONE);
            pocketClockView_obj5.setVisibility(View.GONE);
            pocketClockView_obj7.setVisibility(View.VISIBLE);
            pocketClockView_obj4.setVisibility(View.GONE);
            setRelBack();
            relS8.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num_ana = 7;
            if (ClockViewPocket_Soft.isAnalogClockColor) {
                PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
                pocketClockView_obj7.mDial.setColorFilter(filter);
            }
        }



    }

    /**
     * One filter object is shared by all four dials, so a face the user switches to afterwards
     * already shows the new color. Nothing changes while the flag is false.
     */
    public void apply_color() {
        if (ClockViewPocket_Soft.isAnalogClockColor) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(sharedPreference_obj.getClock_color_value(), PorterDuff.Mode.MULTIPLY);
            pocketClockView_obj4.mDial.setColorFilter(filter);
            pocketClockView_obj5.mDial.setColorFilter(filter);
            pocketClockView_obj6.mDial.setColorFilter(filter);
            pocketClockView_obj7.mDial.setColorFilter(filter);

        }
    }

    /**
     * Returns every tile to the plain background. Callers then highlight their own tile, which
     * leaves exactly one selected.
     */
    public void setRelBack() {
        relS7.setBackgroundResource(R.drawable.shadow_new);
        relS8.setBackgroundResource(R.drawable.shadow_new);
        relDigiBlue.setBackgroundResource(R.drawable.shadow_new);
        relDigi.setBackgroundResource(R.drawable.shadow_new);
    }

    public static ClockPocket_Act_Soft pocketClockActivity_obj;

    /**
     * Returns null before onCreate has run or after onDestroy.
     */
    public static ClockPocket_Act_Soft getPocketClockActivity_obj() {
        return pocketClockActivity_obj;
    }

    /**
     * Releases the interstitial and drops the static reference, so the finished screen is no
     * longer held by the class.
     */
    protected void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy();
        pocketClockActivity_obj = null;
    }

    /**
     * Saving turns off the side and picture clock modes and stores the chosen face number. The
     * color is not written here, because the picker already stored it.
     */
    public void AnaClockApply(View view) {
        sharedPreference_obj.setSideClock(false);
        sharedPreference_obj.setPictureClock(false);
        sharedPreference_obj.setClock_selected_number(clock_num_ana);
        end_activity();
    }

    /**
     * finish runs whether or not the ad was ready, so closing never waits on loading.
     */
    public void end_activity() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        finish();
    }

    /**
     * Puts back the color captured in onCreate, which discards picker changes. The saved face
     * number is left as it was.
     */
    public void AncClockCancel(View view) {
        sharedPreference_obj.setClock_color_value(color_value__previous);
        end_activity();
    }

    /**
     * Behaves like the cancel button: the old color is restored, then the ad check runs and the
     * screen closes.
     */
    public void onBackPressed() {
        sharedPreference_obj.setClock_color_value(color_value__previous);
        end_activity();
    }
}
