/*
 * Checks MATBanner. A load shows the banner as the parent's first child, reports onLoadComplete,
 * and records req, full and show. Taps on the banner record click and close, and the close removes
 * it. A failing load reports onLoadFailed, records fail and hides the parent.
 */
package com.valmelor.android.ad_api.adbase;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valmelor.android.AdTestSupport;
import com.valmelor.android.ad_api.load.AdLoadListener;

import org.junit.Test;

public class MATBannerTest extends AdTestSupport {

    @Test
    public void loadBannerShowsABannerInItsParentUntilTheUserClosesIt() {
        new MATBanner("banner").loadBanner(activity, container, "home", recorder(AdLoadListener.class));
        idle(0);
        assertEquals(asList("onLoadComplete"), calls);
        View banner = container.getChildAt(0);
        // At density 3 these are 328 dp and 82 dp, a width four times the height.
        assertEquals(984, banner.getWidth());
        assertEquals(246, banner.getHeight());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(asList("req", "full", "show"), adEvents());

        tap(banner, "Ad");
        tap(banner, "Close");
        assertEquals(0, container.getChildCount());
        // The parent stays visible after a close; only a failed load hides it.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(asList("req", "full", "show", "click", "close"), adEvents());
    }

    @Test
    public void aFailedLoadHidesTheParent() {
        new MATBanner("").loadBanner(activity, container, "home", recorder(AdLoadListener.class));
        idle(0);
        assertEquals(asList("onLoadFailed"), calls);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(asList("req", "fail"), adEvents());
    }
}
