/*
 * Robolectric tests of the ad flows. Each test begins with no ad ids. It then either waits for the
 * launcher's fetch and the interstitial preload, or sets the ids directly. The tests check the
 * banner, the counting of interstitial callbacks and the app-open ad on foregrounding. An ad
 * counts as shown when the latest AlertDialog's message equals the ad class's simple name.
 */
package com.qualetia.jeephysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdView;
import com.qualetia.jeephysics.Class.CommonApiCall;
import com.qualetia.jeephysics.activity.MainActivity;
import com.qualetia.jeephysics.activity.PDFView_Activity;
import com.qualetia.jeephysics.application.AppManage;
import com.qualetia.jeephysics.application.Global;
import com.qualetia.jeephysics.model.AdsIdsModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A one-element array so the lambdas can increment it; it counts the runs of the interstitial
     * continuation.
     */
    final int[] callbacks = new int[1];

    @Before
    public void noIdsYet() {
        // adsIds is static, so it is cleared to keep one test's ids from reaching the next.
        CommonApiCall.adsIds = null;
    }

    static MainActivity startWithIds() {
        MainActivity main = App.start();
        // Waits for the fetched ids and for the interstitial that Global preloads once they
        // arrive.
        App.idleUntil(() -> CommonApiCall.adsIds != null && Global.getInstance().mInterstitialAd1 != null);
        return main;
    }

    static PDFView_Activity reader() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFView_Activity.class);
        return App.open(PDFView_Activity.class, intent.putExtra("selectedChapterNo", 1)).get();
    }

    void interstitial(String mode, MainActivity main) {
        AppManage.getInstance(main).loadAdmobInterstitial(mode, main, () -> callbacks[0]++);
    }

    /** The stand-in shows each ad as a dialog named after its kind over the activity given. */
    static void assertAdShown(String kind, MainActivity over) {
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(kind, shadowOf(ad).getMessage().toString());
        // The dialog's context wraps the activity, so unwrapping it checks which screen the ad
        // covered.
        assertSame(over, ((ContextWrapper) ad.getContext()).getBaseContext());
    }

    @Test
    public void startFetchesTheIdsAndPreloadsTheInterstitial() {
        startWithIds();
        // The interstitial id here comes from the ads-id server's response.
        assertEquals("ca-app-pub-0000000000000000/1000000002", CommonApiCall.adsIds.getgInterstititalId());
    }

    @Test
    public void withoutIdsNothingLoadsAndTheCallbackRunsAtOnce() {
        PDFView_Activity reader = reader();
        LinearLayout llads = reader.findViewById(R.id.llads);
        // With no banner id, the ad strip stays hidden and empty.
        assertEquals(View.GONE, llads.getVisibility());
        assertEquals(0, llads.getChildCount());
        Global.getInstance().loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        // loadAd without ids leaves the interstitial null.
        assertNull(Global.getInstance().mInterstitialAd1);
        AppManage.getInstance(reader).loadAdmobInterstitial("fix", reader, () -> callbacks[0]++);
        // With nothing to show, the continuation runs during the call itself, so the count is
        // already 1.
        assertEquals(1, callbacks[0]);
    }

    @Test
    public void bannerNeedsABannerId() {
        // An interstitial id alone keeps the banner hidden; a banner id alone shows it, with an
        // AdView as its first child.
        CommonApiCall.adsIds = new AdsIdsModel(null, "interstitial", null);
        assertEquals(View.GONE, reader().findViewById(R.id.llads).getVisibility());
        CommonApiCall.adsIds = new AdsIdsModel("banner", null, null);
        LinearLayout llads = reader().findViewById(R.id.llads);
        assertEquals(View.VISIBLE, llads.getVisibility());
        assertEquals(AdView.class, llads.getChildAt(0).getClass());
    }

    @Test
    public void interstitialRunsTheCallbackOnceAfterTheAdAndLoadsTheNext() {
        MainActivity main = startWithIds();
        for (String mode : new String[]{"fix", "other", "yes"}) {
            callbacks[0] = 0;
            interstitial(mode, main);
            // Each mode shows the ad and holds the continuation until dismissal, so the count is
            // still 0 right after the call.
            assertEquals(0, callbacks[0]);
            assertAdShown("InterstitialAd", main);
            // Also waits for the next preload, so the following mode again has an ad to show.
            App.idleUntil(() -> callbacks[0] > 0 && Global.getInstance().mInterstitialAd1 != null);
            assertEquals(1, callbacks[0]);
        }
        // "yes" shows at most one ad in 20 s: the next call goes straight on, without one.
        interstitial("yes", main);
        // Straight after the "yes" ad, the count goes from 1 to 2 at once, with no ad.
        assertEquals(2, callbacks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        interstitial("yes", main);
        // After 20 s, "yes" shows an ad again, so the count stays 2 until the dismissal brings it
        // to 3.
        assertEquals(2, callbacks[0]);
        App.idleUntil(() -> callbacks[0] == 3);
    }

    @Test
    public void comingToTheForegroundShowsTheLoadedAppOpenAd() {
        MainActivity main = startWithIds();
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        for (int foreground = 0; foreground < 2; foreground++) {
            // The first time loads the ad, the second shows it.
            shadowOf(Looper.getMainLooper()).idle();
            // Stopping and then starting the process lifecycle raises ON_START again, as a return
            // from the background does.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        // The app-open ad covers the launcher, the activity AppOpenManager holds.
        assertAdShown("AppOpenAd", main);
    }
}
