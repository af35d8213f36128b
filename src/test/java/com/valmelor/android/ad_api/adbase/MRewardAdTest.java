/*
 * Checks MRewardAd. playReadyAd preloads an ad for task, then requests the reward with recording
 * listeners so that it plays. A video played for VIDEO_MILLIS rewards and then shows an end card,
 * while one closed early rewards nothing. With no ready ad, the listeners hear the failure at
 * once, and listeners detached before the play hear nothing.
 */
package com.valmelor.android.ad_api.adbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.valmelor.android.AdTestSupport;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.ad_api.load.AdLoadListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MRewardAdTest extends AdTestSupport {

    private MRewardAd playReadyAd(String placementId) {
        MRewardAd rewardAd = new MRewardAd(placementId);
        // Null params keep the ad's default ones, keyed by its class name.
        rewardAd.requestAd(activity, false, "task", null);
        idle(0);
        rewardAd.requestReward(activity, recorder(ViewRewardListener.class), "task", recorder(AdLoadListener.class));
        idle(0);
        return rewardAd;
    }

    private void close() {
        // Taps Close in the latest dialog, the one the ad opened.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Close");
    }

    @Test
    public void aWatchedVideoRewardsThenShowsItsEndCard() {
        playReadyAd("reward-watched");
        // Lets the whole video run.
        idle(ATRewardVideoAutoAd.VIDEO_MILLIS);
        assertEquals(asList("onReward"), calls);
        assertTrue(log("AnythinkBaseView").get(0).startsWith("end card ready"));
        close();
        // Closing reports onLoadFailed to the load listener before onClose.
        assertEquals(asList("onReward", "onLoadFailed", "onClose"), calls);
        assertEquals(asList("req", "full", "show", "close"), adEvents());
    }

    @Test
    public void aVideoClosedEarlyRewardsNothing() {
        playReadyAd("reward-closed");
        // Closed before VIDEO_MILLIS have passed, so the later idle brings no onReward.
        close();
        idle(ATRewardVideoAutoAd.VIDEO_MILLIS);
        assertEquals(asList("onLoadFailed"), calls);
    }

    @Test
    public void withNoReadyAdOrAFailedLoadTheListenersHearOfTheFailure() {
        MRewardAd rewardAd = new MRewardAd("");
        rewardAd.requestReward(activity, recorder(ViewRewardListener.class), "task", recorder(AdLoadListener.class));
        // Without a ready ad the failure is reported at once, with no looper run.
        assertEquals(asList("onFail", "onLoadFailed"), calls);
        rewardAd.requestAd(activity, false, "task", null);
        idle(0);
        // The load listener from requestReward is still held, so the failed reload reaches it too.
        assertEquals(asList("onFail", "onLoadFailed", "onLoadFailed"), calls);
    }

    @Test
    public void detachedListenersHearNothing() {
        MRewardAd rewardAd = new MRewardAd("reward-detached");
        rewardAd.requestAd(activity, false, "task", null);
        idle(0);
        ViewRewardListener rewardListener = recorder(ViewRewardListener.class);
        AdLoadListener loadListener = recorder(AdLoadListener.class);
        rewardAd.requestReward(activity, rewardListener, "task", loadListener);
        // The held reward listener is swapped and then set back, and the load listener is passed
        // again. The test expects none of the three recorders to be called, the one made here
        // included.
        rewardAd.setRewardListener(recorder(ViewRewardListener.class));
        rewardAd.setRewardListener(rewardListener);
        rewardAd.setLoadListener(loadListener);
        idle(ATRewardVideoAutoAd.VIDEO_MILLIS);
        close();
        assertEquals(asList(), calls);
    }
}
