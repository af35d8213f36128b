package com.valmelor.android.common;

import android.content.Context;

/**
 * The application context, set by the app at its start.
 */
public class AppContext {

    private static Context context;

    public static void setContext(Context context) {
        // Keeps the application context, so an activity passed in is not held. The value is null
        // until this runs.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
