/* Part of the stand-in for the Mobile Ads SDK (stubs/com/google/android/gms/ads, see MobileAds). */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
