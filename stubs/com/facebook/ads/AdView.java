// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members the app calls.
// No ad ever loads, so every screen runs as it would offline.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here; the real SDK requests a banner ad.
     */
    public void loadAd() {
    }
}
