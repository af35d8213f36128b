/*
 * Wraps an AnyThink splash ad for one placement. loadAndShow stores the activity, container,
 * listeners and unit id, logs a request and calls showAd, which either schedules display through
 * SplashShowTask when the SDK has an ad ready or hands over to reloadAd. As the
 * ATSplashAdListener, the class gets SDK callbacks that clear splashState.loading, report through
 * notifyLoadResult, log events with ADTJ and forward show and close to the SplashListener.
 * onAdLoaded calls showAd again while activity and container are still held, so a load that
 * finishes after loadAndShow still displays. release drops those references, and requestAd only
 * loads, never shows.
 */
package com.valmelor.android.ad_api.adbase;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.load.AdRequestParams;
import com.valmelor.android.ad_api.core.AdState;
import com.valmelor.android.ad_api.core.SplashListener;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.MainHandler;
import com.valmelor.android.common.config.ConfirmConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MCustomATSplashAd extends MAdBase implements LifecycleObserver, ATSplashAdListener {

    private static final String TAG = "MCustomATSplashAd";
    /**
     * Created once in the constructor with this object as its listener, so every SDK event for
     * this placement arrives at the callbacks below.
     */
    private final ATSplashAd atSplashAd;
    private final String placementId;
    private SplashListener splashListener;
    private ViewGroup container;
    private AppCompatActivity activity;
    /**
     * Shared by requestAd and the SDK callbacks: its loading flag blocks duplicate loads, and its
     * adType and request id tag each ADTJ event.
     */
    private AdState splashState = new AdState();
    /**
     * A single reused task, so removing its callbacks before each post leaves at most one show
     * pending.
     */
    SplashShowTask splashTask = new SplashShowTask();
    private AdLoadListener splashLoadListener;
    private String adUnitId;

    public MCustomATSplashAd(String placementId) {
        this.placementId = placementId;
        this.atSplashAd = new ATSplashAd(AppContext.getContext(), placementId, this);
        Map<String, Object> localExtra = new HashMap<>();
        // The SDK extra gets the inverse of the config flag: adClickConfirm true stores false, and
        // false stores true.
        localExtra.put("ad_click_confirm_status", !ConfirmConfig.adClickConfirm);
        atSplashAd.setLocalExtra(localExtra);
    }


    @Override
    public void setRewardListener(ViewRewardListener listener) {

    }

    @Override
    public void setLoadListener(AdLoadListener listener) {
    }

    @Override
    public void setCloseListener(ViewFailListener listener) {


    }


    @Override
    protected void onRelease() {


    }

    /**
     * @param isFromReqNext 是否来自预加载
     */
    @Override
    public void requestAd(Context context, boolean isFromReqNext, String placeId, AdRequestParams params) {

        super.requestAd(context, isFromReqNext, placeId, params);

        if (atSplashAd == null) {
            notifyLoadResult(false);
            return;
        }
        // A load already in flight, by this object's flag or the SDK's own status, makes this call
        // return without reporting; that load's callback reports the result instead.
        if (splashState.loading || atSplashAd.checkAdStatus().isLoading()) {
            return;
        }
        // On the preload path the held activity and container are cleared first, so when this load
        // completes, onAdLoaded does not show into an earlier screen.
        if (isFromReqNext) {
            release();
        }
        if (atSplashAd == null) {
            notifyLoadResult(false);
            return;
        }
        // An ad the SDK already holds is reported as loaded at once, without a second load.
        if (!atSplashAd.isAdReady()) {
            splashState.loading = true;
            atSplashAd.loadAd();
        } else {
            notifyLoadResult(true);
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void release() {
        activity = null;
        container = null;
        splashState.reset();
    }

    /**
     * Static, and holding only weak references, so a pending post does not keep the activity or
     * container alive; run shows nothing if either has been collected or the activity is
     * finishing.
     */
    static class SplashShowTask implements Runnable {

        WeakReference<Activity> activityRef;
        WeakReference<ViewGroup> containerRef;
        ATSplashAd splashAd;

        @Override
        public void run() {
            if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            if (containerRef == null || containerRef.get() == null) {
                return;
            }
            if (splashAd != null) {
                splashAd.show(activityRef.get(), containerRef.get());
            }
        }

        /**
         * Must run before the task is posted; each call replaces the previous targets.
         */
        public void update(Activity activity, ViewGroup container, ATSplashAd atSplashAd) {
            this.activityRef = new WeakReference<>(activity);
            this.containerRef = new WeakReference<>(container);
            this.splashAd = atSplashAd;
        }

    }


    /**
     * Shows when the SDK has an ad ready, otherwise hands over to reloadAd; missing activity,
     * container or ad reports a load failure.
     */
    private void showAd(AppCompatActivity activity, ViewGroup viewGroup) {
        if (atSplashAd == null || activity == null || viewGroup == null) {
            if (splashLoadListener != null) {
                splashLoadListener.onLoadFailed();
            }
            return;
        }

        if (atSplashAd.isAdReady()) {
            if (splashLoadListener != null) {
                splashLoadListener.onLoadFailed();
            }
            ADTJ.onAdFull(splashState.adType, adUnitId, AdInfoConverter.fromSplash(atSplashAd, placementId));
            if (activity.isFinishing()) {
                if (splashLoadListener != null) {
                    splashLoadListener.onLoadFailed();
                }
                return;
            }
            try {
                // Cancel any pending show, retarget the task, then post it 10 ms later; the
                // container is made visible right away, before the ad is shown.
                MainHandler.removeCallbacks(splashTask);
                splashTask.update(activity, viewGroup, atSplashAd);
                MainHandler.postDelayed(splashTask, 10L);
                viewGroup.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            reloadAd(activity, false);
        }
    }


    public void removeSplashListener(SplashListener viewListener) {
        // The listener is cleared only when the exact same instance is passed, so a listener
        // registered by a newer loadAndShow is left in place.
        if (splashListener != null && viewListener != null && splashListener == viewListener) {
            splashListener = null;
        }
    }


    @Override
    public void onAdClick(ATAdInfo entity) {
        ADTJ.onAdClick(splashState.adType, adUnitId, AdInfoConverter.fromAdInfo(entity));
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        // After the close is logged and forwarded, the container is emptied and a reload starts
        // with the held activity, which is null once release has run.
        ADTJ.onAdClose(splashState.adType, adUnitId, AdInfoConverter.fromAdInfo(entity));

        if (splashListener != null) {
            splashListener.onAdClosed();
        }
        if (container != null) {
            container.removeAllViews();
        }
        reloadAd(activity,true);
    }

    @Override
    public void onAdLoadTimeout() {
        splashState.loading = false;
        // A timeout is handled like a failure: the loading flag is cleared, so a later request can
        // load again, and the splash listener is told to close, so the caller moves on.
        notifyLoadResult(false);
        if (splashListener != null) {
            splashListener.onAdClosed();
        }
    }


    @Override
    public void onNoAdError(AdError adError) {
        splashState.loading = false;
        notifyLoadResult(false);
        ADTJ.onAdFail(splashState.adType, adUnitId, AdInfoConverter.fromError(adError));
        if (splashListener != null) {
            splashListener.onAdClosed();
        }
    }

    /**
     * Only the first extra listener is kept and started; any further ones are ignored, and with
     * none, splashLoadListener keeps its earlier value.
     */
    public void loadAndShow(AppCompatActivity activity, ViewGroup container, String adUnitId, SplashListener splashListener, AdLoadListener... listeners) {
        this.splashListener = splashListener;
        this.activity = activity;
        this.container = container;
        this.adUnitId = adUnitId;
        // The lifecycle observer is added on every call.
        activity.getLifecycle().addObserver(this);
        if (listeners != null && listeners.length > 0) {
            splashLoadListener = listeners[0];
            splashLoadListener.start();
        }
        // Each call gets a fresh random request id.
        splashState.setRequestId(UUID.randomUUID().toString());
        ADTJ.onAdReq(splashState.adType, adUnitId, null);
        showAd(activity, container);
    }

    @Override
    public void onAdLoaded(boolean b) {
        // Clearing the flag before reporting lets requestAd start a new load from inside a load
        // callback.
        splashState.loading = false;
        notifyLoadResult(true);
        if (activity != null && container != null) {
            showAd(activity, container);
        }
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        ADTJ.onAdShow(splashState.adType, adUnitId, AdInfoConverter.fromAdInfo(entity));
        if (splashListener != null) {
            splashListener.onAdShow();
        }
    }
}
