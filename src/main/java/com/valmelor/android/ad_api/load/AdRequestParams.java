package com.valmelor.android.ad_api.load;

/**
 * What a request is reported under (adKey), its id and whether a load is in flight.
 */
public class AdRequestParams {

    public String adKey;
    public boolean loading;
    private String requestId = "";

    /**
     * MAdBase's default params use the subclass's simple name as adKey.
     */
    public AdRequestParams(String adKey) {
        this.adKey = adKey;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
