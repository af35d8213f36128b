/*
 * Builds the info maps that ADTJ events carry from ad SDK objects, and each call returns a new
 * HashMap the caller may add to. The keys are "placement", "error" for the full error text,
 * "show", "ready" and "title". fromAdInfo, fromSplash and fromNative start from fromPlacement, so
 * their maps also hold the placement; fromError and fromInterstitial do not.
 */
package com.valmelor.android.ad_api.adbase;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.NativeAd;
import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns what the ad SDK tells of an ad into the info that ADTJ records.
 */
public class AdInfoConverter {

    public static Map<String, Object> fromPlacement(String placementId) {
        Map<String, Object> info = new HashMap<>();
        info.put("placement", placementId);
        return info;
    }

    public static Map<String, Object> fromError(AdError adError) {
        Map<String, Object> info = new HashMap<>();
        info.put("error", adError.getFullErrorInfo());
        return info;
    }

    public static Map<String, Object> fromAdInfo(ATAdInfo adInfo) {
        // The placement is read from the ad info here, while fromSplash and fromNative take it as
        // an argument.
        Map<String, Object> info = fromPlacement(adInfo.getPlacementId());
        info.put("show", adInfo.getShowId());
        return info;
    }

    public static Map<String, Object> fromInterstitial(ATInterstitial interstitial) {
        Map<String, Object> info = new HashMap<>();
        // Readiness is read when the map is built, not when the event is logged.
        info.put("ready", interstitial.isAdReady());
        return info;
    }

    public static Map<String, Object> fromSplash(ATSplashAd splashAd, String placementId) {
        Map<String, Object> info = fromPlacement(placementId);
        info.put("ready", splashAd.isAdReady());
        return info;
    }

    public static Map<String, Object> fromNative(NativeAd nativeAd, String placementId) {
        Map<String, Object> info = fromPlacement(placementId);
        info.put("title", nativeAd.getTitle());
        return info;
    }
}
