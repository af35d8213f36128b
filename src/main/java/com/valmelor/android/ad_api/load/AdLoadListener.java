package com.valmelor.android.ad_api.load;

/**
 * The caller's waiting state while an ad loads: start when it begins, then one of the two ends.
 */
public interface AdLoadListener {
    void start();

    void onLoadComplete();

    /**
     * Also comes at once when a show is asked for and no ad is ready.
     */
    void onLoadFailed();
}
