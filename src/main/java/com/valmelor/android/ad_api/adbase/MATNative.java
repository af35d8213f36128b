/*
 * Loads native ads through the AnyThink SDK and renders them into a caller-supplied container. A
 * single ATNative per placement reports load results to this instance. requestAd preloads under a
 * lock, first setting local size extras. loadNative records the activity weakly and the container,
 * then calls renderAd, which adds an ATNativeAdView, renders the SDK's ad with NativeAdRender,
 * wires click, close and download-confirm handling, and keeps the NativeAd in the container's tag.
 * When no ad is ready, renderAd triggers reloadAd, and onNativeAdLoaded renders once loadNative
 * has supplied both activity and container. Each impression starts reloadAd for the next ad, while
 * releaseAd and removeAdContainer destroy the tagged ad and detach the container.
 */
package com.valmelor.android.ad_api.adbase;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.valmelor.android.ad_api.NativeAdRender;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.load.AdRequestParams;
import com.valmelor.android.ad_api.util.DisplayUtil;
import com.valmelor.android.ad_api.util.DownloadConfirmDialog;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.config.ConfirmConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MATNative extends MAdBase implements ATNativeEventListener, ATNativeNetworkListener {

    private WeakReference<AppCompatActivity> activityRef;

    private final String placementId;
    private String adPosition;
    /**
     * Created once with the application context and this instance as its network listener.
     * renderAd fetches each loaded ad from it with getNativeAd.
     */
    private ATNative nativeAtn;
    /**
     * Filled by configureLocalExtra and passed to the SDK as extras. adHeight is always
     * WRAP_CONTENT.
     */
    private int adWidth, adHeight;
    public MATNative(String placementId) {
        this.placementId = placementId;
        nativeAtn = new ATNative(AppContext.getContext(), placementId, this);
    }

    @Override
    public void requestAd(Context context, boolean isFromReqNext, String adPosition, AdRequestParams params) {
        super.requestAd(context, isFromReqNext, adPosition, params);
        if (nativeAtn == null) {
            notifyLoadResult(false);
            return;
        }
        synchronized (this) {
            // Under the instance lock, a request is skipped while either this class or the SDK
            // reports a load in progress, so only one load runs at a time.
            if (requestParams.loading || nativeAtn.checkAdStatus().isLoading()) return;
            if (isFromReqNext)
                release();

            if (nativeAtn == null) {

                notifyLoadResult(false);
                return;
            }

            // Local extras are set right before each request, so key_width follows the current
            // screen width.
            if (!nativeAtn.checkAdStatus().isReady()) {
                requestParams.loading = true;
                configureLocalExtra(nativeAtn);
                nativeAtn.makeAdRequest();
            } else {
                notifyLoadResult(true);
            }
        }

    }

    private void renderAd() {
        // Rendering happens only when the SDK reports a ready ad. Otherwise the else branch starts
        // a reload, unless one is already running.
        if (nativeAtn == null || nativeAtn.checkAdStatus().isReady()) {
            try {

                // Without a live, unfinished activity, rendering stops silently, with no listener
                // or ADTJ call.
                if (activityRef == null || activityRef.get() == null) {
                    return;
                }
                if (activityRef.get().isFinishing()) {
                    return;
                }
                ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(activityRef.get());
                // The view width is the screen width minus twice DisplayUtil.dip2px(activity, 12).
                // For example, on a 1080-px screen where that call returns 36, w = 1080 - 72 =
                // 1008.
                int w = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 12.0F) * 2;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Each renderAd call adds one more ATNativeAdView to the stored container, centred
                // horizontally, with a content-sized height.
                adContainer.addView(anyThinkNativeAdView, layoutParams);
                NativeAd nativeAd = nativeAtn.getNativeAd();
                if (nativeAd != null) {
                    // The fill is reported only when getNativeAd returns an ad. This instance then
                    // receives that ad's impression and click events.
                    ADTJ.onAdFull(requestParams.adKey, adPosition, AdInfoConverter.fromNative(nativeAd, placementId));
                    nativeAd.setNativeEventListener(this);
                    NativeAdRender render = new NativeAdRender(activityRef.get());
                    try {

                        // The close button removes only the rendered view from its parent. The
                        // NativeAd in the container tag stays until releaseAd destroys it.
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView anyThinkNativeAdView, ATAdInfo atAdInfo) {
                                if (anyThinkNativeAdView.getParent() != null)
                                    ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
                            }
                        });

                        // renderAdView fills the view through NativeAdRender, and prepare then
                        // registers the render's click views on that same view.
                        nativeAd.renderAdView(anyThinkNativeAdView, render);
                        nativeAd.prepare(anyThinkNativeAdView, render.getClickViews(), null);
                        adContainer.setVisibility(View.VISIBLE);
                        // The NativeAd is kept as the container's tag so that releaseAd can find
                        // and destroy it later.
                        adContainer.setTag(nativeAd);
                        // When confirmDownload is false, GDT confirm info opens a
                        // DownloadConfirmDialog with its appInfoUrl and confirmCallBack. This
                        // listener ignores any other confirm info type.
                        if (!ConfirmConfig.confirmDownload) {
                            nativeAd.setDownloadConfirmListener(new NativeAd.DownloadConfirmListener() {
                                @Override
                                public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, View view, ATNetworkConfirmInfo atNetworkConfirmInfo) {
                                    if (atNetworkConfirmInfo instanceof GDTDownloadFirmInfo) {
                                        GDTDownloadFirmInfo info = (GDTDownloadFirmInfo) atNetworkConfirmInfo;
                                        new DownloadConfirmDialog(context, info.appInfoUrl, info.confirmCallBack).show();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any exception while rendering is printed and swallowed, so the caller gets no
                // failure callback from this path.
                e.printStackTrace();
            }
        } else {
            // If a load is already running, no second one starts. Once that load completes,
            // onNativeAdLoaded renders into the stored container if the activity and container are
            // set.
            if (requestParams.loading || nativeAtn.checkAdStatus().isLoading()) return;
            if (activityRef != null && activityRef.get() != null) {
                reloadAd(activityRef.get(), false);
            }
        }
    }

    /**
     * Passes the ad width and height to the ad networks as local extras.
     *
     * @param nativeAd
     */
    private void configureLocalExtra(ATNative nativeAd) {

        // For example, on a 1080-px screen where this call returns 30, adWidth = 1080 - 60 = 1020.
        // That is wider than the 1008 px renderAd gives the view on the same screen if its 12-dp
        // call returns 36.
        int d10 = DisplayUtil.dip2px(AppContext.getContext(), 10.0F); //Outer padding
        adWidth = AppContext.getContext().getResources().getDisplayMetrics().widthPixels - d10 * 2;
        adHeight = FrameLayout.LayoutParams.WRAP_CONTENT;

        // The extras map carries adWidth as key_width, WRAP_CONTENT (-2) as both key_height and
        // gdtad_height, and 0 as tt_image_height.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", adWidth);
        localExtra.put("key_height", adHeight);

        localExtra.put("tt_image_height", 0);
        localExtra.put("gdtad_height", FrameLayout.LayoutParams.WRAP_CONTENT);
        nativeAd.setLocalExtra(localExtra);
    }

    /**
     * Stores the activity weakly and the container, gives the request a fresh random id and
     * reports it to ADTJ, then renders right away or triggers a load.
     */
    public void loadNative(AppCompatActivity activity, ViewGroup adContainer, String adPosition, AdLoadListener adLoadListener) {
        super.initRequest(activity, adLoadListener);
        activityRef = new WeakReference<>(activity);
        this.adContainer = adContainer;
        requestParams.setRequestId(UUID.randomUUID().toString());
        this.adPosition = adPosition;
        ADTJ.onAdReq(requestParams.adKey, adPosition, null);
        renderAd();
    }

    private ViewGroup adContainer;

    /**
     * Destroys the NativeAd stored in the tag and clears the tag, so a second call does nothing. A
     * null container, or a tag of another type, is ignored.
     */
    public void releaseAd(ViewGroup adContainer) {
        if (adContainer != null) {
            if (adContainer.getTag() instanceof NativeAd) {
                ((NativeAd) adContainer.getTag()).destory();
                adContainer.setTag(null);
            }
        }
    }

    /**
     * Releases the ad in any container passed in, but detaches the container from its parent and
     * forgets it only when it is the one stored by loadNative.
     */
    public void removeAdContainer(ViewGroup adContainer) {
        releaseAd(adContainer);
        if (this.adContainer == null || adContainer == null) return;
        if (this.adContainer == adContainer) {
            if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
            this.adContainer = null;
        }
    }

    @Override
    public void setLoadListener(AdLoadListener loadListener) {

    }

    @Override
    public void setCloseListener(ViewFailListener closeListener) {

    }

    @Override
    public void setRewardListener(ViewRewardListener rewardListener) {

    }

    @Override
    public void onNativeAdLoaded() {
        requestParams.loading = false;
        notifyLoadResult(true);
        // Rendering needs both the activity and the container from loadNative. A load started only
        // by requestAd just reports its result.
        if (activityRef != null && adContainer != null) renderAd();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {

        // A failure is reported only to ADTJ and notifyLoadResult. The container and any rendered
        // views are left unchanged.
        ADTJ.onAdFail(requestParams.adKey, adPosition, AdInfoConverter.fromError(adError));
        requestParams.loading = false;
        notifyLoadResult(false);
    }

    @Override
    public void onAdImpressed(ATNativeAdView anythinkNativeAdView, ATAdInfo atAdInfo) {
        // While the activity is alive, each impression starts the next load with
        // reloadAd(activity, true).
        ADTJ.onAdShow(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(atAdInfo));
        if (activityRef != null) {
            AppCompatActivity activity = activityRef.get();
            if (activity != null) reloadAd(activity, true);
        }
    }

    @Override
    public void onAdClicked(ATNativeAdView anythinkNativeAdView, ATAdInfo atAdInfo) {
        ADTJ.onAdClick(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(atAdInfo));
    }

    @Override
    public void onAdVideoStart(ATNativeAdView anythinkNativeAdView) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView anythinkNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView anythinkNativeAdView, int i) {

    }


    @Override
    protected void onRelease() {
        // Clearing activityRef makes renderAd return early and stops onNativeAdLoaded and
        // onAdImpressed from rendering or reloading.
        activityRef = null;
    }
}
