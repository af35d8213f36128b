package com.valmelor.android.api_tj.ad_tj;

import android.util.Log;

import java.util.Map;

/**
 * Records each ad event with the ad's key, its position and the ad's info in the app's log, under
 * the tag ADTJ. The analytics service that the events are meant for is not part of this library.
 */
public class ADTJ {

    public static final String TAG = "ADTJ";

    public static void onAdReq(String adKey, String position, Map<String, Object> info) {
        record("req", adKey, position, info);
    }

    public static void onAdFull(String adKey, String position, Map<String, Object> info) {
        record("full", adKey, position, info);
    }

    public static void onAdShow(String adKey, String position, Map<String, Object> info) {
        record("show", adKey, position, info);
    }

    public static void onAdClick(String adKey, String position, Map<String, Object> info) {
        record("click", adKey, position, info);
    }

    public static void onAdClose(String adKey, String position, Map<String, Object> info) {
        record("close", adKey, position, info);
    }

    public static void onAdFail(String adKey, String position, Map<String, Object> info) {
        record("fail", adKey, position, info);
    }

    /**
     * The event word comes first and holds no space, because tests read it back as the message's
     * first word. info is printed with Map.toString, and a HashMap does not fix its key order.
     */
    private static void record(String event, String adKey, String position, Map<String, Object> info) {
        Log.i(TAG, event + " key=" + adKey + " position=" + position + " info=" + info);
    }
}
