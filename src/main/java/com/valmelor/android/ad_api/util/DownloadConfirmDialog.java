/*
 * Dialog that loads the given app info page in a WebView above a Confirm button and a Cancel
 * button. Either button calls the callback's onConfirm or onCancel and then dismisses the dialog.
 */
package com.valmelor.android.ad_api.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.anythink.network.gdt.GDTDownloadFirmInfo;
import com.valmelor.android.base_api_keep.R;

/**
 * Shows the app's info page before a download starts, and hands the user's choice to the
 * callback.
 */
public class DownloadConfirmDialog extends Dialog {

    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    private final GDTDownloadFirmInfo.ConfirmCallBack callback;

    public DownloadConfirmDialog(Context context, String appInfoUrl, GDTDownloadFirmInfo.ConfirmCallBack callback) {
        super(context);
        this.callback = callback;
        WebView webView = new WebView(context);
        webView.loadUrl(appInfoUrl);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the WebView take all the height the two buttons leave.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(button(R.string.confirm, true));
        layout.addView(button(R.string.cancel, false));
        setContentView(layout);
        // A tap outside never closes it, so the user closes it through a button.
        setCanceledOnTouchOutside(false);
    }

    private Button button(int text, boolean confirm) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener((View v) -> {
            if (callback != null) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (confirm) callback.onConfirm(); else callback.onCancel();
            }
            dismiss();
        });
        return button;
    }
}
