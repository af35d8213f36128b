package com.anythink.expressad.video.dynview;

import android.view.View;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): a built dynamic view.
 */
public class DynamicViewResult {

    private final View view;

    public DynamicViewResult(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
