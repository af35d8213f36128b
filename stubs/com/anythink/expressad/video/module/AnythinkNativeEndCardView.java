package com.anythink.expressad.video.module;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATBaseAd;
import com.anythink.core.api.ATPlaceholder;
import com.anythink.expressad.foundation.tools.Logger;
import com.anythink.expressad.video.dynview.DynamicViewResult;
import com.anythink.expressad.video.dynview.error.DynamicViewError;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): the card shown when a video
 * ad ends. buildDynamicView builds its dynamic view later on the main looper and hands the result
 * to AnythinkNativeEndCardView$7, the SDK's own class that this library patches. It has no
 * anonymous classes, so that none of them takes that class's name.
 */
public class AnythinkNativeEndCardView extends RelativeLayout {

    static final String TAG = "AnythinkBaseView";

    /**
     * The index of the dynamic view among the card's children, -1 while it is not one.
     */
    int dynamicViewState = -1;

    public AnythinkNativeEndCardView(Context context) {
        super(context);
    }

    /**
     * Sets the card up for a dynamic end card with the given word; with no word there is nothing
     * to build from and the build fails.
     */
    public void buildDynamicView(String word) {
        AnythinkNativeEndCardView$7 listener = new AnythinkNativeEndCardView$7(this);
        ATBaseAd.MAIN.post(() -> {
            if (word == null || word.isEmpty()) {
                listener.onViewCreateFailed(new DynamicViewError("nothing to build the dynamic view from"));
            } else {
                listener.onViewCreated(new DynamicViewResult(ATPlaceholder.shape(getContext(), word, Color.rgb(0x37, 0x47, 0x4F), null)));
            }
        });
    }

    int processDynamicView(View view) {
        return indexOfChild(view);
    }

    void onEndCardViewReady() {
        Logger.d(TAG, "end card ready, dynamic view state " + dynamicViewState);
    }
}
