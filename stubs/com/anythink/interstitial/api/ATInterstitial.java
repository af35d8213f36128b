package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATPlaceholder;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): an interstitial that loads
 * later on the main looper and shows a plain placeholder over the activity, with a close button.
 */
public class ATInterstitial extends ATBaseAd {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    public void show(Activity activity) {
        if (!useUp()) return;
        ATAdInfo info = new ATAdInfo(placementId);
        ATPlaceholder.dialog(activity,
                ATPlaceholder.shape(activity, "Ad", Color.rgb(0x6A, 0x1B, 0x9A), v -> listener.onInterstitialAdClicked(info)),
                v -> listener.onInterstitialAdClose(info));
        MAIN.post(() -> listener.onInterstitialAdShow(info));
    }
}
