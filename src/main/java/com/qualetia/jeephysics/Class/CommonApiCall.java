package com.qualetia.jeephysics.Class;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualetia.jeephysics.BuildConfig;
import com.qualetia.jeephysics.R;
import com.qualetia.jeephysics.application.Global;
import com.qualetia.jeephysics.model.AdsIdsModel;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Asks the ads-id server (string ads_ids_url) for this app's ad unit ids. adsIds stays null until
 * they are in.
 */
public class CommonApiCall {
    public static AdsIdsModel adsIds;

    /**
     * Fetches off the main thread; on the main thread it then stores the ids and has Global preload
     * the interstitial. A failed fetch leaves adsIds as it is.
     */
    public static void getAdsIds(Context context) {
        final String url = context.getString(R.string.ads_ids_url) + "?key=" + URLEncoder.encode(BuildConfig.API_KEY);
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                JSONObject ids = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                final AdsIdsModel model = new AdsIdsModel(ids.optString("gBannerId", null),
                        ids.optString("gInterstititalId", null), ids.optString("gAppOpenId", null));
                handler.post(() -> {
                    adsIds = model;
                    Global.getInstance().loadAd();
                });
            } catch (Exception e) {
                Log.e("CommonApiCall", "ads ids not loaded", e);
            }
        }).start();
    }
}
