package com.valmelor.android.ad_api.core;

/**
 * Load state of a splash ad: the key it is reported under, its request id and whether it loads.
 */
public class AdState {

    public String adType = "splash";
    public boolean loading;
    private String requestId = "";

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * adType is kept, so after reset the state is still reported under the same key.
     */
    public void reset() {
        loading = false;
        requestId = "";
    }
}
