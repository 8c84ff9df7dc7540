// Stand-in for the ad SDK's listener (not served here; ads are not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
