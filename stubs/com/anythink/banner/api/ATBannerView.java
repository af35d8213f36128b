package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATPlaceholder;
import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): a banner that loads later on
 * the main looper and then shows a plain placeholder with a close button; an empty placement id
 * fails.
 */
public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATBaseAd.MAIN.post(() -> {
            AdError error = ATBaseAd.noFill(placementId);
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            listener.onBannerLoaded();
            ATAdInfo info = new ATAdInfo(placementId);
            addView(ATPlaceholder.shape(getContext(), "Ad", Color.rgb(0x15, 0x65, 0xC0), v -> listener.onBannerClicked(info)));
            addView(ATPlaceholder.button(getContext(), "Close", v -> listener.onBannerClose(info)),
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            listener.onBannerShow(info);
        });
    }
}
