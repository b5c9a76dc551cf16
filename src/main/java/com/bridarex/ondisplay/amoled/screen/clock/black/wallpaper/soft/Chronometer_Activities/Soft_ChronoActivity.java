/*
 * Shows a full-screen picker for digital clock styles and color. Four tiles (relS7, relS8,
 * relDigi, relDigiBlue) each rebuild the preview in linearLayout_clock by calling
 * Setting_Clock_Class_Soft.set_clocks_list with index 0 to 3, and record that index in clock_num.
 * A color picked in the ColorPicker dialog is written straight into CustomizeSharedPreference,
 * then repainted onto the preview texts and swatch backgrounds by apply_color. The style index is
 * saved only by DigiClockApply. Cancel and back restore the color captured at startup in
 * color_value__previous, so color writes made during the session are undone.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.AdaptiveBannerAD;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.Setting_Clock_Class_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import petrov.kristiyan.colorpicker.ColorPicker;

/**
 * A static field holds the live instance so other classes can reach it through
 * getChronometerActivity_obj. It is set in onCreate and cleared in onDestroy.
 */
public class Soft_ChronoActivity extends AppCompatActivity {
    RelativeLayout relS7, relDigi;
    RelativeLayout relS8;
    TextView tvDigiS7;
    RelativeLayout relDigiBlue, relDigiIc;
    RelativeLayout relDigiColor;
    Soft_ChronoView dgcShowblue;
    ImageView ivArrowLeft, ivArrowRight;
    LinearLayout llClockPopup, llClockLayout, llColorpopup;
    TextView tvDigiS8, tvDate;
    TextView tvDigiS8Hour;
    CustomizeSharedPreference sharedPreference_obj;
    Setting_Clock_Class_Soft watchSetting_Class_obj;
    Soft_ChronoView digitalClock, digitalclockstyle;
    /**
     * Index of the style shown in the preview, 0 to 3, matching the first argument of
     * set_clocks_list. The constructor sets it to 1, and check_selection overwrites it in
     * onCreate.
     */
    int clock_num;
    RelativeLayout relBattery;
    public static Soft_ChronoActivity chronometerActivity_obj;
    /**
     * Color stored when the screen opened. DigiClockCancel and onBackPressed write it back,
     * discarding any color the picker saved meanwhile.
     */
    int color_value__previous = -1;
    LinearLayout linearLayout_clock;

    public Soft_ChronoActivity() {
        clock_num = 1;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.digi_clock_content);
        relDigiBlue = findViewById(R.id.rel_digi_blue);
        relDigi = findViewById(R.id.rel_digi);
        relS7 = findViewById(R.id.rel_s7);
        relS8 = findViewById(R.id.rel_s8);
        relDigiColor = findViewById(R.id.rel_digi_col);
        relDigiIc = findViewById(R.id.rel_digi_ic);
        relBattery = findViewById(R.id.rel_battery);
        linearLayout_clock = findViewById(R.id.linear_clock);
        dgcShowblue = findViewById(R.id.DigitalClock0);
        digitalclockstyle = findViewById(R.id.DigitalClock);
        tvDate = findViewById(R.id.tv_date);
        ivArrowLeft = findViewById(R.id.iv_arrow_left);
        ivArrowRight = findViewById(R.id.iv_arrow_right);
        llClockPopup = findViewById(R.id.ll_clock);
        llClockLayout = findViewById(R.id.ll_clocks);
        llColorpopup = findViewById(R.id.ll_show_popup);
        sharedPreference_obj = new CustomizeSharedPreference(this);
        watchSetting_Class_obj = new Setting_Clock_Class_Soft();
        tvDigiS8 = findViewById(R.id.txt_digital_min_s8);
        tvDigiS8Hour = findViewById(R.id.digital_hour_s8);
        tvDigiS7 = findViewById(R.id.txt_digital_mins7);
        digitalClock = findViewById(R.id.digitalClock_show2);
        // Each of the three clock views gets its own typeface, loaded from the app's assets.
        digitalClock.setTypeface(Typeface.createFromAsset(getAssets(), "digital_clock.TTF"));
        digitalclockstyle.setTypeface(Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF"));
        dgcShowblue.setTypeface(Typeface.createFromAsset(getAssets(), "AGENCYR.TTF"));
        chronometerActivity_obj = this;
        // check_selection touches the tiles, swatches and text views, so it must run after all the
        // findViewById calls above.
        check_selection();
        new AdaptiveBannerAD().showAdaptiveBanner(this);
        set_date();
        // Taken after check_selection, which only reads the color, so this is still the value
        // stored on opening.
        color_value__previous = sharedPreference_obj.getClock_color_value();
        // Sets the battery and date visibility for the stored style and fills in the battery text.
        check_s7();
        llClockPopup.setOnClickListener(view -> {
            llClockLayout.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.INVISIBLE);
            ivArrowLeft.setVisibility(View.VISIBLE);
        });
        llColorpopup.setOnClickListener(view -> color_pick_dialog());
        // Each tile listener follows the same order: clear every highlight with setRelBack,
        // highlight itself, record the index, then rebuild the preview. This tile sets the font
        // number to 1; the other three set it to 0. The index stays unsaved until DigiClockApply.
        relDigiBlue.setOnClickListener(view -> {
            setRelBack();
            relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 3;
            sharedPreference_obj.setClock_font_number(1);
            watchSetting_Class_obj.set_clocks_list(3, linearLayout_clock, Soft_ChronoActivity.this);
            relBattery.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
        });

