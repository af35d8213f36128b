/*
 * Callbacks of a rewarded ad: the reward, its close, or a failure.
 */
package com.valmelor.android.ad_api;

public interface ViewRewardListener {
    void onReward();

    void onClose();

    void onFail();
}
