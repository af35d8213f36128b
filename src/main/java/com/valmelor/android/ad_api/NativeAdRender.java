/*
 * Renders a native ad by inflating native_ad_layout and filling its title, description and
 * call-to-action texts from the ad. It keeps those three text views as the click targets of the
 * latest render, and getClickViews returns them.
 */
package com.valmelor.android.ad_api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;
import com.valmelor.android.base_api_keep.R;

import java.util.Arrays;
import java.util.List;

/**
 * Builds a native ad's view from native_ad_layout and fills it from the ad.
 */
public class NativeAdRender implements ATNativeAdRenderer {

    private final Context context;
    /**
     * Null until the first createView. Each render replaces it, so it covers only the last ad.
     */
    private List<View> clickViews;

    public NativeAdRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView(NativeAd nativeAd) {
        // With a null root, the layout's own layout_ attributes are not applied to the returned
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, null);
        TextView title = view.findViewById(R.id.native_title);
        TextView text = view.findViewById(R.id.native_text);
        TextView callToAction = view.findViewById(R.id.native_cta);
        title.setText(nativeAd.getTitle());
        text.setText(nativeAd.getDescriptionText());
        callToAction.setText(nativeAd.getCallToActionText());
        // Arrays.asList gives a fixed-size list, so callers of getClickViews cannot add to it or
        // remove from it.
        clickViews = Arrays.asList(title, text, callToAction);
        return view;
    }

    /**
     * The views of the last rendered ad that a tap counts on.
     */
    public List<View> getClickViews() {
        return clickViews;
    }
}
