/* Part of the stand-in for the Mobile Ads SDK (stubs/com/google/android/gms/ads, see MobileAds). */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's full-screen ads share: showing one puts a plain dialog named after the ad's
 * kind over the activity and reports shown, then dismissed, each later on the main thread, to the
 * callback set by then.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        AlertDialog ad = new AlertDialog.Builder(activity).setMessage(getClass().getSimpleName()).show();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) callback.onAdShowedFullScreenContent();
        });
        main.post(() -> {
            ad.dismiss();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
