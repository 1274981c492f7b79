/*
 * Routes a caller through an optional interstitial ad, then resumes the caller through a stored
 * callback. loadAdmobInterstitial keeps the callback in a static field. It then either shows the
 * interstitial that Global preloaded, or runs the callback at once when there are no ad IDs, no
 * interstitial ID, no loaded ad, or the throttle window is closed. When an ad is shown, its
 * dismiss or show-failure handler drops the ad, asks Global to load the next one and then runs the
 * stored callback. All state is static and shared with Global through the global field.
 */
package com.qualetia.jeephysics.application;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.qualetia.jeephysics.Class.CommonApiCall;

public class AppManage {
    private static AppManage mInstance;
    /**
     * Holds at most one pending callback; a new call to loadAdmobInterstitial replaces any earlier
     * one that has not run yet.
     */
    static MyCallback myCallback;
    /**
     * Static, so each constructor call overwrites it for every user of the class.
     */
    static Context activity;
    public static Global global;


    public AppManage(Context activity) {
        this.activity = activity;

    }

    /**
     * Only the first call creates the instance, so contexts passed later are ignored; global is
     * refreshed on every call to whatever Global last registered.
     */
    public static AppManage getInstance(Context activity) {
        if (mInstance == null)
            mInstance = new AppManage(activity);

        global = Global.getInstance();
        return mInstance;
    }


    /**
     * Runs the pending callback and then clears it, so it fires at most once per
     * loadAdmobInterstitial call, and a repeat call here does nothing.
     */
    public void interstitialCallBack() {
        if (myCallback != null) {
            myCallback.callbackCall();
            myCallback = null;
        }
    }


    public void loadAdmobInterstitial(String visibleAds, Activity activity, MyCallback mCallBack) {
        myCallback = mCallBack;

        if (CommonApiCall.adsIds != null) {
            if (CommonApiCall.adsIds.getgInterstititalId() != null) {
                // "yes" mode is throttled. A null, blank or "null" timer counts as ready. The
                // timer is set to "false" even if no ad is loaded, and startTimer sets it back to
                // "true" 20 s later.
                if (visibleAds.equalsIgnoreCase("yes")) {
                    if (global.isEmptyString(global.getTimer()) || global.getTimer().equals("true")) {
                        global.setTimer("false");
                        global.startTimer();
                        if (global.mInterstitialAd1 != null) {
                            global.mInterstitialAd1.show(activity);
                            // The ad is dropped as soon as it shows, so it is not shown twice. The
                            // reload and the caller's continuation wait until the ad is dismissed
                            // or fails to show.
                            global.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    global.mInterstitialAd1 = null;
                                    global.loadAd();
                                    interstitialCallBack();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    global.mInterstitialAd1 = null;
                                    global.loadAd();
                                    interstitialCallBack();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    global.mInterstitialAd1 = null;
                                }
                            });

                        } else {
                            // No ad is loaded yet, so the caller continues at once without
                            // waiting.
                            interstitialCallBack();
                        }
                    } else {
                        // The throttle window is still closed, so no ad is shown and the caller
                        // continues at once.
                        interstitialCallBack();
                    }
                } else if (visibleAds.equalsIgnoreCase("fix")) {
                    if (global.mInterstitialAd1 != null) {
                        global.mInterstitialAd1.show(activity);
                        global.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                global.mInterstitialAd1 = null;
                                global.loadAd();
                                interstitialCallBack();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                global.mInterstitialAd1 = null;
                                global.loadAd();
                                interstitialCallBack();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                global.mInterstitialAd1 = null;
                            }
                        });

                    } else {
                        interstitialCallBack();
                    }
                } else {
                    if (global.mInterstitialAd1 != null) {
                        global.mInterstitialAd1.show(activity);
                        global.mInterstitialAd1.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                global.mInterstitialAd1 = null;
                                global.loadAd();
                                interstitialCallBack();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                global.mInterstitialAd1 = null;
                                global.loadAd();
                                interstitialCallBack();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                global.mInterstitialAd1 = null;
                            }
                        });
                    } else {
                        interstitialCallBack();
                    }
                }
            } else {
                // There is no interstitial ID, so the caller continues without an ad.
                interstitialCallBack();
            }
        } else {
            interstitialCallBack();
        }
    }


}
