package com.valmelor.android.common.config;

/**
 * Whether the ad networks ask the user before a click or a download: adClickConfirm is passed to
 * the splash ad, and while confirmDownload is false the app shows its own download dialog.
 */
public class ConfirmConfig {

    public static boolean adClickConfirm;

    /**
     * Static and false by default. It lasts for the whole process, so tests set it before they use
     * it.
     */
    public static boolean confirmDownload;
}