        relDigi.setOnClickListener(view -> {
            setRelBack();
            relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
            sharedPreference_obj.setClock_font_number(0);
            clock_num = 2;
            watchSetting_Class_obj.set_clocks_list(2, linearLayout_clock, Soft_ChronoActivity.this);
            relBattery.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
        });
        // Styles 0 and 1 also call new_digital_refresh on the object from getNewStyleClock or
        // getS8Clock, after the list has been rebuilt. Style 0 hides the battery and date, the
        // same as check_s7 does.
        relS7.setOnClickListener(view -> {
            setRelBack();
            relS7.setBackgroundResource(R.drawable.shadow_new_sel);
            sharedPreference_obj.setClock_font_number(0);
            clock_num = 0;
            watchSetting_Class_obj.set_clocks_list(0, linearLayout_clock, Soft_ChronoActivity.this);
            watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
            relBattery.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        });
        relS8.setOnClickListener(view -> {
            setRelBack();
            relS8.setBackgroundResource(R.drawable.shadow_new_sel);
            sharedPreference_obj.setClock_font_number(0);
            watchSetting_Class_obj.set_clocks_list(1, linearLayout_clock, Soft_ChronoActivity.this);
            watchSetting_Class_obj.getS8Clock().new_digital_refresh();
            clock_num = 1;
            relBattery.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Builds the label as short weekday, a comma, then day and full month. For example, 5 March on
     * a Thursday gives "Thu,05 March" in an English default locale.
     */
    public void set_date() {
        Date cDate = Calendar.getInstance().getTime();
        // Get simple date format of that date to set in view.
        String toDate = new SimpleDateFormat("dd MMMM").format(cDate);
        String toDate1 = new SimpleDateFormat("EE").format(new Date());
        tvDate.setText(toDate1 + "," + toDate);
    }

    /**
     * Default saves white, while Ok and tapping a swatch both save the picked color. Each of these
     * then calls apply_color and dismisses the dialog. Cancel only dismisses, so the stored color
     * stays as it was. disableDefaultButtons(true) leaves only these three custom buttons, and the
     * palette is laid out in five columns.
     */
    public void color_pick_dialog() {
        final ColorPicker colorPicker = new ColorPicker(this);
        colorPicker.addListenerButton("Default", (view, position, color) -> {
            sharedPreference_obj.setClock_color_value(Color.parseColor("#ffffff"));
            apply_color();
            colorPicker.dismissDialog();
        }).addListenerButton("Cancel", (view, position, color) -> colorPicker.dismissDialog()).addListenerButton("Ok", (view, position, color) -> {
            sharedPreference_obj.setClock_color_value(color);
            apply_color();
            colorPicker.dismissDialog();
        }).setOnChooseColorListener(new ColorPicker.OnChooseColorListener() {
            public void onChooseColor(int position, int color) {
                sharedPreference_obj.setClock_color_value(color);
                apply_color();
                colorPicker.dismissDialog();
            }

            public void onCancel() {
                colorPicker.dismissDialog();
            }
        }).disableDefaultButtons(true).setColumns(5).show();
    }

    /**
     * Maps the stored selected number to a style. 0, 1 and 2 pick the matching tile, and any other
     * value, such as 7 or -1, falls through to style 3. Afterwards it paints the stored color onto
     * both swatches and all four clock texts.
     */
    public void check_selection() {
        if (sharedPreference_obj.getClock_selected_number() == 0) {
            watchSetting_Class_obj.set_clocks_list(0, linearLayout_clock, this);
            watchSetting_Class_obj.getNewStyleClock().new_digital_refresh();
            setRelBack();
            relS7.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 0;
        } else if (sharedPreference_obj.getClock_selected_number() == 1) {
            watchSetting_Class_obj.set_clocks_list(1, linearLayout_clock, this);
            watchSetting_Class_obj.getS8Clock().new_digital_refresh();
            setRelBack();
            relS8.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 1;
        } else if (sharedPreference_obj.getClock_selected_number() == 2) {
            watchSetting_Class_obj.set_clocks_list(2, linearLayout_clock, this);
            setRelBack();
            relDigi.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 2;
        } else {
            watchSetting_Class_obj.set_clocks_list(3, linearLayout_clock, this);
            setRelBack();
            relDigiBlue.setBackgroundResource(R.drawable.shadow_new_sel);
            clock_num = 3;
        }
        Drawable backgroundColor = relDigiColor.getBackground();
        Drawable backgroundIc = relDigiIc.getBackground();
        // Each drawable type needs its own color setter. A background of any other type is left
        // unchanged.
        if (backgroundColor instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundColor).getPaint().setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundColor instanceof GradientDrawable) {
            ((GradientDrawable) backgroundColor).setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundColor instanceof ColorDrawable) {
            ((ColorDrawable) backgroundColor).setColor(sharedPreference_obj.getClock_color_value());
        }
        if (backgroundIc instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundIc).getPaint().setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundIc instanceof GradientDrawable) {
            ((GradientDrawable) backgroundIc).setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundIc instanceof ColorDrawable) {
            ((ColorDrawable) backgroundIc).setColor(sharedPreference_obj.getClock_color_value());
        }
        tvDigiS7.setTextColor(sharedPreference_obj.getClock_color_value());
        tvDigiS8.setTextColor(sharedPreference_obj.getClock_color_value());
        tvDigiS8Hour.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcShowblue.setTextColor(sharedPreference_obj.getClock_color_value());
    }

