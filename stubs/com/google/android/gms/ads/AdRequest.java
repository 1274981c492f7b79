/* Part of the stand-in for the Mobile Ads SDK (stubs/com/google/android/gms/ads, see MobileAds). */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
