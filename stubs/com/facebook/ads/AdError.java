// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): only the members the app calls.
// No ad ever loads, so every screen runs as it would offline.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
