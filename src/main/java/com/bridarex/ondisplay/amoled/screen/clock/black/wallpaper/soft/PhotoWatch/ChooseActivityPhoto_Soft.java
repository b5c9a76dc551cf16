/*
 * Lets the user pick a gallery image, preview it in a zoomable view next to a clock, the date and
 * a stored battery level, and save that framed view as the photo-clock background. SelectImage
 * starts the image picker at once if storage permission is already granted. Otherwise it asks for
 * permission with request code 2, and onRequestPermissionsResult starts the picker once permission
 * is granted. onActivityResult turns the picked URI into a file path, stores it in preferences and
 * shows it. ApplyPicture then takes a snapshot of the view as it is currently zoomed and panned
 * and writes it to disk. getFilename replaces the stored path with the snapshot's path before the
 * activity finishes.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.PhotoWatch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.AdaptiveBannerAD;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.Chronometer_Activities.Soft_ChronoView;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.jsibbold.zoomage.ZoomageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChooseActivityPhoto_Soft extends AppCompatActivity {
     ZoomageView ivCustom;
     TextView tvDate;
     LinearLayout btnApply, btnSelectImg, btnCancel;
     /**
      * Request code that onActivityResult checks so that only the picker's result is handled.
      */
     final int RESULT_LOAD_IMAGE = 113;
     CustomizeSharedPreference sharedPreference_obj;
     Soft_ChronoView digitalWatch;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_select_activity);

        ivCustom = findViewById(R.id.iv_custom);
        tvDate = findViewById(R.id.tv_date);
        btnApply = findViewById(R.id.btn_apply_Picture);
        btnSelectImg = findViewById(R.id.btn_sel_img);
        digitalWatch = findViewById(R.id.digitalClock_show2);
        btnCancel = findViewById(R.id.btn_cancel_Picture);


        btnApply.setVisibility(View.VISIBLE);
        btnSelectImg.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);

        sharedPreference_obj = new CustomizeSharedPreference(ChooseActivityPhoto_Soft.this);

        digitalWatch.setTypeface(Typeface.createFromAsset(getAssets(), "montse_regular.ttf"));


        AdaptiveBannerAD ad = new AdaptiveBannerAD();
        ad.showAdaptiveBanner(ChooseActivityPhoto_Soft.this);

        set_date();
        // The stored path is compared to "no", which the code treats as no image saved yet; any
        // other value is decoded so the previous choice shows again.
        if (!sharedPreference_obj.getImage_Path().equals("no")) {

            // decodeFile returns null for a file it cannot read, and setImageBitmap(null) then
            // leaves the view empty.
            Bitmap b = BitmapFactory.decodeFile(sharedPreference_obj.getImage_Path());
            ivCustom.setImageBitmap(b);
        }

    }

    public void SelectImage(View view) {

        if (callStoragePermission()) {

            // The picker's answer comes back through onActivityResult under RESULT_LOAD_IMAGE.
            Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(in, RESULT_LOAD_IMAGE);
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the one callStoragePermission passes to requestPermissions.
            case 2:

                // An empty grant array is handled as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(in, RESULT_LOAD_IMAGE);


                } else {

                    Toast.makeText(this, "Permission is needed before", Toast.LENGTH_SHORT).show();
                }
                break;
            // Any other request code only shows a toast.
            default:
                Toast.makeText(this, "Permission is needed after", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick, another request code or a missing intent leaves the current image and
        // stored path unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {

            Uri PickimageURI = data.getData();
            // The DATA column gives the file-system path behind the content URI, which
            // BitmapFactory.decodeFile needs.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cur = getContentResolver().query(PickimageURI, filePathColumn, null, null, null);
            // A null cursor, an empty cursor or a missing column all return without changes; the
            // finally block closes the cursor whenever one was opened.
            if (cur == null) {
                return;
            }
            String mediaPath = null;
            try {
                int column = cur.getColumnIndex(filePathColumn[0]);
                if (cur.moveToFirst() && column >= 0) {
                    mediaPath = cur.getString(column);
                }
            } finally {
                cur.close();
            }
            if (mediaPath == null) {
                return;
            }

            // The path is stored before decoding, so it is saved even if the file then fails to
            // decode.
            sharedPreference_obj.setImage_Path(mediaPath);

            Bitmap b = BitmapFactory.decodeFile(mediaPath);

            ivCustom.setImageBitmap(b);

            Log.i("iamin", "path = " + mediaPath);

        }


    }

    protected boolean callStoragePermission() {
        // Runtime permission checks apply only from API 23 (M) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (result == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {
                // Returns false so SelectImage does not start the picker here;
                // onRequestPermissionsResult starts it after the user answers.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }

        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    public String saveImageFile(Bitmap mShaderBitmap) {
        String mPath = getFilename();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(mPath);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            mShaderBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mPath;
    }

    private String getFilename() {
        // The folder and file name are fixed, so each apply overwrites the previous snapshot.
        File folder = new File(Environment.getExternalStorageDirectory().getPath(), "TestFolder");
        if (!folder.exists())
            folder.mkdirs();

        String mImagePath = folder.getAbsolutePath() + "/" + "temp" + ".jpg";
        // Overwrites the gallery path stored in onActivityResult, so the clock screen loads this
        // snapshot instead of the original photo.
        sharedPreference_obj.setImage_Path(mImagePath);
        Toast.makeText(this, "Apply", Toast.LENGTH_SHORT).show();
        return mImagePath;
    }

    public void set_date() {
        String formattedDate;
        String format;
        Date date = Calendar.getInstance().getTime();
        // Combined below with the short weekday from "EE", giving text such as "Mon,05 March" in
        // an English default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM");
        formattedDate = formatter.format(date);
        SimpleDateFormat formatter_date = new SimpleDateFormat("EE");
        format = formatter_date.format(new Date());
        tvDate.setText(format + "," + formattedDate);
        tvDate.setTypeface(Typeface.createFromAsset(getAssets(), "date_font.otf"));


        TextView tvBatery = findViewById( R.id.txt_battery );

        // Shows the battery level last saved in preferences, not a live reading.
        tvBatery.setText( sharedPreference_obj.getBatteryLevel()+"%" );

    }

    public void ApplyPicture(View view) {

        // Turns the picture clock on and the side clock off.
        sharedPreference_obj.setPictureClock(true);
        sharedPreference_obj.setSideClock(false);
        // The drawing cache holds the view as it is currently drawn, including the user's zoom and
        // pan. That image is scaled to the view's width and height, and the cache is switched off
        // again afterwards.
        ivCustom.setDrawingCacheEnabled(true);
        ivCustom.buildDrawingCache(true);
        Bitmap bitmap = Bitmap.createScaledBitmap(ivCustom.getDrawingCache(true), ivCustom.getWidth(), ivCustom.getHeight(), true);
        ivCustom.setDrawingCacheEnabled(false);
        saveImageFile(bitmap);
        // The activity closes right after saving, with no result sent back.
        finish();

    }

    public void CancelPicture(View view) {
        finish();
    }
}
