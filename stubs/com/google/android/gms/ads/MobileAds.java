/*
 * Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: just the members
 * the app calls, with no network. Loads succeed later on the main thread; a shown full-screen ad
 * reports shown, then dismissed, each later on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
