/*
 * Application class that registers itself for static lookup and owns the shared interstitial ad
 * state. On creation it initializes the ads SDK and Firebase, creates the app open manager, and
 * sets path to a "my_pdf" folder under internal files. loadAd fills mInterstitialAd1 for AppManage
 * to show. The timer string, together with startTimer, forms the throttle that AppManage checks in
 * its "yes" mode.
 */
package com.qualetia.jeephysics.application;

import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.qualetia.jeephysics.Class.AppOpenManager;
import com.qualetia.jeephysics.Class.CommonApiCall;

import java.io.File;

public class Global extends MultiDexApplication {
    /**
     * Set both in the constructor and in onCreate; getInstance returns null until the framework
     * has constructed the application.
     */
    private static Global mInstance;
    String timer;
    public InterstitialAd mInterstitialAd1;
    private static AppOpenManager appOpenManager;
    public static String path;
    /**
     * Set in attachBaseContext, which runs before onCreate, and read by applicationContext().
     */
    private static Global instance;

    public static Global getInstance() {
        synchronized (Global.class) {
            return mInstance;
        }
    }

    public Global() {
        mInstance = this;
    }

    public static Context applicationContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        MultiDex.install(Global.this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        FirebaseApp.initializeApp(this);
        appOpenManager = new AppOpenManager(this);
        path = getFilesDir().getAbsolutePath() + File.separator + "my_pdf";

    }

    /**
     * Does nothing without ad IDs. A failed load clears mInterstitialAd1, so AppManage skips
     * straight to its callback.
     */
    public void loadAd() {
        if (CommonApiCall.adsIds != null) {
            if (CommonApiCall.adsIds.getgInterstititalId() != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, CommonApiCall.adsIds.getgInterstititalId(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd1 = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG", loadAdError.getMessage());
                        mInterstitialAd1 = null;
                    }
                });
            }
        }
    }

    public void startTimer() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; 20000 ms later the timer reads "true" again.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                mInstance.setTimer("true");
            }
        };
        handler.postDelayed(r, 20000);//time in milisecond
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * True for null, for blank text, or for the text "null" after trimming, so " null " counts as
     * empty.
     */
    public boolean isEmptyString(String string) {
        return string == null || string.trim().equals("null") || string.trim().length() <= 0;
    }
}
