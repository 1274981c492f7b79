/*
 * Runs an app-open ad on each return of the process to the foreground, using one ad loaded ahead
 * of time. The constructor registers for two kinds of callback: activity callbacks keep
 * currentActivity on the screen most recently started or resumed, and the process ON_START
 * callback either shows the held ad over that screen or asks for one. fetchAd reads its unit id
 * from the static CommonApiCall.adsIds, so nothing loads until that field is set. Dismissing or
 * failing to show an ad clears it and requests the next, so at most one ad is held at a time.
 */
package com.qualetia.jeephysics.Class;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.qualetia.jeephysics.application.Global;

/**
 * Shows an app-open ad each time the app comes to the foreground. It observes the whole process
 * (AppOpenManager_LifecycleAdapter hands it ON_START) and keeps the activity in front to show over.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * The application, not an activity, is what AppOpenAd.load receives, so a pending load holds
     * no screen.
     */
    private final Global myApplication;
    /**
     * Null until a load succeeds and again once the ad is dismissed or fails to show; fetchAd
     * returns early while it is set.
     */
    private AppOpenAd appOpenAd;
    /**
     * Null before any activity has started and after the held one is destroyed; in either case
     * onStart fetches instead of showing.
     */
    private Activity currentActivity;
    /**
     * True from the ad's shown report until its dismissal; an ON_START in that span neither shows
     * again nor fetches.
     */
    private boolean isShowingAd;

    public AppOpenManager(Global myApplication) {
        this.myApplication = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle, not a single activity, is what makes onStart fire once
        // per return to the foreground rather than per screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Shows the loaded ad over the activity in front; without one, loads one for the next time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The first foregrounding after startup usually finds no ad, so it only requests one, and
        // a later ON_START shows what that load produced.
        if (appOpenAd == null || currentActivity == null) {
            fetchAd();
        } else if (!isShowingAd) {
            // The callback is set before show so the shown and dismissed reports reach this
            // instance's fields.
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The ad is cleared before fetchAd, which returns early while appOpenAd is
                    // non-null.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // A failed show is handled like a dismissal, so the flag resets and a fresh ad
                    // is requested.
                    onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            });
            appOpenAd.show(currentActivity);
        }
    }

    /**
     * Loads an app-open ad once the ids hold an app-open id and none is loaded yet.
     */
    public void fetchAd() {
        // With an ad already held, or no ids yet, no load is requested; the next ON_START tries
        // again.
        if (appOpenAd != null || CommonApiCall.adsIds == null || CommonApiCall.adsIds.getgAppOpenId() == null) {
            return;
        }
        AppOpenAd.load(myApplication, CommonApiCall.adsIds.getgAppOpenId(), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load only logs; appOpenAd stays null and the next ON_START
                        // retries.
                        Log.e("AppOpenManager", loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Setting it on both started and resumed keeps it on the screen in front, whichever of the
        // two events came last.
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the held activity is dropped, so destroying a screen in the background keeps the
        // one in front.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
