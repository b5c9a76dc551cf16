// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members the app calls.
// No ad ever loads, so every screen runs as it would offline.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
