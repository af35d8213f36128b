package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in helper for the ad SDK (an ad service whose servers are not here), shared by the
 * stand-in ads: one placement's load state. A load ends later on the main looper, as the
 * service's do; an empty placement id fails, any other fills one ad, which a show uses up.
 */
public abstract class ATBaseAd {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String placementId;
    private boolean loading;
    private boolean ready;

    protected ATBaseAd(String placementId) {
        this.placementId = placementId;
    }

    protected void startLoad() {
        if (loading) return;
        loading = true;
        MAIN.post(() -> {
            loading = false;
            AdError error = noFill(placementId);
            if (error != null) {
                onLoadFail(error);
            } else {
                ready = true;
                onLoaded();
            }
        });
    }

    /**
     * The error of a load for this placement id, or null when it fills.
     */
    public static AdError noFill(String placementId) {
        return placementId == null || placementId.isEmpty() ? new AdError("no fill: the placement id is empty") : null;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFail(AdError error);

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, ready);
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Takes the ready ad for a show; false when there is none.
     */
    protected boolean useUp() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }
}
