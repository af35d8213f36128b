package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): how a native ad's load ends.
 */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
