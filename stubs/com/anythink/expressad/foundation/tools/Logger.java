package com.anythink.expressad.foundation.tools;

import android.util.Log;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): its debug log.
 */
public class Logger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
