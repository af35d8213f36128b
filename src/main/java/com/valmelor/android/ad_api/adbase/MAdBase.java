package com.valmelor.android.ad_api.adbase;

import android.app.Activity;
import android.content.Context;

import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.load.AdRequestParams;

/**
 * Base of the ad wrappers. It holds the load listener and the request params, and keeps the
 * position and params of the last requestAd so that reloadAd can ask again with them.
 */
public abstract class MAdBase {

    /**
     * The concrete class's simple name, which is also the default adKey below.
     */
    protected final String tag = getClass().getSimpleName();
    protected AdLoadListener loadListener;
    protected AdRequestParams requestParams = new AdRequestParams(tag);
    private String adPosition;

    /**
     * Keeps the position and, when given, the params for later reloads. Subclasses call this
     * first, then load.
     */
    public void requestAd(Context context, boolean isFromReqNext, String adPosition, AdRequestParams params) {
        this.adPosition = adPosition;
        // Null params keep those of the previous request, so reloads stay on the same key.
        if (params != null) requestParams = params;
    }

    /**
     * Starts a show request: the listener is told of the load result.
     */
    protected void initRequest(Context context, AdLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Without a listener the result is dropped.
     */
    protected void notifyLoadResult(boolean success) {
        if (loadListener == null) return;
        if (success) {
            loadListener.onLoadComplete();
        } else {
            loadListener.onLoadFailed();
        }
    }

    /**
     * Requests again for the position and params of the last requestAd; reset first releases
     * the held screen, so that the new ad only fills the cache.
     */
    protected void reloadAd(Activity activity, boolean reset) {
        // reset is passed on as isFromReqNext. Before any requestAd the position is null.
        requestAd(activity, reset, adPosition, requestParams);
    }

    public void release() {
        onRelease();
    }

    /**
     * Drops the held screen.
     */
    protected abstract void onRelease();

    /**
     * Detaches the listener when it is the same instance as the one held.
     */
    public abstract void setLoadListener(AdLoadListener loadListener);

    public abstract void setCloseListener(ViewFailListener closeListener);

    public abstract void setRewardListener(ViewRewardListener rewardListener);
}
