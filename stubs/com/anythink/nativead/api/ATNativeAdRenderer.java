package com.anythink.nativead.api;

import android.view.View;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): the app's part of showing a
 * native ad, a view built and filled from the ad.
 */
public interface ATNativeAdRenderer {
    View createView(NativeAd nativeAd);
}
