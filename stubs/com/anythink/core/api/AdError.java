package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): why a load or a show failed.
 */
public class AdError {

    private final String reason;

    public AdError(String reason) {
        this.reason = reason;
    }

    public String getFullErrorInfo() {
        return reason;
    }

    @Override
    public String toString() {
        return "AdError: " + reason;
    }
}
