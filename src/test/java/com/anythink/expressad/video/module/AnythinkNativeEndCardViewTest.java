/*
 * Checks AnythinkNativeEndCardView's dynamic view build. With text, the built view becomes the
 * card's only child, its state is 0, and a ready line is logged under the view's tag. With empty
 * text, no child is added and only an error line is logged.
 */
package com.anythink.expressad.video.module;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.valmelor.android.AdTestSupport;

import org.junit.Test;

public class AnythinkNativeEndCardViewTest extends AdTestSupport {

    @Test
    public void aBuiltDynamicViewBecomesTheCardsChildBeforeItIsReady() {
        AnythinkNativeEndCardView endCard = new AnythinkNativeEndCardView(activity);
        endCard.buildDynamicView("Install");
        // Runs the main-looper tasks already due before the checks.
        idle(0);
        assertEquals(1, endCard.getChildCount());
        assertEquals(0, endCard.dynamicViewState);
        assertEquals(asList("end card ready, dynamic view state 0"), log(AnythinkNativeEndCardView.TAG));
    }

    @Test
    public void aFailedBuildIsLoggedAndTheCardIsNeverReady() {
        AnythinkNativeEndCardView endCard = new AnythinkNativeEndCardView(activity);
        endCard.buildDynamicView("");
        idle(0);
        assertEquals(0, endCard.getChildCount());
        assertEquals(asList("errorMsg:nothing to build the dynamic view from"), log(AnythinkNativeEndCardView.TAG));
    }
}
