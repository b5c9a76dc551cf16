/*
 * Acts as a first-run privacy consent gate. If consent was stored earlier, it forwards straight to
 * ToActivtatePermission_Soft. Otherwise it shows the bundled policy page, and getAllowed stores
 * consent and forwards only once the checkbox is ticked. PrivacyShared wraps a private preferences
 * file that holds that one flag.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.MemoText;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;

public class SoftPrivacyActivity extends Activity {

    boolean isPrivacyAllow = false;
    Button btnDone;
    PrivacyShared sharedPrefs_obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_first);
        sharedPrefs_obj = new PrivacyShared(this);
        // finish() does not return, so the rest of onCreate still runs once before the activity
        // closes.
        if (sharedPrefs_obj.getFirstTerm()) {
            startActivity(new Intent(SoftPrivacyActivity.this, ToActivtatePermission_Soft.class));
            finish();
        }
        WebView wview = findViewById(R.id.wv_privacy);
        wview.loadUrl("file:///android_asset/privacy_policy.html");
        btnDone = findViewById(R.id.btn_start);
        CheckBox chkbox = findViewById(R.id.checkbox);
        // Unchecking restores the unselected button look; checking only sets the flag.
        chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isPrivacyAllow = isChecked;
                if (!isPrivacyAllow) {
                    btnDone.setBackgroundResource(R.drawable.btn_unselected);
                }
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler, and does nothing until the checkbox is
     * ticked.
     */
    public void getAllowed(View view) {
        if (!isPrivacyAllow) {
            return;
        }
        // commit writes synchronously, so the flag is on disk before the next screen starts.
        sharedPrefs_obj.setFirstTerm(true);
        Intent intent = new Intent(SoftPrivacyActivity.this, ToActivtatePermission_Soft.class);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the online policy in whichever app handles ACTION_VIEW for that URI.
     */
    public void PrivacyRead(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
        startActivity(i);
    }

    /**
     * A non-static inner class, so it can only be created through an instance of the activity.
     */
    public class PrivacyShared {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        public PrivacyShared(Context context) {
            prefs = context.getSharedPreferences("PrivacyPolic", MODE_PRIVATE);
            editor = prefs.edit();
        }

        public void setFirstTerm(boolean value) {
            editor.putBoolean("privacy_design", value);
            editor.commit();
        }


        public boolean getFirstTerm() {
            // Defaults to false, so a fresh install always shows the policy screen.
            return prefs.getBoolean("privacy_design", false);
        }

    }
}
