package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): a native ad placement that
 * loads later on the main looper; getNativeAd hands out the loaded ad once.
 */
public class ATNative extends ATBaseAd {

    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * The stand-in has no ad network to pass the extras to.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        listener.onNativeAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError error) {
        listener.onNativeAdLoadFail(error);
    }

    public NativeAd getNativeAd() {
        return useUp() ? new NativeAd(placementId) : null;
    }
}
