package com.anythink.expressad.video.dynview.listener;

import com.anythink.expressad.video.dynview.DynamicViewResult;
import com.anythink.expressad.video.dynview.error.DynamicViewError;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): how building a dynamic view
 * ends.
 */
public interface DynamicViewCreateListener {
    void onViewCreated(DynamicViewResult result);

    void onViewCreateFailed(DynamicViewError error);
}
