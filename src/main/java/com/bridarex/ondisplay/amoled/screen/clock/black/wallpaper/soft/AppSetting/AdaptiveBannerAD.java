/*
 * Adds a Facebook Audience Network banner, 50 pixels high, to an activity's banner container and
 * starts loading it.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AdaptiveBannerAD {

    public void showAdaptiveBanner(Activity activity) {
        // The activity's layout must already hold a LinearLayout with this id; otherwise this
        // returns null and addView throws. Each call adds another banner.
        LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        AdView adView = new AdView(activity, activity.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.loadAd();
    }
}
