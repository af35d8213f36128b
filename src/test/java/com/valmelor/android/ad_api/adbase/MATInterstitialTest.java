/*
 * Checks MATInterstitial. loadAd shows the ad as a dialog after a short delay, counts it in
 * AdShowTracker, and after the close only loads the next ad. A failed load reaches the listeners
 * held at that moment. All recorders write to the one calls list, so the tests check the order of
 * calls, not which recorder got each one.
 */
package com.valmelor.android.ad_api.adbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.valmelor.android.AdTestSupport;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.util.AdShowTracker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MATInterstitialTest extends AdTestSupport {

    @Test
    public void loadAdLoadsShowsAndAfterACloseOnlyLoadsTheNext() {
        MATInterstitial interstitial = new MATInterstitial("interstitial");
        int shown = AdShowTracker.instance.getShownCount();
        interstitial.loadAd(activity, recorder(ViewFailListener.class), "home", recorder(AdLoadListener.class));
        idle(0);
        // Nothing shows at time 0; the dialog appears once 10 ms have passed.
        assertNull(ShadowDialog.getLatestDialog());
        idle(10);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals(asList("onLoadComplete", "onLoadComplete", "onAdShow"), calls);
        assertEquals(asList("req", "full", "show"), adEvents());
        // The tracker is a process-wide singleton, so the count is compared with the value read
        // before this load.
        assertEquals(shown + 1, AdShowTracker.instance.getShownCount());

        tap(ad.getWindow().getDecorView(), "Close");
        idle(10);
        assertFalse(ad.isShowing());
        assertEquals(asList("onLoadComplete", "onLoadComplete", "onAdShow", "onClose", "onLoadComplete"), calls);
        // The ad loaded after the close is not shown: no new dialog appears.
        assertEquals(ad, ShadowDialog.getLatestDialog());
        assertEquals(asList("req", "full", "show", "close"), adEvents());
    }

    @Test
    public void aFailedLoadReachesTheListenersThatAreStillAttached() {
        MATInterstitial interstitial = new MATInterstitial("");
        ViewFailListener closeListener = recorder(ViewFailListener.class);
        interstitial.loadAd(activity, closeListener, "home", recorder(AdLoadListener.class));
        // Swaps the close listener before the looper runs the failed load.
        interstitial.setCloseListener(recorder(ViewFailListener.class));
        idle(0);
        assertEquals(asList("onLoadFailed", "onAdFail", "onLoadComplete"), calls);
        assertEquals(asList("req", "fail"), adEvents());

        calls.clear();
        interstitial.setCloseListener(closeListener);
        // Null params keep the held ones, so this asks again for home; the expected calls are load
        // results with no onAdFail.
        interstitial.requestAd(activity, false, "home", null);
        idle(0);
        assertEquals(asList("onLoadFailed", "onLoadComplete"), calls);
    }
}
