package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATPlaceholder;
import com.anythink.core.api.AdError;
import com.anythink.expressad.video.module.AnythinkNativeEndCardView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): rewarded videos by placement
 * id. init loads each placement later on the main looper; show plays a plain placeholder video in
 * a dialog that rewards once it has run VIDEO_MILLIS on the main looper's clock, then shows the
 * native end card. Closing it before then gives no reward.
 */
public class ATRewardVideoAutoAd {

    public static final long VIDEO_MILLIS = 15_000L;

    private static final Map<String, Placement> placements = new HashMap<>();

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        for (String placementId : placementIds) {
            Placement placement = placements.computeIfAbsent(placementId, Placement::new);
            placement.listener = listener;
            placement.load();
        }
    }

    public static boolean isAdReady(String placementId) {
        Placement placement = placements.get(placementId);
        return placement != null && placement.isAdReady();
    }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        Placement placement = placements.get(placementId);
        ATAdInfo info = new ATAdInfo(placementId);
        if (placement == null || !placement.take()) {
            ATBaseAd.MAIN.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("no ad ready"), info));
            return;
        }
        FrameLayout content = new FrameLayout(activity);
        content.addView(ATPlaceholder.shape(activity, "Video", Color.rgb(0x2E, 0x7D, 0x32), v -> listener.onRewardedVideoAdPlayClicked(info)));
        Runnable end = () -> {
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            AnythinkNativeEndCardView endCard = new AnythinkNativeEndCardView(activity);
            content.addView(endCard);
            endCard.buildDynamicView("Install");
        };
        ATBaseAd.MAIN.postDelayed(end, VIDEO_MILLIS);
        ATPlaceholder.dialog(activity, content, v -> {
            ATBaseAd.MAIN.removeCallbacks(end);
            listener.onRewardedVideoAdClosed(info);
        });
        ATBaseAd.MAIN.post(() -> listener.onRewardedVideoAdPlayStart(info));
    }

    private static class Placement extends ATBaseAd {
        ATRewardVideoAutoLoadListener listener;

        Placement(String placementId) {
            super(placementId);
        }

        void load() {
            startLoad();
        }

        boolean take() {
            return useUp();
        }

        @Override
        protected void onLoaded() {
            listener.onRewardVideoAutoLoaded(placementId);
        }

        @Override
        protected void onLoadFail(AdError error) {
            listener.onRewardVideoAutoLoadFail(placementId, error);
        }
    }
}
