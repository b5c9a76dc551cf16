package com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.AppSetting;

import android.content.Context;

import com.bridarex.ondisplay.amoled.screen.clock.black.wallpaper.soft.R;
import com.facebook.ads.InterstitialAd;

public class FbInterAds {
    public static InterstitialAd facebook_Message;

    public void loadedgFbInstertial(Context context) {
        facebook_Message = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_edge_in));
        facebook_Message.loadAd();
    }

    public void showedgFbInstertial() {
        if (FbInterAds.facebook_Message != null && FbInterAds.facebook_Message.isAdLoaded()) {
            FbInterAds.facebook_Message.show();
        }
    }

    public void destroy_fbedgInstertial() {
        if (facebook_Message != null) {
            FbInterAds.facebook_Message.destroy();
            facebook_Message = null;
        }
    }

    public void loadMemoTextFbInstertial(Context context) {
        facebook_Message = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_memotext));
        facebook_Message.loadAd();
    }

    public void showMemoTextFbInstertial() {
        if (FbInterAds.facebook_Message != null && FbInterAds.facebook_Message.isAdLoaded()) {
            FbInterAds.facebook_Message.show();
        }
    }

    public void destroy_MemoTextInstertial() {
        if (facebook_Message != null) {
            FbInterAds.facebook_Message.destroy();
            facebook_Message = null;
        }
    }


}
