/*
 * Splash callbacks; tests expect onAdClosed even after a failed load without onAdShow.
 */
package com.valmelor.android.ad_api.core;

public interface SplashListener {
    void onAdShow();

    void onAdClosed();
}
