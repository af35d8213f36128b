/*
 * Wraps AnyThink's auto-loading rewarded video for one placement. requestAd is the preload path:
 * unless the SDK already reports the placement ready, it starts auto-loading and turns the loaded
 * and failed callbacks into requestParams.loading updates and notifyLoadResult calls.
 * requestReward is the show path: it stores a weak activity reference, the reward listener and
 * unit id, logs a request and calls showRewardAd, which only shows an ad that is already ready and
 * otherwise fails at once without loading. onReward and the close callback share the rewarded
 * flag, so onClose fires only after a reward was granted.
 */
package com.valmelor.android.ad_api.adbase;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.load.AdRequestParams;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.api_tj.ad_tj.ADTJ;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class MRewardAd extends MAdBase {

    /**
     * Weak so a held ad does not keep the activity alive; onRelease clears it, and requestReward
     * sets it again just before showRewardAd reads it.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private ViewRewardListener rewardListener;
    private String adUnitId;
    public final String logTag = "MRewardAd==";
    private String requestId ="";
    private String placementId;

    public MRewardAd(String placement) {
        placementId=placement;
    }



    /**
     * Never stores a listener: it clears the current one only when the same instance is passed,
     * and a null or different listener changes nothing; requestReward is where the listener is
     * set.
     */
    @Override
    public void setRewardListener(ViewRewardListener listener) {
        if (rewardListener != null && listener != null && rewardListener == listener) {
            rewardListener = null;
        }
    }

    @Override
    protected void onRelease() {
        activityRef = null;
    }

    /**
     * Same rule for the inherited load listener: it is cleared only when the identical instance is
     * passed.
     */
    @Override
    public void setLoadListener(AdLoadListener listener) {
        if (loadListener != null && listener != null && loadListener == listener) {
            loadListener = null;
        }
    }

    @Override
    public void setCloseListener(ViewFailListener listener) {


    }
    private String scene = "";
    public void setScene(String scene){
        this.scene = scene;
    }
    /**
     * 请求激励广告
     */
    public void requestReward(AppCompatActivity activity, ViewRewardListener rewardListener, String adUnitId,
                              AdLoadListener adLoadListener) {
        // A missing or finishing activity returns silently, with no listener called and no request
        // logged.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        initRequest(activity, adLoadListener);
        activityRef = new WeakReference<>(activity);
        this.rewardListener = rewardListener;
        this.adUnitId = adUnitId;
        // Each call gets a new random request id before the request event is logged.
        requestParams.setRequestId(UUID.randomUUID().toString());
        ADTJ.onAdReq(requestParams.adKey, adUnitId, null);
        showRewardAd();
    }

    /**
     * Set by onReward and read and reset by the close callback; because it is reset at every
     * close, one reward cannot carry over to a later show.
     */
    private boolean rewarded = false;

    /**
     * 展示已预加载的激励视频，未就绪时回调失败
     */
    private void showRewardAd() {
        // No load starts here: when the placement is not ready, the reward listener's onFail and
        // the load listener's onLoadFailed both fire.
        if (ATRewardVideoAutoAd.isAdReady(placementId)) {
            ADTJ.onAdFull(requestParams.adKey, adUnitId, AdInfoConverter.fromPlacement(placementId));
            ATRewardVideoAutoAd.show(activityRef.get(), placementId, new ATRewardVideoAutoEventListener() {

                /**
                 * 激励视频广告关闭事件回调
                 */
                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    AdLoadListener loadListener = MRewardAd.this.loadListener;
                    if (loadListener != null) {
                        loadListener.onLoadFailed();
                    }
                    // If the user closes before a reward, onReward never ran, rewarded is still
                    // false and onClose is skipped; after a reward it is true, onClose fires and
                    // the flag goes back to false.
                    if (rewardListener != null && rewarded) {
                        rewardListener.onClose();
                    }
                    rewarded = false;
                }

                /**
                 * 激励视频开始展示事件回调
                 */
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    ADTJ.onAdShow(requestParams.adKey, adUnitId, AdInfoConverter.fromAdInfo(entity));
                }

                /**
                 * 激励视频播放结束事件回调
                 */
                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                /**
                 * 激励视频播放失败事件回调
                 */
                @Override
                public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                    ADTJ.onAdFail(requestParams.adKey, adUnitId, AdInfoConverter.fromError(adError));
                    if (rewardListener != null) {
                        rewardListener.onFail();
                    }
                    AdLoadListener loadListener = MRewardAd.this.loadListener;
                    if (loadListener != null) {
                        loadListener.onLoadFailed();
                    }
                }

                /**
                 * 激励视频点击事件回调
                 */
                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    ADTJ.onAdClick(requestParams.adKey, adUnitId, AdInfoConverter.fromAdInfo(entity));
                }

                /**
                 * 奖励激励视频广告完成事件回调
                 */
                @Override
                public void onReward(ATAdInfo entity) {
                    // Set before the listener is told, so a close that follows the reward sees it.
                    rewarded = true;
                    Log.e(logTag, "================================onReward");
                    ADTJ.onAdClose(requestParams.adKey, adUnitId, AdInfoConverter.fromAdInfo(entity));
                    if (rewardListener != null) {
                        rewardListener.onReward();
                    }
                }
            });
        } else {
            if (rewardListener != null) {
                rewardListener.onFail();
            }
            AdLoadListener loadListener = MRewardAd.this.loadListener;
            if (loadListener != null) {
                loadListener.onLoadFailed();
            }
        }
    }

    @Override
    public void requestAd(Context context, boolean isFromReqNext, String placeId, AdRequestParams params) {
        super.requestAd(context, isFromReqNext, placeId, params);
        // Locking on this object makes the readiness check and the init call one step for
        // concurrent requestAd calls on the same instance.
        synchronized (this) {
            // An already ready placement returns without calling notifyLoadResult, so no load
            // result is reported for this request.
            if (ATRewardVideoAutoAd.isAdReady(placementId)) {
                return;
            }
            ATRewardVideoAutoAd.init(context,
                    new String[]{placementId}, new ATRewardVideoAutoLoadListener() {
                        @Override
                        public void onRewardVideoAutoLoaded(String placementId) {
                            // The loading flag is cleared before reporting, matching the failure
                            // path below, so a new request is not blocked by a finished load.
                            requestParams.loading = false;
                            notifyLoadResult(true);
                        }

                        @Override
                        public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
                            ADTJ.onAdFail(requestParams.adKey, adUnitId, AdInfoConverter.fromError(adError));
                            requestParams.loading = false;
                            notifyLoadResult(false);
                            // A load failure reaches the reward listener only for a request from
                            // the next-request path.
                            if (isFromReqNext && rewardListener != null) {
                                rewardListener.onFail();
                            }
                        }
                    });
        }

    }


}
