/*
 * Stores the app's settings in one private SharedPreferences file named by PREFER_NAME, with a
 * typed getter and setter for each setting. Each setter opens the file through the context saved
 * by the constructor, writes one key and commits it synchronously. Each getter reopens the file
 * and returns a fixed default when its key has never been written. The context, the preferences
 * handle and every key string are static, so all instances share them, and the context used by
 * every instance is the one passed to the most recent constructor call.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class CustomizeSharedPreference {
    /**
     * Name of the preferences file; changing it points every accessor at a different, initially
     * empty file, so all getters fall back to their defaults.
     */
    public static final String PREFER_NAME = "BlockerPrefrences";
    /**
     * 0 is the value of Context.MODE_PRIVATE; the field is not final, so reassigning it changes
     * the mode used by every later accessor call.
     */
    public static int PRIVATE_MODE = 0;
    /**
     * The key strings below are what is written to disk, not the field names: for example
     * side_clock is stored under "charg_service". Every field holds a different string, so no two
     * settings share a key. Changing a value makes earlier saved data unreachable under the new
     * key.
     */
    public static String charge_noti_status = "charging_status";
    public static String screen_status = "u_msgcode";
    public static String mode_id = "mode_id";
    public static String clock_color_value = "u_id";
    public static String clock_font_number = "totalsendsms";
    public static String clock_selected_number = "lastmsgid";
    public static String clock_font_size = "totalitems";
    public static String amoled_screen_brightness = "u_firstname";
    public static String battery_mode = "u_batt_mode";
    public static String battery_status = "u_organid";
    public static String charge_options = "charg_optios";
    public static String clock_mainservice = "tddownloadsms";
    public static String side_clock = "charg_service";
    public static String single_tap = "login";
    public static String fling_tap = "duhurtime";
    public static String clock_memo_text = "u_code";
    public static String clock_memo_size = "asrtime";
    public static String noti_service = "tdsendsms";
    public static String music_control = "music_control";
    public static String side_clock_pos = "errorstatus";
    public static String picture_clock = "picture_clock";
    public static String double_tap = "duhuralarm";
    public static String iscalling = "ishaalarm";
    public static String islocked = "islocked";
    public static String iscallpermission = "callpermission";
    public static String battery_level = "battery_level";
    public static String memo_id = "memo_id";
    public static String image_path = "image_path";
    /**
     * Static, so each constructor call replaces the context that every existing instance uses.
     */
    private static Context _context;
    private static SharedPreferences.Editor editor;
    /**
     * Reassigned by every accessor; getSharedPreferences returns the same cached object for the
     * same name within a process, so the reassignment does not create a new store.
     */
    public static SharedPreferences pref;

    /**
     * The editor created in the constructor is never committed there, and the annotation silences
     * the lint warning about that; each accessor below opens its own local editor.
     */
    @SuppressLint("CommitPrefEdits")
    public CustomizeSharedPreference(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * commit() writes before returning, so a getter called right afterwards on any instance sees
     * the new text. Passing null removes the key, and the getter then returns the empty-string
     * default.
     */
    public void setClock_memo_text(String memoText) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(clock_memo_text, memoText);
        editor.commit();
    }

    /**
     * Returns "" when no memo text has been stored.
     */
    public String getClock_memo_text() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(clock_memo_text, "");
    }


    public void setScreen_status(boolean appstatus) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(screen_status, appstatus);
        editor.commit();
    }

    /**
     * Defaults to false until setScreen_status has been called.
     */
    public Boolean getScreen_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(screen_status, false);
    }

    /**
     * Stored under the mode_id key, which no other accessor reads or writes.
     */
    public void setGuidefirst_time(boolean b) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(mode_id, b);
        editor.commit();
    }

    /**
     * Defaults to true, so it reports true until setGuidefirst_time(false) is stored.
     */
    public Boolean getGuidefirst_time() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(mode_id, true);
    }

    /**
     * Stores an ARGB colour int as given, with no validation.
     */
    public void setClock_color_value(int color) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_color_value, color);
        editor.commit();
    }

    /**
     * Defaults to Color.WHITE (0xFFFFFFFF, which is -1 as an int). If the key held a value of
     * another type, getInt would throw ClassCastException.
     */
    public int getClock_color_value() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_color_value, Color.WHITE);
    }

    /**
     * The Boolean parameter is unboxed by putBoolean, so passing null throws NullPointerException
     * before anything is written.
     */
    public void setBattery_status(Boolean isShown) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(battery_status, isShown);
        editor.commit();
    }

    /**
     * Defaults to true, so the setting counts as on until false is stored.
     */
    public boolean getBattery_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(battery_status, true);
    }

    public void setBattery_mode(Boolean isOn) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(battery_mode, isOn);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public boolean getBattery_mode() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(battery_mode, false);
    }

    /**
     * Stores any int; no range is enforced on the value.
     */
    public void setAmoled_screen_brightness(int prog) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(amoled_screen_brightness, prog);
        editor.commit();
    }

    /**
     * Defaults to 1 when unset.
     */
    public int getAmoled_screen_brightness() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(amoled_screen_brightness, 1);
    }

    public void setCharge_noti_status(boolean b) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(charge_noti_status, b);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public Boolean getCharge_noti_status() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(charge_noti_status, false);
    }

    public void setSingle_tap(boolean b) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(single_tap, b);
        editor.commit();
    }

    /**
     * Defaults to true, unlike most boolean settings here.
     */
    public boolean getSingle_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(single_tap, true);
    }

    public void setIscalling(boolean b) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(iscalling, b);
        editor.commit();
    }

    /**
     * Defaults to false; it returns only what setIscalling last stored.
     */
    public boolean getIscalling() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(iscalling, false);
    }


    public void setIsScreenLocked(boolean isScreenLocked) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(islocked, isScreenLocked);
        editor.commit();
    }

    /**
     * Defaults to true, so before any write this reports locked.
     */
    public boolean getIsScreenLocked() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(islocked, true);
    }

    public void setClock_selected_number(int type_id) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_selected_number, type_id);
        editor.commit();
    }

    /**
     * Defaults to 0.
     */
    public int getClock_selected_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_selected_number, 0);
    }

    public void setFling_tap(boolean isOn) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(fling_tap, isOn);
        editor.commit();
    }

    /**
     * Defaults to false; the boxed return value is never null, because getBoolean returns a
     * primitive.
     */
    public Boolean getFling_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(fling_tap, false);
    }

    public void setClock_memo_size(int memoSize) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_memo_size, memoSize);
        editor.commit();
    }

    /**
     * Defaults to 30 when unset.
     */
    public int getClock_memo_size() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_memo_size, 30);
    }

    public void setClock_font_number(int font_no) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_font_number, font_no);
        editor.commit();
    }

    /**
     * Defaults to 0; given to SettingStylesChronometer.set_fonts_list, index 0 selects
     * AGENCYR.TTF.
     */
    public int getClock_font_number() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_font_number, 0);
    }

    public void setClock_font_size(int progress) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(clock_font_size, progress);
        editor.commit();
    }

    /**
     * Defaults to 90 when unset.
     */
    public int getClock_font_size() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(clock_font_size, 90);
    }

    public void setCharge_Options(int option) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(charge_options, option);
        editor.commit();
    }

    /**
     * Defaults to 1, not 0.
     */
    public int getCharge_Options() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(charge_options, 1);
    }

    /**
     * A null argument throws NullPointerException on unboxing, as with every Boolean-typed setter
     * here.
     */
    public void setClock_mainservice(Boolean onoff) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(clock_mainservice, onoff);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public Boolean getClock_mainservice() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(clock_mainservice, false);
    }

    public void setNoti_service(Boolean onoff) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(noti_service, onoff);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public Boolean getNoti_service() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(noti_service, false);
    }


    public void setMusic_control(Boolean onoff) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(music_control, onoff);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public Boolean getMusic_control() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(music_control, false);
    }

    public void setSideClock(Boolean isSideClock) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(side_clock, isSideClock);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public Boolean getSideClock() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(side_clock, false);
    }

    public void setPictureClock(Boolean isPictureClock) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(picture_clock, isPictureClock);
        editor.commit();
    }

    /**
     * Defaults to false.
     */
    public Boolean getPictureClock() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(picture_clock, false);
    }

    public void setDouble_tap(Boolean isOn) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(double_tap, isOn);
        editor.commit();
    }

    /**
     * Defaults to true.
     */
    public Boolean getDouble_tap() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(double_tap, true);
    }

    public void setSideClock_Pos(int position) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(side_clock_pos, position);
        editor.commit();
    }


    /**
     * Defaults to 0.
     */
    public int getSideClock_Pos() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(side_clock_pos, 0);
    }

    /**
     * Stored under the memo_id key.
     */
    public void setMemoenable(boolean isEnabled) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(memo_id, isEnabled);
        editor.commit();
    }

    /**
     * Defaults to true, so the memo counts as enabled until false is stored.
     */
    public Boolean getMemoenable() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(memo_id, true);
    }

    public void setIsCallPermission(boolean isCallPermission) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(iscallpermission, isCallPermission);
        editor.commit();
    }

    /**
     * Returns only the flag last stored by setIsCallPermission, defaulting to false; it does not
     * query the system's permission state.
     */
    public Boolean getIsCallPermission() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getBoolean(iscallpermission, false);
    }


    public void setBatteryLevel(int level) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(battery_level, level);
        editor.commit();
    }

    /**
     * Returns the last stored level, or 50 if none has been stored; it does not read the device's
     * current battery level.
     */
    public int getBatteryLevel() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getInt(battery_level, 50);
    }

    /**
     * Passing null removes the key, so the getter then returns its "no" default.
     */
    public void setImage_Path(String path) {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(image_path, path);
        editor.commit();
    }

    /**
     * Returns the literal string "no", not null or "", when no path has been stored.
     */
    public String getImage_Path() {
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        return pref.getString(image_path, "no");
    }

}
