package com.anythink.core.api;

import java.util.UUID;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): what the SDK tells of one
 * showing of an ad.
 */
public class ATAdInfo {

    private final String placementId;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getShowId() {
        return showId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement=" + placementId + ", show=" + showId + "}";
    }
}
