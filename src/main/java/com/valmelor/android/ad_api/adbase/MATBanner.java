/*
 * Shows a banner ad through the AnyThink SDK. loadBanner builds a new ATBannerView for the stored
 * placement, sizes it from the screen width, attaches it to the caller's parent and starts the
 * load. The banner listener reports load, failure, click, show and close to ADTJ under
 * requestParams.adKey and the position, and passes the load outcome to notifyLoadResult.
 * requestAd, onRelease and the three listener setters have empty bodies, so loadBanner is the only
 * path here that requests an ad.
 */
package com.valmelor.android.ad_api.adbase;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.valmelor.android.ad_api.load.AdLoadListener;
import com.valmelor.android.ad_api.load.AdRequestParams;
import com.valmelor.android.ad_api.util.DisplayUtil;
import com.valmelor.android.ad_api.ViewFailListener;
import com.valmelor.android.ad_api.ViewRewardListener;
import com.valmelor.android.api_tj.ad_tj.ADTJ;

import java.util.UUID;

public class MATBanner extends MAdBase {

    /**
     * Holds the last position given to loadBanner. The listener callbacks do not read this field:
     * inside the anonymous class, the name adPosition refers to the final method parameter, which
     * shadows it.
     */
    private String adPosition;
    private String placementId = "";


    public MATBanner(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void requestAd(Context context, boolean isFromReqNext, String adPosition, AdRequestParams params) {

    }

    public void loadBanner(final AppCompatActivity activity, ViewGroup parent, final String adPosition, AdLoadListener adLoadListener) {
        // initRequest runs first because the following lines read requestParams for the request id
        // and adKey.
        super.initRequest(activity, adLoadListener);
        requestParams.setRequestId(UUID.randomUUID().toString());
        ADTJ.onAdReq(requestParams.adKey, adPosition, null);
        this.adPosition = adPosition;
        final ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setPlacementId(placementId);
        // The width is the screen width minus DisplayUtil.dip2px(activity, 32), and the height is
        // a quarter of that width. For example, on a 1080-px screen where that call returns 96, w
        // = 984 and h = 246, with the int cast truncating 984 / 4.
        int w = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity, 32.0F);
        int h = (int) (w / 4f);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }

        parent.removeView(bannerView);
        // Each call attaches a newly built banner view to parent, and earlier banners stay in
        // place unless their close callback removes them.
        parent.addView(bannerView);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                ADTJ.onAdFull(requestParams.adKey, adPosition, AdInfoConverter.fromPlacement(placementId));
                notifyLoadResult(true);
            }
            @Override
            public void onBannerFailed(AdError adError) {
                ADTJ.onAdFail(requestParams.adKey, adPosition,AdInfoConverter.fromError(adError));
                // On failure the whole parent is hidden. It was made visible right after loadAd,
                // before any result arrived.
                parent.setVisibility(View.GONE);
                notifyLoadResult(false);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                ADTJ.onAdClick(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(entity));
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                ADTJ.onAdShow(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(entity));
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                ADTJ.onAdClose(requestParams.adKey, adPosition, AdInfoConverter.fromAdInfo(entity));
                // Closing detaches the banner view from whatever parent holds it, but leaves
                // parent's visibility unchanged.
                if (bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                // Auto-refresh failures are only logged under the base tag, and they reach neither
                // ADTJ nor notifyLoadResult.
                Log.e(tag, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
            }
        });

        bannerView.loadAd();
        // The parent is shown as soon as the load starts, and onBannerFailed hides it again if the
        // load fails.
        parent.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onRelease() {

    }

    @Override
    public void setLoadListener(AdLoadListener loadListener) {

    }

    @Override
    public void setCloseListener(ViewFailListener closeListener) {

    }

    @Override
    public void setRewardListener(ViewRewardListener rewardListener) {

    }
}
