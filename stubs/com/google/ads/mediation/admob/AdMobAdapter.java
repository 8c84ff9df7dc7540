// Stand-in for the ad SDK's adapter class (not served here; ads are not rebuilt): only a key for network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
