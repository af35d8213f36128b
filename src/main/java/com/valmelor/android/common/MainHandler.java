/*
 * Posts tasks to one shared Handler on the main looper, and removes them from it, so posted tasks
 * run on the main thread.
 */
package com.valmelor.android.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread.
 */
public class MainHandler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }
}
