/*
 * Checks MATNative. A load puts an ATNativeAdView in the container, makes the container visible,
 * stores the NativeAd as its tag and records req, full and show. A second load adds another view,
 * and Close removes one. releaseAd clears the tag and empties the view that is left, and
 * removeAdContainer detaches the container. With confirmDownload false, a tap on the call to
 * action opens DownloadConfirmDialog, and Confirm dismisses it and records a click.
 */
package com.valmelor.android.ad_api.adbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.valmelor.android.AdTestSupport;
import com.valmelor.android.ad_api.util.DownloadConfirmDialog;
import com.valmelor.android.common.config.ConfirmConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MATNativeTest extends AdTestSupport {

    @Test
    public void loadNativeRendersTheAdIntoItsContainerAndLoadsTheNext() {
        MATNative nativeAd = new MATNative("native");
        // Hidden first so the test can see the load make it visible.
        container.setVisibility(View.GONE);
        nativeAd.loadNative(activity, container, "feed", null);
        idle(0);
        ATNativeAdView adView = (ATNativeAdView) container.getChildAt(0);
        // 1008 px is 336 dp at density 3, centred on the 1080 px wide screen.
        assertEquals(1008, adView.getLayoutParams().width);
        assertEquals(Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getTag() instanceof NativeAd);
        assertEquals(asList("req", "full", "show"), adEvents());

        // Checked without idle: the second view is in place at once.
        nativeAd.loadNative(activity, container, "feed", null);
        assertEquals(2, container.getChildCount());
        tap(adView, "Close");
        assertEquals(1, container.getChildCount());
        nativeAd.releaseAd(container);
        assertNull(container.getTag());
        assertEquals(0, ((ATNativeAdView) container.getChildAt(0)).getChildCount());
        nativeAd.removeAdContainer(container);
        assertNull(container.getParent());
    }

    @Test
    public void aTapOnTheCallToActionAsksToConfirmTheDownload() {
        // A static flag that no test resets, so it stays false for later tests in the same
        // process.
        ConfirmConfig.confirmDownload = false;
        new MATNative("native").loadNative(activity, container, "feed", null);
        idle(0);
        tap(container, "Download");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadConfirmDialog);
        tap(dialog.getWindow().getDecorView(), "Confirm");
        assertFalse(dialog.isShowing());
        assertEquals("download confirmed: native", log("NativeAd").get(0));
        assertEquals(asList("req", "full", "show", "click"), adEvents());
    }
}