    /**
     * Rebuilds the preview for the current clock_num so it reflects the newly stored color. It
     * then recolors the same four texts and two swatches that check_selection does, reading the
     * color from preferences each time.
     */
    public void apply_color() {
        watchSetting_Class_obj.set_clocks_list(clock_num, linearLayout_clock, this);
        tvDigiS7.setTextColor(sharedPreference_obj.getClock_color_value());
        tvDigiS8.setTextColor(sharedPreference_obj.getClock_color_value());
        tvDigiS8Hour.setTextColor(sharedPreference_obj.getClock_color_value());
        dgcShowblue.setTextColor(sharedPreference_obj.getClock_color_value());
        Drawable backgroundColor = relDigiColor.getBackground();
        Drawable backgroundIc = relDigiIc.getBackground();
        if (backgroundColor instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundColor).getPaint().setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundColor instanceof GradientDrawable) {
            ((GradientDrawable) backgroundColor).setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundColor instanceof ColorDrawable) {
            ((ColorDrawable) backgroundColor).setColor(sharedPreference_obj.getClock_color_value());
        }
        if (backgroundIc instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundIc).getPaint().setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundIc instanceof GradientDrawable) {
            ((GradientDrawable) backgroundIc).setColor(sharedPreference_obj.getClock_color_value());
        } else if (backgroundIc instanceof ColorDrawable) {
            ((ColorDrawable) backgroundIc).setColor(sharedPreference_obj.getClock_color_value());
        }
    }

    /**
     * Resets all four tiles to the unselected background; each caller then highlights exactly one.
     */
    public void setRelBack() {
        relS7.setBackgroundResource(R.drawable.shadow_new);
        relS8.setBackgroundResource(R.drawable.shadow_new);
        relDigiBlue.setBackgroundResource(R.drawable.shadow_new);
        relDigi.setBackgroundResource(R.drawable.shadow_new);

    }

    public static Soft_ChronoActivity getChronometerActivity_obj() {
        return chronometerActivity_obj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only if it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (chronometerActivity_obj == this) {
            chronometerActivity_obj = null;
        }
    }

    /**
     * Stores clock_num as the selected style and turns off the side and picture clock flags. The
     * color was already saved by the picker, so nothing else needs writing.
     */
    public void DigiClockApply(View view) {
        sharedPreference_obj.setSideClock(false);
        sharedPreference_obj.setPictureClock(false);
        sharedPreference_obj.setClock_selected_number(clock_num);
        finish_activity();
    }

    public void finish_activity() {
        finish();
    }

    /**
     * Restores the opening color but leaves the selected number alone, which means an unapplied
     * tile choice is also dropped.
     */
    public void DigiClockCancel(View view) {
        sharedPreference_obj.setClock_color_value(color_value__previous);
        finish();
    }

    /**
     * Back behaves like Cancel: the opening color is restored and nothing is applied.
     */
    @Override
    public void onBackPressed() {
        sharedPreference_obj.setClock_color_value(color_value__previous);
        finish_activity();
    }

    /**
     * Style 0 hides the battery and date, and every other style shows them. The battery text is
     * set once from the stored level, for example 57 becomes "57%".
     */
    public void check_s7() {
        if (sharedPreference_obj.getClock_selected_number() == 0) {
            relBattery.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
        } else {
            relBattery.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
        }
        TextView battery = findViewById(R.id.txt_battery);
        battery.setText(sharedPreference_obj.getBatteryLevel() + "%");
    }
}
