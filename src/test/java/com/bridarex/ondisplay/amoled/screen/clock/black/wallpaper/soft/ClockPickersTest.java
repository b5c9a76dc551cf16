/*
 * Exercises the four clock pickers (digital, analog, edge and photo) under Robolectric. Each test
 * builds a picker, clicks its style tiles, drives the colour dialog through pickColour, and checks
 * the previews, the saved preferences, and that Apply or Cancel finishes the activity. pickColour
 * depends on a fixed dialog layout: the first child of the content holds a row of swatches at
 * index 0 and a row of buttons at index 1. Apply is checked to clear the other clock kinds' flags.
 * The photo tests write a real PNG to a temporary folder and stub content-resolver cursors to feed
 * the pick result.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.Soft_ChronoActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_Act_To_LounchClock;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch.ChooseActivityPhoto_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.SideClock.ActivityClockSideBar_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.WatchPocket.ClockPocket_Act_Soft;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.WatchPocket.ClockViewPocket_Soft;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ClockPickersTest {
    /**
     * Deleted after each test. It holds the PNG that picture() writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final CustomizeSharedPreference prefs = new CustomizeSharedPreference(app);

    /** Taps a swatch of the open colour picker (none when -1), then the named button; gives the swatch's colour. */
    private int pickColour(int swatch, String button) {
        // Assumes the most recent dialog is the colour picker opened by the click just before.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // Stays 0 when no swatch is tapped, for example with "Default".
        int colour = 0;
        if (swatch >= 0) {
            View tile = ((ViewGroup) root.getChildAt(0)).getChildAt(swatch);
            // Each swatch's colour is read from its ColorDrawable background, so the test knows
            // the expected value without hard-coding it.
            colour = ((ColorDrawable) tile.getBackground()).getColor();
            tile.performClick();
        }
        ViewGroup buttons = (ViewGroup) root.getChildAt(1);
        // Buttons are matched by their visible text, and every match is clicked.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(button)) {
                buttons.getChildAt(i).performClick();
            }
        }
        // Each of Ok, Default and Cancel must dismiss the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return colour;
    }

    /**
     * Returns the resource the background was inflated from, which tells shadow_new_sel (selected)
     * apart from shadow_new.
     */
    private int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private int textColour(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void digitalPickerPreviewsStylesAndColourAndApplies() {
        // Saved style 2 maps to index 2 of the arrays below: tile rel_digi and preview
        // DigitalClock01. The side and picture flags are set so that Apply can be seen clearing
        // them.
        prefs.setClock_selected_number(2);
        prefs.setSideClock(true);
        prefs.setPictureClock(true);
        Activity digital = Robolectric.buildActivity(Soft_ChronoActivity.class).setup().get();
        assertEquals(R.drawable.shadow_new_sel, icon(digital.findViewById(R.id.rel_digi)));
        assertTrue(shown(digital, R.id.DigitalClock01));
        assertFalse(shown(digital, R.id.new_digital_clock));

        int[] tiles = {R.id.rel_s7, R.id.rel_s8, R.id.rel_digi, R.id.rel_digi_blue};
        int[] previews = {R.id.new_digital_clock, R.id.new_digital_S8clock, R.id.DigitalClock01, R.id.digitalClock_show2};
        // Each tile click shows only its own preview and marks only its own tile as selected.
        for (int style = 0; style < 4; style++) {
            digital.findViewById(tiles[style]).performClick();
            for (int other = 0; other < 4; other++) {
                assertEquals(other == style, shown(digital, previews[other]));
                assertEquals(other == style ? R.drawable.shadow_new_sel : R.drawable.shadow_new, icon(digital.findViewById(tiles[other])));
            }
        }

        digital.findViewById(R.id.rel_digi).performClick();
        digital.findViewById(R.id.ll_show_popup).performClick();
        // Ok saves the colour at once, before Apply, and tints the clock text, the s7 minute text
        // and the colour sample.
        int chosen = pickColour(3, "Ok");
        assertEquals(chosen, prefs.getClock_color_value());
        assertEquals(chosen, textColour(digital, R.id.DigitalClock01));
        assertEquals(chosen, textColour(digital, R.id.txt_digital_mins7));
        assertEquals(chosen, ((ColorDrawable) digital.findViewById(R.id.rel_digi_col).getBackground()).getColor());
        digital.findViewById(R.id.ll_show_popup).performClick();
        // Default sets white without any swatch. Cancel then throws away swatch 5, and the saved
        // colour stays white.
        pickColour(-1, "Default");
        assertEquals(Color.WHITE, textColour(digital, R.id.DigitalClock01));
        digital.findViewById(R.id.ll_show_popup).performClick();
        pickColour(5, "Cancel");
        assertEquals(Color.WHITE, prefs.getClock_color_value());

        digital.findViewById(R.id.rel_s8).performClick();
        digital.findViewById(R.id.ll_show_popup).performClick();
        // A colour picked while the S8 tile is selected reaches the hour text inside the S8
        // preview.
        int s8Colour = pickColour(7, "Ok");
        assertEquals(s8Colour, ((TextView) digital.findViewById(R.id.new_digital_S8clock).findViewById(R.id.digital_hour)).getCurrentTextColor());
        digital.findViewById(R.id.rel_s7).performClick();
        // The S7 tile is index 0, so Apply saves style 0 and clears both other clock flags.
        labelled(digital, "Apply").performClick();
        assertEquals(0, prefs.getClock_selected_number());
        assertFalse(prefs.getSideClock() || prefs.getPictureClock());
        assertTrue(digital.isFinishing());
    }

    /** The Apply or Cancel view, whose android:onClick names the picker's handler. */
    private View labelled(Activity activity, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The text match is a case-insensitive substring test, so asserting exactly one match also
        // catches any other view whose text contains the label.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void cancelAndBackRestoreThePreviousColour() {
        Class<?>[] pickers = {Soft_ChronoActivity.class, ClockPocket_Act_Soft.class, ActivityClockSideBar_Soft.class};
        // The edge picker opens its dialog from rel_color instead of ll_show_popup.
        int[] popups = {R.id.ll_show_popup, R.id.ll_show_popup, R.id.rel_color};
        for (int i = 0; i < pickers.length; i++) {
            for (boolean back : new boolean[]{false, true}) {
                // Yellow is saved before each build, so the value to be restored is known.
                prefs.setClock_color_value(Color.YELLOW);
                @SuppressWarnings("unchecked")
                Activity picker = Robolectric.buildActivity((Class<? extends Activity>) pickers[i]).setup().get();
                picker.findViewById(popups[i]).performClick();
                // Swatch 0 must differ from yellow, otherwise the restore could not be seen.
                assertNotEquals(Color.YELLOW, pickColour(0, "Ok"));
                if (back) {
                    picker.onBackPressed();
                } else {
                    labelled(picker, "Cancel").performClick();
                }
                // Both Cancel and back put back the colour saved when the picker was created, even
                // though Ok had already written a new one.
                assertEquals(pickers[i].getSimpleName() + (back ? " back" : " cancel"), Color.YELLOW, prefs.getClock_color_value());
                assertTrue(picker.isFinishing());
            }
        }
    }

    @Test
    public void analogPickerPreviewsStylesTintsTheDialAndApplies() {
        // Saved analog style 5 selects tile index 1. In general the saved number is 4 plus the
        // tile index, so Apply on tile 3 below saves 7.
        prefs.setClock_selected_number(5);
        prefs.setSideClock(true);
        Activity analog = Robolectric.buildActivity(ClockPocket_Act_Soft.class).setup().get();
        int[] tiles = {R.id.rel_digi_blue, R.id.rel_digi, R.id.rel_s7, R.id.rel_s8};
        int[] dials = {R.id.clock, R.id.clock5, R.id.clock6, R.id.clock7};
        assertEquals(R.drawable.shadow_new_sel, icon(analog.findViewById(R.id.rel_digi)));
        // Style -1 checks the state at creation, before any tile is clicked.
        for (int style = -1; style < 4; style++) {
            if (style >= 0) {
                analog.findViewById(tiles[style]).performClick();
            }
            int selected = style < 0 ? 1 : style;
            for (int other = 0; other < 4; other++) {
                assertEquals(other == selected, shown(analog, dials[other]));
            }
        }
        analog.findViewById(R.id.ll_show_popup).performClick();
        int chosen = pickColour(2, "Ok");
        // A static flag switches on the dial tint. A dial created after the pick, once drawn,
        // carries the same MULTIPLY filter, so the colour comes from state shared by every dial.
        assertTrue(ClockViewPocket_Soft.isAnalogClockColor);
        for (int dial : dials) {
            assertEquals(new PorterDuffColorFilter(chosen, PorterDuff.Mode.MULTIPLY),
                    ((ClockViewPocket_Soft) analog.findViewById(dial)).mDial.getColorFilter());
        }
        ClockViewPocket_Soft made = new ClockViewPocket_Soft(analog);
        ((ViewGroup) analog.findViewById(R.id.linear_clock)).addView(made);
        // Idling lets layout run so the new view has a size. createBitmap rejects a width or
        // height of zero.
        shadowOf(Looper.getMainLooper()).idle();
        made.draw(new Canvas(Bitmap.createBitmap(made.getWidth(), made.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(new PorterDuffColorFilter(chosen, PorterDuff.Mode.MULTIPLY), made.mDial.getColorFilter());

        labelled(analog, "Apply").performClick();
        assertEquals(7, prefs.getClock_selected_number());
        assertFalse(prefs.getSideClock() || prefs.getPictureClock());
        assertTrue(analog.isFinishing());
    }

    @Test
    public void edgePickerMovesTheClockColoursItAndApplies() {
        prefs.setPictureClock(true);
        Activity edge = Robolectric.buildActivity(ActivityClockSideBar_Soft.class).setup().get();
        assertTrue(shown(edge, R.id.ll_left));
        assertFalse(shown(edge, R.id.ll_right));
        // Each click toggles the position between 0 (left) and 1 (right). The third click leaves
        // it at right, which the reopened picker keeps.
        edge.findViewById(R.id.ll_pos).performClick();
        assertEquals(1, prefs.getSideClock_Pos());
        assertTrue(shown(edge, R.id.ll_right));
        assertFalse(shown(edge, R.id.ll_left));
        assertEquals(R.drawable.right_move, icon(edge.findViewById(R.id.iv_pos)));
        edge.findViewById(R.id.ll_pos).performClick();
        assertEquals(0, prefs.getSideClock_Pos());
        assertTrue(shown(edge, R.id.ll_left));
        edge.findViewById(R.id.ll_pos).performClick();

        edge.findViewById(R.id.rel_color).performClick();
        int chosen = pickColour(4, "Ok");
        assertEquals(chosen, textColour(edge, R.id.DigitalClockl));
        assertEquals(chosen, textColour(edge, R.id.DigitalClockr));
        // The battery icon is tinted with SRC_ATOP, whereas the analog dials use MULTIPLY.
        assertEquals(new PorterDuffColorFilter(chosen, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) edge.findViewById(R.id.img_batteryl)).getColorFilter());
        labelled(edge, "Apply").performClick();
        assertTrue(prefs.getSideClock());
        assertFalse(prefs.getPictureClock());
        assertTrue(edge.isFinishing());

        Activity reopened = Robolectric.buildActivity(ActivityClockSideBar_Soft.class).setup().get();
        assertTrue("position kept", shown(reopened, R.id.ll_right));
    }

    /**
     * Writes a 40×30 blue PNG and returns its absolute path. newFile fails if the name already
     * exists, so this can run only once per test.
     */
    private String picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = folder.newFile("beach.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void photoSelectAsksForStorageThenPicksTheImage() throws Exception {
        ChooseActivityPhoto_Soft photo = Robolectric.buildActivity(ChooseActivityPhoto_Soft.class).setup().get();
        photo.findViewById(R.id.btn_sel_img).performClick();
        // Robolectric records the permission request in two places: as the requested permission
        // and as an activity started for result with ACTION_REQUEST_PERMISSIONS.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(photo).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(photo).getNextStartedActivityForResult().intent.getAction());
        // With request code 2 and the permission denied, the picker shows a toast and starts no
        // gallery intent.
        photo.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission is needed before", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photo).getNextStartedActivityForResult());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo.findViewById(R.id.btn_sel_img).performClick();
        // Once the permission is granted, the same click goes straight to ACTION_PICK on external
        // images.
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // Two results cannot be used: a URI with no cursor, and a cursor with only DISPLAY_NAME
        // and no DATA column. Neither one changes the saved path from "no", and the second cursor
        // still gets closed.
        Uri unknown = Uri.parse("content://org.example.nothing/images/1");
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(unknown));
        Uri noPath = Uri.parse("content://org.example.photos/images/2");
        RoboCursor named = new RoboCursor();
        named.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DISPLAY_NAME));
        named.setResults(new Object[][]{{"beach.png"}});
        shadowOf(app.getContentResolver()).setCursor(noPath, named);
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(noPath));
        assertTrue(named.isClosed());
        assertEquals("no", prefs.getImage_Path());

        String path = picture();
        Uri picked = Uri.parse("content://org.example.gallery/images/7");
        // The DATA column supplies the file path, which is saved and then decoded into iv_custom.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{path}});
        shadowOf(app.getContentResolver()).setCursor(picked, cursor);
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(path, prefs.getImage_Path());
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_custom)).getDrawable());
    }

    @Test
    public void photoApplySavesWhatTheZoomViewShowsAndTheClockShowsIt() throws Exception {
        // A saved path makes the picker load the image at creation. The side flag shows that
        // Cancel leaves the existing kind applied.
        prefs.setImage_Path(picture());
        prefs.setSideClock(true);
        ChooseActivityPhoto_Soft photo = Robolectric.buildActivity(ChooseActivityPhoto_Soft.class).setup().get();
        assertNotNull(((ImageView) photo.findViewById(R.id.iv_custom)).getDrawable());
        photo.findViewById(R.id.btn_cancel_Picture).performClick();
        assertTrue(photo.isFinishing());
        assertTrue(prefs.getSideClock());
        assertFalse(prefs.getPictureClock());

        photo = Robolectric.buildActivity(ChooseActivityPhoto_Soft.class).setup().get();
        View zoom = photo.findViewById(R.id.iv_custom);
        // Apply writes a new file sized like the zoom view, not the 40×30 source, and points the
        // saved path to it.
        photo.findViewById(R.id.btn_apply_Picture).performClick();
        File saved = new File(prefs.getImage_Path());
        assertTrue(saved.getName(), saved.isFile() && saved.length() > 0);
        Bitmap stored = android.graphics.BitmapFactory.decodeFile(saved.getPath());
        assertEquals(zoom.getWidth(), stored.getWidth());
        assertEquals(zoom.getHeight(), stored.getHeight());
        assertTrue(prefs.getPictureClock());
        assertFalse(prefs.getSideClock());
        assertTrue(photo.isFinishing());

        // With the picture flag on, the clock overlay shows the saved image, and the apply button
        // that shares the same id is hidden there.
        Activity clock = Robolectric.buildActivity(Soft_Act_To_LounchClock.class).setup().get();
        View screen = clock.getFragmentManager().findFragmentByTag("overlay").getView();
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_custom)).getDrawable());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_apply_Picture).getVisibility());
    }
}
