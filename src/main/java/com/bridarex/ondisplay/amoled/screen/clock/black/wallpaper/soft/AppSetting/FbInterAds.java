/*
 * Loads and shows Facebook interstitial ads for two placements through one static InterstitialAd
 * slot. A load method builds an ad from its placement's resource id and starts loading it. A show
 * method displays it only once it reports loaded, and a destroy method releases it and clears the
 * slot. Because the slot is shared, loading either placement replaces the ad currently held, and
 * any show or destroy call acts on that ad.
 */
package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.content.Context;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.facebook.ads.InterstitialAd;

public class FbInterAds {
    public static InterstitialAd interstitialAd;

    /**
     * Overwrites the shared slot without destroying any ad already held there.
     */
    public void loadedgFbInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_edge_in));
        interstitialAd.loadAd();
    }

    public void showedgFbInterstitial() {
        if (FbInterAds.interstitialAd != null && FbInterAds.interstitialAd.isAdLoaded()) {
            FbInterAds.interstitialAd.show();
        }
    }

    public void destroy_fbedgInterstitial() {
        if (interstitialAd != null) {
            FbInterAds.interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    public void loadMemoTextFbInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_memotext));
        interstitialAd.loadAd();
    }

    public void showMemoTextFbInterstitial() {
        if (FbInterAds.interstitialAd != null && FbInterAds.interstitialAd.isAdLoaded()) {
            FbInterAds.interstitialAd.show();
        }
    }

    public void destroy_MemoTextInterstitial() {
        if (interstitialAd != null) {
            FbInterAds.interstitialAd.destroy();
            interstitialAd = null;
        }
    }


}
