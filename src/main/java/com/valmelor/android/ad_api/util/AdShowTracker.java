package com.valmelor.android.ad_api.util;

/**
 * Counts the interstitial ads shown since the app started.
 */
public class AdShowTracker {

    /**
     * One instance for the whole process, so the count carries over between tests unless a
     * baseline is taken.
     */
    public static final AdShowTracker instance = new AdShowTracker();

    private int shownCount;

    public void onShown() {
        shownCount++;
    }

    public int getShownCount() {
        return shownCount;
    }
}
