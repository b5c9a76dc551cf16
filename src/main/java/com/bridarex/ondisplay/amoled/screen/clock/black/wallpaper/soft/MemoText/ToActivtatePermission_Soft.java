/*
 * Asks for READ_PHONE_STATE before moving on to Soft_SplashActivity. If the permission is already
 * granted in onCreate, it jumps ahead at once. Otherwise the button triggers the request, and a
 * grant by either path records setIsCallPermission(true) and continues. A denial shows a toast and
 * keeps the user here, and position moves from 1 to 2 only just before finishing.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.MemoText;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting.CustomizeSharedPreference;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.DisplayWatch.Soft_SplashActivity;
import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

public class ToActivtatePermission_Soft extends AppCompatActivity implements View.OnClickListener {
    Button btn_givePermission;
    /**
     * Stage marker: 1 while waiting for the permission, and 2 only once a grant is handled from
     * the button.
     */
    int position = 1;
    CustomizeSharedPreference sharedPreference_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_take_act);
        btn_givePermission = findViewById(R.id.btn_givePermission);

        btn_givePermission.setOnClickListener(this);
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(ToActivtatePermission_Soft.this, Soft_SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The preference object is created only when the permission is missing, which is the
            // only case where the button and result handlers can run.
            sharedPreference_obj = new CustomizeSharedPreference(ToActivtatePermission_Soft.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_givePermission:
                if (position == 1) {
                    // Returns true only if the permission is already granted or the platform
                    // predates runtime permissions; when a request is launched it returns false,
                    // and the outcome arrives in onRequestPermissionsResult.
                    boolean permission = callPhoneStatePermission();
                    if (permission) {
                        position = 2;
                        sharedPreference_obj.setIsCallPermission(true);
                        startActivity(new Intent(ToActivtatePermission_Soft.this, Soft_SplashActivity.class));
                        finish();
                    }
                }
                break;
        }
    }

    protected boolean callPhoneStatePermission() {
        // Below Android 6.0 permissions are granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Uses request code 1; the result handler does not check the code and reacts to
                // any result while position is 1.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE},
                        1);
                return false;

            } else {
                return true;

            }
        } else {
            return true;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (position == 1) {
            // An empty result array, which the platform returns when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sharedPreference_obj.setIsCallPermission(true);
                Intent intent = new Intent(ToActivtatePermission_Soft.this, Soft_SplashActivity.class);
                startActivity(intent);
                finish();
            } else {
                // The user stays on this screen and can tap the button again to retry.
                Toast.makeText(ToActivtatePermission_Soft.this, "permission is needed.", Toast.LENGTH_SHORT).show();
           }
        }

    }

}
