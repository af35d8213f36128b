package com.anythink.expressad.video.dynview.error;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): why a dynamic view was not
 * built.
 */
public class DynamicViewError {

    private final String errorMessage;

    public DynamicViewError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
