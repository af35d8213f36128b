package com.anythink.core.api;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): whether an ad is loading
 * and whether one is ready.
 */
public class ATAdStatusInfo {

    private final boolean loading;
    private final boolean ready;

    public ATAdStatusInfo(boolean loading, boolean ready) {
        this.loading = loading;
        this.ready = ready;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isReady() {
        return ready;
    }
}
