package com.anythink.network.gdt;

import com.anythink.core.api.ATNetworkConfirmInfo;

/**
 * Stand-in for the ad SDK (an ad service whose servers are not here): a GDT download waiting for
 * the user: the page of the app's info, and the callback that takes the user's choice.
 */
public class GDTDownloadFirmInfo extends ATNetworkConfirmInfo {

    public interface ConfirmCallBack {
        void onConfirm();

        void onCancel();
    }

    public final String appInfoUrl;
    public final ConfirmCallBack confirmCallBack;

    public GDTDownloadFirmInfo(String appInfoUrl, ConfirmCallBack confirmCallBack) {
        this.appInfoUrl = appInfoUrl;
        this.confirmCallBack = confirmCallBack;
    }
}
