/*
 * Converts dp to pixels by screen density, rounding half up: 7 dp at density 1.5 gives 11.
 */
package com.valmelor.android.ad_api.util;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
