package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATPlaceholder;
import com.anythink.core.api.AdError;

import java.util.Map;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): a splash ad that loads later
 * on the main looper and shows a plain placeholder in the container, with a skip button; it is
 * dismissed by a skip or when COUNTDOWN_MILLIS have run on the main looper's clock.
 */
public class ATSplashAd extends ATBaseAd {

    public static final long COUNTDOWN_MILLIS = 5_000L;

    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    /**
     * The stand-in has no ad network to pass the extras to.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        startLoad();
    }

    @Override
    protected void onLoaded() {
        listener.onAdLoaded(false);
    }

    @Override
    protected void onLoadFail(AdError error) {
        listener.onNoAdError(error);
    }

    public void show(Activity activity, ViewGroup container) {
        if (!useUp()) return;
        ATAdInfo info = new ATAdInfo(placementId);
        Runnable dismiss = () -> listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        container.addView(ATPlaceholder.shape(activity, "Ad", Color.rgb(0xEF, 0x6C, 0x00), v -> listener.onAdClick(info)));
        container.addView(ATPlaceholder.button(activity, "Skip", v -> {
            MAIN.removeCallbacks(dismiss);
            dismiss.run();
        }), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        MAIN.postDelayed(dismiss, COUNTDOWN_MILLIS);
        MAIN.post(() -> listener.onAdShow(info));
    }
}
