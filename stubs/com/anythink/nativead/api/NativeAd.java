package com.anythink.nativead.api;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATPlaceholder;
import com.anythink.network.gdt.GDTDownloadFirmInfo;

import java.util.List;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): one loaded native ad, an
 * app download. It is rendered by the app's renderer with a close button of its own; prepare
 * reports the impression later on the main looper and makes taps on the click views count, each
 * of which asks the download confirm listener, when one is set, to confirm the download.
 */
public class NativeAd {

    public interface DownloadConfirmListener {
        void onDownloadConfirm(Context context, ATAdInfo atAdInfo, View view, ATNetworkConfirmInfo networkConfirmInfo);
    }

    private final String placementId;
    private final ATAdInfo adInfo;
    private ATNativeAdView adView;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private DownloadConfirmListener downloadConfirmListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
        this.adInfo = new ATAdInfo(placementId);
    }

    public String getTitle() {
        return "App of " + placementId;
    }

    public String getDescriptionText() {
        return "A stand-in ad for placement " + placementId;
    }

    public String getCallToActionText() {
        return "Download";
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
        this.downloadConfirmListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        view.addView(renderer.createView(this));
        view.addView(ATPlaceholder.button(view.getContext(), "Close", v -> {
            if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, adInfo);
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(this::onClick);
        }
        ATBaseAd.MAIN.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
        });
    }

    private void onClick(View view) {
        if (eventListener != null) eventListener.onAdClicked(adView, adInfo);
        if (downloadConfirmListener == null) return;
        String appInfoUrl = "data:text/html,App%20info%20of%20" + placementId;
        downloadConfirmListener.onDownloadConfirm(view.getContext(), adInfo, view, new GDTDownloadFirmInfo(appInfoUrl, new GDTDownloadFirmInfo.ConfirmCallBack() {
            @Override
            public void onConfirm() {
                Log.i("NativeAd", "download confirmed: " + placementId);
            }

            @Override
            public void onCancel() {
                Log.i("NativeAd", "download cancelled: " + placementId);
            }
        }));
    }

    /**
     * Frees the ad: its views leave the ad view and its listeners are dropped.
     */
    public void destory() {
        if (adView != null) adView.removeAllViews();
        eventListener = null;
        dislikeListener = null;
        downloadConfirmListener = null;
    }
}
