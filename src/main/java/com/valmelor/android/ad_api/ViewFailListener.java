/*
 * Callbacks of a shown ad: its show, its close, or a failure.
 */
package com.valmelor.android.ad_api;

public interface ViewFailListener {
    void onAdShow();

    void onClose();

    void onAdFail();
}
