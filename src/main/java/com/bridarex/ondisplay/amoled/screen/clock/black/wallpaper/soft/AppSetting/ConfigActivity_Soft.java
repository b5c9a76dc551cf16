/*
 * Builds a full-screen settings page where each toggle button is backed by a boolean kept in
 * CustomizeSharedPreference, plus two panels that expand and collapse: a brightness slider that
 * writes the system screen brightness, and a picker for one of three charging options.
 * Notification and music toggles depend on NotiListnerService running. When the service is not
 * running, those toggles open the system notification-listener settings and set a pending flag,
 * and onResume reads that flag to turn the option on once the service is found. onCreate must find
 * the views and create the preference object before check_conditions paints every toggle from the
 * stored values. Each panel's open state lives in a boolean field that the open/close methods and
 * the panel's Ok and Cancel handlers must keep in step with the view's visibility.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.ServicesandReceiver.NotiListnerService;

public class ConfigActivity_Soft extends Activity {

    /**
     * Toggle buttons show their state through the background drawable, toggle_on or toggle_off.
     * btnBrightness and btnChargOpt instead show an up or down arrow for whether their panel is
     * open.
     */
    Button btnNoti,btnSingle,btnDouble,btnFling,btnBattery,btnBatteryMode,btnLocked,btnBrightness,btnChargOpt,btnMusicControll;
    /**
     * relBrightness and relChargOpt are the panels that get shown and hidden. The two *Cont
     * layouts are extra tap targets that do the same as the arrow buttons.
     */
    RelativeLayout relBrightness,relChargOpt,relBrightnessCont,relChargOptCont;

    /**
     * isBrightVisible and isChargOpt must match whether the matching panel is VISIBLE. isNotiAllow
     * and isMusicAllow record that the user was sent to the listener settings, so onResume knows
     * which option to enable.
     */
    boolean isBrightVisible=false,isChargOpt=false,isNotiAllow =false,isMusicAllow =false;
    CustomizeSharedPreference sharedPreference_obj;

    /**
     * seekBar and txtPerc stay null until the brightness panel is opened for the first time, when
     * brightness_dialog_new looks them up.
     */
    SeekBar seekBar;
    TextView txtPerc;
    /**
     * Raw brightness on the seek bar's 0 to 255 scale. It is shared by the progress listener and
     * the release handler. If reading the system value fails, it keeps whatever it held before,
     * which is 0 at start.
     */
    private int brightness;
    /**
     * seekbar_val is the percentage that Ok stores, and only the progress listener updates it. num
     * is the charging option chosen in the panel but not yet saved.
     */
    int seekbar_val=50,num=1;

    /**
     * cResolver and window are set in brightness_dialog_new and used later by the seek bar and
     * button listeners.
     */
    ContentResolver cResolver;
    private Window window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.settingforamoled);

        // Each id must exist in the settingforamoled layout. Otherwise findViewById returns null
        // and the setOnClickListener calls below fail.
        btnNoti = findViewById(R.id.btn_noti);
        btnSingle = findViewById(R.id.btn_single_tap);
        btnDouble = findViewById(R.id.btn_double_tap);
        btnFling = findViewById(R.id.btn_filing);
        btnBattery = findViewById(R.id.btn_battery);
        btnMusicControll = findViewById(R.id.btn_music_controll);
        btnBatteryMode = findViewById(R.id.btn_batterymod);
        btnLocked =findViewById(R.id.btn_locked);
        btnBrightness =findViewById(R.id.btn_brightness);
        btnChargOpt = findViewById(R.id.btn_charg_opt);
        relChargOpt = findViewById(R.id.rel_charg_opt);
        relChargOptCont = findViewById(R.id.rel_charg_cont);
        relBrightnessCont = findViewById(R.id.rel_bright_cont);
        relBrightness = findViewById(R.id.rel_brightness);

        AdaptiveBannerAD adaptiveBannerAD = new AdaptiveBannerAD ();
        adaptiveBannerAD.showAdaptiveBanner (ConfigActivity_Soft.this);

        // The preference object must exist before check_conditions and before any click listener
        // can fire.
        sharedPreference_obj = new CustomizeSharedPreference(ConfigActivity_Soft.this);

        // Paints every toggle from stored values. This can also write false for the notification
        // and music options when the listener service is not running.
        check_conditions();

        // The stored flag is flipped only when the listener service is already running. Otherwise
        // the tap just opens the system screen and leaves the stored value untouched until
        // onResume.
        btnNoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNLServiceRunning()) {
                    if (sharedPreference_obj.getNoti_service()) {
                        sharedPreference_obj.setNoti_service(false);
                        btnNoti.setBackgroundResource(R.drawable.toggle_off);
                    } else {
                        sharedPreference_obj.setNoti_service(true);
                        btnNoti.setBackgroundResource(R.drawable.toggle_on);
                    }
                } else {
                    // This action string is the value of
                    // Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, the system page where the
                    // user grants notification access.
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                    isNotiAllow = true;
                }
            }
        });

        // The container and the arrow button both call AdjustBrightness, so a tap on either one
        // opens or closes the same panel.
        relBrightnessCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustBrightness();
            }
        });

        btnBrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdjustBrightness();
            }
        });

        // As with brightness, the container and the arrow button share SelChargOpt.
        relChargOptCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelChargOpt();
            }
        });

        btnChargOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelChargOpt();
            }
        });

        // Attaches the listeners for the remaining toggles.
        clicks_buttons();
    }


    /**
     * Returns true on the first running service whose class name equals NotiListnerService's fully
     * qualified name, and false if the list has no match. On newer Android versions
     * getRunningServices reports only the caller's own services, and the class compared here
     * belongs to this app.
     */
    private boolean isNLServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE removes any cap on how many running services are listed.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotiListnerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Each plain toggle reads the stored boolean, writes its opposite and sets the matching
     * drawable. Because the decision comes from the stored value and not the drawable, the UI and
     * the preferences stay in step. The music toggle is gated by the listener service in the same
     * way as the notification toggle.
     */
    public void clicks_buttons(){

        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference_obj.getSingle_tap()){
                    btnSingle.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setSingle_tap(false);
                }else {
                    btnSingle.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setSingle_tap(true);
                }

            }
        });

        btnDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference_obj.getDouble_tap()){
                    btnDouble.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setDouble_tap(false);
                }else {
                    btnDouble.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setDouble_tap(true);
                }

            }
        });

        btnFling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference_obj.getFling_tap()){
                    btnFling.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setFling_tap(false);
                }else {
                    btnFling.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setFling_tap(true);
                }

            }
        });

        btnBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference_obj.getBattery_status()){
                    btnBattery.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setBattery_status(false);
                }else {
                    btnBattery.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setBattery_status(true);
                }

            }
        });

        btnBatteryMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference_obj.getBattery_mode()){
                    btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setBattery_mode(false);
                }else {
                    btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setBattery_mode(true);
                }

            }
        });

        btnLocked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (sharedPreference_obj.getIsScreenLocked()){
                    btnLocked.setBackgroundResource(R.drawable.toggle_off);
                    sharedPreference_obj.setIsScreenLocked(false);
                }else {
                    btnLocked.setBackgroundResource(R.drawable.toggle_on);
                    sharedPreference_obj.setIsScreenLocked(true);
                }

            }
        });



        // Mirrors btnNoti: with no listener service running, the tap opens the access screen and
        // marks isMusicAllow for onResume.
        btnMusicControll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNLServiceRunning()) {
                    if (sharedPreference_obj.getMusic_control()) {
                        sharedPreference_obj.setMusic_control(false);
                        btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
                    } else {
                        sharedPreference_obj.setMusic_control(true);
                        btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
                    }
                } else {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                    isMusicAllow = true;
                }
            }
        });

    }

    /**
     * The notification and music toggles show their stored value only while the listener service
     * runs. If it is not running, both are drawn off and stored as false, so a revoked access
     * clears them. The other six toggles simply mirror their stored booleans.
     */
    public void check_conditions(){



        if (isNLServiceRunning()) {
            if (sharedPreference_obj.getNoti_service()){
                btnNoti.setBackgroundResource(R.drawable.toggle_on);
            }else {
                btnNoti.setBackgroundResource(R.drawable.toggle_off);
            }

            if (sharedPreference_obj.getMusic_control()){
                btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
            }else {
                btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
            }

        }else {

            btnNoti.setBackgroundResource(R.drawable.toggle_off);
            sharedPreference_obj.setNoti_service(false);

            btnMusicControll.setBackgroundResource(R.drawable.toggle_off);
            sharedPreference_obj.setMusic_control(false);
        }

        if (sharedPreference_obj.getSingle_tap()){
            btnSingle.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnSingle.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getDouble_tap()){
            btnDouble.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnDouble.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getFling_tap()){
            btnFling.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnFling.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getBattery_status()){
            btnBattery.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnBattery.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getBattery_mode()){
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnBatteryMode.setBackgroundResource(R.drawable.toggle_off);
        }

        if (sharedPreference_obj.getIsScreenLocked()){
            btnLocked.setBackgroundResource(R.drawable.toggle_on);
        }else {
            btnLocked.setBackgroundResource(R.drawable.toggle_off);
        }
    }

    /**
     * On Android 6.0 (M) and later, writing system settings needs the WRITE_SETTINGS grant, which
     * canWrite checks. Without it, the method opens the grant page and leaves the panel closed
     * with isBrightVisible false, so the next tap checks again. Below M no runtime grant is needed
     * and the panel opens straight away.
     */
    public  void  AdjustBrightness(){

        if (isBrightVisible){
            relBrightness.setVisibility(View.GONE);
            btnBrightness.setBackgroundResource(R.drawable.down);
            isBrightVisible=false;
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Settings.System.canWrite(getApplicationContext())) {
                    relBrightness.setVisibility(View.VISIBLE);
                    btnBrightness.setBackgroundResource(R.drawable.up);
                    isBrightVisible=true;
                    brightness_dialog_new();

                }else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package: URI opens the grant page for this app's own entry.
                    intent.setData(Uri.parse("package:" + this.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.startActivity(intent);
                }
            }else {

                relBrightness.setVisibility(View.VISIBLE);
                btnBrightness.setBackgroundResource(R.drawable.up);
                isBrightVisible=true;
                brightness_dialog_new();

            }
        }
    }//end Adjust Brightness.


    /**
     * Each time the panel opens, this reads the current system brightness into the slider and
     * attaches new listeners, which replace the ones from the previous opening.
     */
    public void brightness_dialog_new() {

        Button btnOk, btnCancel;

        btnOk = findViewById(R.id.btn_upd_dok);
        btnCancel = findViewById(R.id.btn_upd_dcancel);
        seekBar = findViewById(R.id.seekBar);
        txtPerc = findViewById(R.id.txtPercentage);
        txtPerc.setText(seekbar_val + " %");
        cResolver = this.getContentResolver();
        window = this.getWindow();

        // The maximum of 255 matches the 0 to 255 range of Settings.System.SCREEN_BRIGHTNESS, so
        // progress maps one-to-one onto the setting.
        seekBar.setMax(255);
        seekBar.setKeyProgressIncrement(1);
        try {
            // getInt without a default throws SettingNotFoundException when the key is missing. In
            // that case brightness keeps its earlier value.
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        // brightness_previous is captured so Cancel can restore it. It must be final because the
        // anonymous listener reads it.
        final int brightness_previous = brightness;
        seekBar.setProgress(brightness);
        // Worked example: a brightness of 128 gives 128 / 255 = 0.502, times 100 is 50.2, which
        // truncates to 50 %.
        int perc = (int) ((brightness / 255.0f) * 100);
        txtPerc.setText(perc + " %");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar1) {

                // The value is written only when the finger lifts, not on every move. It is also
                // applied to this window as a 0 to 1 fraction so the change shows at once. For
                // example, 255 gives 1.0 and 20 gives about 0.078.
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                WindowManager.LayoutParams layoutpars = window.getAttributes();
                layoutpars.screenBrightness = brightness / (float) 255;
                window.setAttributes(layoutpars);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar1) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {

                // keep a minimum brightness of 20
                if (progress <= 20) {
                    // Only the stored value is clamped; the thumb can still sit below 20. For
                    // example, progress 5 gives brightness 20, shown as (20 / 255) * 100 = 7.8,
                    // which displays as 7 %.
                    brightness = 20;
                } else {
                    brightness = progress;
                }

                float perc = (brightness / (float) 255) * 100;
                seekbar_val = (int) perc;
                txtPerc.setText(seekbar_val + " %");
            }
        });


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts back the system value read when the panel opened. BRIGHTNESS_OVERRIDE_NONE
                // clears the window's own level so the window follows the system setting again.
                Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness_previous);
                WindowManager.LayoutParams layoutpars = window.getAttributes();
                layoutpars.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
                window.setAttributes(layoutpars);
                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                isBrightVisible=false;
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the 0 to 100 percentage, not the raw 0 to 255 value. The system brightness
                // was already written when the slider was released, so Ok leaves it as it is.
                sharedPreference_obj.setAmoled_screen_brightness(seekbar_val);

                relBrightness.setVisibility(View.GONE);
                btnBrightness.setBackgroundResource(R.drawable.down);
                isBrightVisible=false;

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs when the user comes back from the listener settings. The option is enabled only if
        // the service is now running. Otherwise the flag stays set and a later resume checks
        // again.
        if (isNotiAllow) {
            if (isNLServiceRunning()) {
                sharedPreference_obj.setNoti_service(true);
                btnNoti.setBackgroundResource(R.drawable.toggle_on);
                isNotiAllow = false;
            }
        }
        // Works independently of the notification flag, so both options can be pending at once.
        if (isMusicAllow) {
            if (isNLServiceRunning()) {
                sharedPreference_obj.setMusic_control(true);
                btnMusicControll.setBackgroundResource(R.drawable.toggle_on);
                isMusicAllow = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Opening the panel calls ChargingOption, which reloads the stored choice. Any unsaved pick
     * from an earlier opening is therefore dropped.
     */
    public void SelChargOpt(){
        if (isChargOpt){
            relChargOpt.setVisibility(View.GONE);
            btnChargOpt.setBackgroundResource(R.drawable.down);
            isChargOpt=false;
        }else {

            relChargOpt.setVisibility(View.VISIBLE);
            btnChargOpt.setBackgroundResource(R.drawable.up);
            isChargOpt=true;
            ChargingOption();

        }
    }

    /**
     * num is reset from the preferences, so Ok without any tap saves the stored value again. A
     * stored value other than 1, 2 or 3 matches no branch, and the checkboxes keep their earlier
     * look.
     */
    public void ChargingOption(){
        num = sharedPreference_obj.getCharge_Options();

        Button btnCharge1, btnCharge2,btnCharge3, btnOk, btnCancel;
        btnCharge1 = findViewById(R.id.btn_charge1);
        btnCharge2 = findViewById(R.id.btn_charge2);
        btnCharge3 = findViewById(R.id.btn_charge3);
        btnCancel = findViewById(R.id.btn_charg_cancel);
        btnOk = findViewById(R.id.btn_charg_ok);
        TextView txtCharge1 = findViewById(R.id.txt_charg1);
        TextView txtCharge2 = findViewById(R.id.txt_charg2);
        TextView txtCharge3 = findViewById(R.id.txt_charg3);

        RelativeLayout rel1 = findViewById(R.id.rel_charge1);
        RelativeLayout rel2 = findViewById(R.id.rel_charge2);
        RelativeLayout rel3 = findViewById(R.id.rel_charge3);

        // The chosen option gets cb_on and the linecolor text colour. The other two get cb_off and
        // txtblack.
        if (sharedPreference_obj.getCharge_Options()==1){
            btnCharge1.setBackgroundResource(R.drawable.cb_on);
            btnCharge2.setBackgroundResource(R.drawable.cb_off);
            btnCharge3.setBackgroundResource(R.drawable.cb_off);
            txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
            txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));

        }else if (sharedPreference_obj.getCharge_Options()==2){
            btnCharge1.setBackgroundResource(R.drawable.cb_off);
            txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
            txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));

            btnCharge2.setBackgroundResource(R.drawable.cb_on);
            btnCharge3.setBackgroundResource(R.drawable.cb_off);
        }else if (sharedPreference_obj.getCharge_Options()==3){
            btnCharge1.setBackgroundResource(R.drawable.cb_off);
            btnCharge2.setBackgroundResource(R.drawable.cb_off);
            btnCharge3.setBackgroundResource(R.drawable.cb_on);

            txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
            txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));

        }


        // A row tap only changes num and the visuals. Nothing is saved until Ok.
        rel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 1;
                btnCharge1.setBackgroundResource(R.drawable.cb_on);
                btnCharge2.setBackgroundResource(R.drawable.cb_off);
                btnCharge3.setBackgroundResource(R.drawable.cb_off);

                txtCharge1.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));


            }
        });

        rel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 2;
                btnCharge1.setBackgroundResource(R.drawable.cb_off);
                btnCharge2.setBackgroundResource(R.drawable.cb_on);
                btnCharge3.setBackgroundResource(R.drawable.cb_off);

                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.linecolor));
                txtCharge3.setTextColor(getResources().getColor(R.color.txtblack));


            }
        });


        rel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = 3;
                btnCharge1.setBackgroundResource(R.drawable.cb_off);
                btnCharge2.setBackgroundResource(R.drawable.cb_off);
                btnCharge3.setBackgroundResource(R.drawable.cb_on);

                txtCharge1.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge2.setTextColor(getResources().getColor(R.color.txtblack));
                txtCharge3.setTextColor(getResources().getColor(R.color.linecolor));

            }
        });



        // Commits num to the preferences and collapses the panel, keeping isChargOpt in step with
        // its visibility.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreference_obj.setCharge_Options(num);

                relChargOpt.setVisibility(View.GONE);
                btnChargOpt.setBackgroundResource(R.drawable.down);
                isChargOpt=false;

            }
        });

        // Collapses the panel without saving. The unsaved num is replaced the next time the panel
        // opens.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relChargOpt.setVisibility(View.GONE);
                btnChargOpt.setBackgroundResource(R.drawable.down);
                isChargOpt=false;
            }
        });

    }


    /**
     * Back closes this activity by calling finish directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
