/*
 * Loads and shows a full-screen interstitial through the AnyThink SDK, using one ATInterstitial
 * per placement that has this instance as its listener. requestAd preloads under a lock guarded by
 * requestParams.loading and the SDK's loading status. loadAd records the activity, close listener
 * and position, then calls showAd, which either posts the shared ShowAdTask or asks reloadAd for a
 * new ad. Load callbacks clear the loading flag and report through notifyLoadResult, and a
 * completed load calls showAd again while activityRef is set. Show, click, close and failure
 * events go to ADTJ and to the close listener, and closing triggers reloadAd.
 */
package com.valmelor.android.ad_api.adbase;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.load.AdRequestParams;
import com.valmelor.android.ad_api.util.AdShowTracker;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.common.MainHandler;
import com.valmelor.android.common.AppContext;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class MATInterstitial extends MAdBase implements ATInterstitialListener {

    private final String placementId;

    /**
     * Held weakly so that a queued show or a pending load does not keep a finished activity
     * reachable. loadAd sets it and onRelease clears it.
     */
    private WeakReference<AppCompatActivity> activityRef;

    private ViewFailListener closeListener;
    private final ATInterstitial interstitialAd;

    private String adPosition;

    public MATInterstitial(String placementId) {
        this.placementId = placementId;
        // Built once with the application context rather than an activity, because the activity is
        // only needed when showing.
        interstitialAd = new ATInterstitial(AppContext.getContext(), placementId);
        interstitialAd.setAdListener(this);
    }

    private void showAd() {
        // When there is no ad object or no live activity, nothing is shown, but the load listener
        // is still told onLoadComplete.
        if (interstitialAd == null || activityRef == null || activityRef.get() == null) {
            if (loadListener != null)
                loadListener.onLoadComplete();
            return;
        }
        if (interstitialAd.isAdReady()) {
            if (loadListener != null)
                loadListener.onLoadComplete();

            // The fill is reported to ADTJ before the finishing check, so it is counted even when
            // that check then skips the show.
            ADTJ.onAdFull(requestParams.adKey, adPosition, AdInfoConverter.fromInterstitial(interstitialAd));
            if (activityRef.get().isFinishing()) {
                if (loadListener != null)
                    loadListener.onLoadComplete();
                return;
            }

            // Removing pending callbacks first keeps at most one show queued. Because showTask is
            // shared, update only retargets it to the current ad and activity.
            try {
                // show on the main thread after a short delay
                MainHandler.removeCallbacks(showTask);
                showTask.update(interstitialAd, activityRef);
                MainHandler.postDelayed(showTask, 10L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                // A reload with false asks for no reset before loading. onInterstitialAdLoaded
                // then calls showAd again.
                reloadAd(activityRef.get(), false);
            }
        }
    }

    /**
     * A reusable runnable that shows the interstitial in the activity it was last given. It
     * rechecks that activity when it runs, because the activity may have finished or been
     * collected between posting and running.
     */
    static class ShowAdTask implements Runnable {

        private ATInterstitial interstitial;
        private WeakReference<AppCompatActivity> activityRef;

        @Override
        public void run() {
            if (interstitial != null && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                interstitial.show(activityRef.get());
            }
        }

        public void update(ATInterstitial interstitial, WeakReference<AppCompatActivity> activityRef) {
            this.interstitial = interstitial;
            this.activityRef = activityRef;
        }
    }

    /**
     * There is one task per instance, so removeCallbacks in showAd can cancel the previous posting
     * of the same object.
     */
    ShowAdTask showTask = new ShowAdTask();

    @Override
    public void requestAd(Context context, boolean isFromReqNext, String adPosition, AdRequestParams params) {
        super.requestAd(context, isFromReqNext, adPosition, params);
        if (interstitialAd == null) {
            notifyLoadResult(false);
            return;
        }
        // The loading checks and the setting of the flag happen inside the same lock, so two
        // concurrent calls cannot both start a load.
        synchronized (this) {
            if (requestParams.loading || interstitialAd.checkAdStatus().isLoading()) return;
            // A chained request, marked by isFromReqNext, releases this instance before deciding
            // whether to load.
            if (isFromReqNext)
                release();

            if (interstitialAd == null) {

                notifyLoadResult(false);
            }

            // An ad that is already ready is reported as a successful load at once. Otherwise the
            // loading flag stays raised until onInterstitialAdLoaded or onInterstitialAdLoadFail
            // clears it.
            if (!interstitialAd.isAdReady()) {
                requestParams.loading = true;
                interstitialAd.load(context);
            } else {
                notifyLoadResult(true);
            }
        }
    }

    /**
     * This is the show entry point. It stores the activity and close listener, gives the request a
     * fresh random id, reports the request to ADTJ, then shows right away if an ad is ready or
     * starts a reload.
     */
    public void loadAd(AppCompatActivity context, ViewFailListener viewFailListener, String adPlacement, AdLoadListener loadListener) {
        super.initRequest(context, loadListener);
        activityRef = new WeakReference<>(context);
        this.closeListener = viewFailListener;
        requestParams.setRequestId(UUID.randomUUID().toString());
        adPosition = adPlacement;
        ADTJ.onAdReq(requestParams.adKey, adPlacement, null);
        showAd();
    }

    @Override
    public void setLoadListener(AdLoadListener loadListener) {
        // This acts as an unregister: the stored listener is cleared only when the same instance
        // is passed in, and a null or different listener changes nothing.
        if (this.loadListener == null || loadListener == null) return;
        if (this.loadListener == loadListener) {
            this.loadListener = null;
        }
    }

    @Override
    public void setCloseListener(ViewFailListener closeListener) {
        // Follows the same unregister rule as setLoadListener, applied to the close listener.
        if (this.closeListener == null || closeListener == null) return;
        if (this.closeListener == closeListener) {
            this.closeListener = null;
        }
    }

    @Override
    public void setRewardListener(ViewRewardListener rewardListener) {

    }

    @Override
    public void onInterstitialAdLoaded() {
        requestParams.loading = false;
        notifyLoadResult(true);
        // A load started only by requestAd shows nothing until loadAd has set activityRef. While
        // activityRef is set, each completed load calls showAd.
        if (activityRef != null) showAd();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        ADTJ.onAdFail(requestParams.adKey, adPosition, AdInfoConverter.fromError(adError));
        requestParams.loading = false;
        notifyLoadResult(false);
        // A failure reaches both the close listener, as onAdFail, and the load listener, as
        // onLoadComplete.
        if (closeListener != null) closeListener.onAdFail();
        if (loadListener != null) loadListener.onLoadComplete();
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        ADTJ.onAdClick(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(entity));
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        if (closeListener != null) closeListener.onAdShow();
        ADTJ.onAdShow(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(entity));
        AdShowTracker.instance.onShown();
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        ADTJ.onAdClose(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(entity));

        // The close listener is told first. reloadAd then runs for the same activity with true,
        // unlike the false passed from showAd.
        if (closeListener != null) closeListener.onClose();
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) reloadAd(activity, true);
        }
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
    }

    @Override
    protected void onRelease() {
        // With activityRef gone, onInterstitialAdLoaded no longer calls showAd, and showAd itself
        // only reports onLoadComplete.
        activityRef = null;
    }
}
