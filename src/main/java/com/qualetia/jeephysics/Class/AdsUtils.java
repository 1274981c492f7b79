/*
 * Builds an adaptive banner ad from the unit id in CommonApiCall.adsIds and appends it to the
 * caller's LinearLayout. A later destroyGoogleBannerAd call on the same layout destroys each
 * AdView child found there. The banner width is the default display's width in density-independent
 * pixels, so the banner spans the screen in the current orientation.
 */
package com.qualetia.jeephysics.Class;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Adds a banner to a screen's container; the screen destroys it in its onDestroy.
 */
public class AdsUtils {

    public static void showGoogleBannerAd(Context context, LinearLayout googleAdView, WindowManager windowManager) {
        // With no ad ids loaded or a null banner id, nothing is added and the container keeps
        // whatever visibility it had.
        if ((CommonApiCall.adsIds != null) && (CommonApiCall.adsIds.getgBannerId() != null)) {
            googleAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                AdView mAdView = new AdView(context);
                mAdView.setAdSize(getAdSize(windowManager, context));
                mAdView.setAdUnitId(CommonApiCall.adsIds.getgBannerId());
                mAdView.loadAd(adRequest);
                googleAdView.addView(mAdView);
        }
    }

    public static void destroyGoogleBannerAd(LinearLayout googleAdView) {
        // Only AdView children are destroyed, and they stay attached to the layout.
        for (int i = 0; i < googleAdView.getChildCount(); i++) {
            if (googleAdView.getChildAt(i) instanceof AdView) {
                ((AdView) googleAdView.getChildAt(i)).destroy();
            }
        }
    }

    private static AdSize getAdSize(WindowManager windowManager, Context context) {
        // Determine the screen width to use for the ad width.
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp by truncating; e.g. 1080 px at density 2.625 gives 411.43, so
        // adWidth is 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }
}
