/*
 * Checks MCustomATSplashAd. loadAndShow calls the load listener's start at once. Once the looper
 * runs, it shows the ad in the container, makes the container visible and records req, full and
 * show. Skip empties the container and closes the splash. No fill, or a load timeout, closes the
 * splash with no show.
 */
package com.valmelor.android.ad_api.adbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valmelor.android.AdTestSupport;
import com.valmelor.android.ad_api.core.SplashListener;
import com.valmelor.android.ad_api.load.AdLoadListener;

import org.junit.Test;

public class MCustomATSplashAdTest extends AdTestSupport {

    @Test
    public void loadAndShowLoadsShowsAndAfterASkipLoadsTheNext() {
        MCustomATSplashAd splashAd = new MCustomATSplashAd("splash");
        container.setVisibility(View.GONE);
        splashAd.loadAndShow(activity, container, "launch", recorder(SplashListener.class), recorder(AdLoadListener.class));
        // start is heard before any looper task runs.
        assertEquals(asList("start"), calls);
        idle(0);
        idle(10);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The load listener hears onLoadFailed although the ad shows; the test fixes this order.
        assertEquals(asList("start", "onLoadFailed", "onAdShow"), calls);
        assertEquals(asList("req", "full", "show"), adEvents());

        tap(container, "Skip");
        assertEquals(0, container.getChildCount());
        assertEquals(asList("start", "onLoadFailed", "onAdShow", "onAdClosed"), calls);
        idle(0);
        splashAd.loadAndShow(activity, container, "launch", recorder(SplashListener.class), recorder(AdLoadListener.class));
        idle(10);
        // After a skip, a second loadAndShow leaves two children in the container.
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void noFillOrATimeoutClosesTheSplashWithoutAShow() {
        new MCustomATSplashAd("").loadAndShow(activity, container, "launch", recorder(SplashListener.class), recorder(AdLoadListener.class));
        idle(0);
        assertEquals(asList("start", "onAdClosed"), calls);
        assertEquals(asList("req", "fail"), adEvents());

        calls.clear();
        MCustomATSplashAd splashAd = new MCustomATSplashAd("splash");
        // The overload without a load listener; the timeout is then called by hand.
        splashAd.loadAndShow(activity, container, "launch", recorder(SplashListener.class));
        splashAd.onAdLoadTimeout();
        assertEquals(asList("onAdClosed"), calls);
    }
}
