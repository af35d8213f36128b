/*
 * Callback tied to one end card view: on success it attaches the produced view, stores a state
 * value and marks the card ready; on failure it only logs.
 */
package com.anythink.expressad.video.module;

import com.anythink.expressad.foundation.tools.Logger;
import com.anythink.expressad.video.dynview.DynamicViewResult;
import com.anythink.expressad.video.dynview.error.DynamicViewError;
import com.anythink.expressad.video.dynview.listener.DynamicViewCreateListener;

// Adds the built dynamic end card view to the end card, or logs why building it failed.
final class AnythinkNativeEndCardView$7 implements DynamicViewCreateListener {
    final AnythinkNativeEndCardView endCardView;

    AnythinkNativeEndCardView$7(AnythinkNativeEndCardView view) {
        this.endCardView = view;
    }

    @Override
    public final void onViewCreated(DynamicViewResult result) {
        this.endCardView.addView(result.getView());
        // Stores the processing result on the end card before onEndCardViewReady runs.
        this.endCardView.dynamicViewState = this.endCardView.processDynamicView(result.getView());
        this.endCardView.onEndCardViewReady();
    }

    @Override
    public final void onViewCreateFailed(DynamicViewError error) {
        // No retry or fallback happens here, and onEndCardViewReady is not called on this path.
        Logger.d("AnythinkBaseView", "errorMsg:" + error.getErrorMessage());
    }
}
