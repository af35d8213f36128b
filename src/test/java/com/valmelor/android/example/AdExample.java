/*
 * Runs each part of the library once, in the order an app might use them: consent dialog, banner,
 * interstitial, rewarded video, splash and native ad. After each step, print writes the listener
 * calls and ADTJ events to standard output and then clears them, so each line covers one step
 * only. It makes no assertions, but tap throws if a word it looks for is not shown.
 */
package com.valmelor.android.example;

import android.widget.FrameLayout;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.valmelor.android.AdTestSupport;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.ad_api.adbase.MATBanner;
import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.ad_api.adbase.MCustomATSplashAd;
import com.valmelor.android.ad_api.adbase.MRewardAd;
import com.valmelor.android.ad_api.core.SplashListener;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.wifimaster.utils.PremissDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's part, run as the README says: on an activity under Robolectric it uses each class of
 * the library as an app would, taps as a user would, and prints what came back.
 */
public class AdExample extends AdTestSupport {

    private void print(String job) {
        System.out.println(job + ": listeners " + calls + ", ADTJ " + adEvents());
        calls.clear();
        ShadowLog.clear();
    }

    private void tapDialog(String word) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word);
    }

    @Test
    public void run() {
        PremissDialog dialog = new PremissDialog(activity);
        dialog.setCallback(recorder(PremissDialog.Callback.class));
        dialog.show();
        tapDialog("Agree");
        // isShowing is read after Agree, so the line shows whether the tap dismissed the dialog.
        print("Consent dialog, showing " + dialog.isShowing());

        FrameLayout bannerParent = new FrameLayout(activity);
        // A nested parent, so that removeAllViews below clears the banner before later steps use
        // the container.
        container.addView(bannerParent);
        new MATBanner("banner").loadBanner(activity, bannerParent, "home", recorder(AdLoadListener.class));
        idle(0);
        print("Banner " + bannerParent.getChildAt(0).getWidth() + " x " + bannerParent.getChildAt(0).getHeight() + " px");
        container.removeAllViews();

        MATInterstitial interstitial = new MATInterstitial("interstitial");
        // Preloads before loadAd; the 10 ms idle then lets the dialog show.
        interstitial.requestAd(activity, false, "home", null);
        idle(0);
        interstitial.loadAd(activity, recorder(ViewFailListener.class), "home", recorder(AdLoadListener.class));
        idle(10);
        tapDialog("Close");
        idle(0);
        print("Interstitial");

        MRewardAd rewardAd = new MRewardAd("reward");
        rewardAd.requestAd(activity, false, "task", null);
        idle(0);
        rewardAd.requestReward(activity, recorder(ViewRewardListener.class), "task", recorder(AdLoadListener.class));
        // Plays the whole video, so a reward and an end card follow.
        idle(ATRewardVideoAutoAd.VIDEO_MILLIS);
        // Read before print clears ShadowLog.
        String endCard = log("AnythinkBaseView").toString();
        tapDialog("Close");
        print("Rewarded video, end card log " + endCard);

        MCustomATSplashAd splashAd = new MCustomATSplashAd("splash");
        splashAd.loadAndShow(activity, container, "launch", recorder(SplashListener.class), recorder(AdLoadListener.class));
        // Gives the splash 10 ms to show, so Skip is there to tap.
        idle(10);
        tap(container, "Skip");
        print("Splash, container children " + container.getChildCount());

        // Uses the container that the skip left empty.
        new MATNative("native").loadNative(activity, container, "feed", recorder(AdLoadListener.class));
        idle(0);
        tap(container, "Download");
        // confirmDownload defaults to false, so the latest dialog is the app's own
        // DownloadConfirmDialog.
        tapDialog("Confirm");
        print("Native " + container.getChildAt(0).getWidth() + " px wide, " + log("NativeAd"));
    }
}
