// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members the app calls.
// No ad ever loads, so every screen runs as it would offline.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    /**
     * Always false here; the real SDK reports true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
    }
}
