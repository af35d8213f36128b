package com.anythink.core.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in helper for the ad SDK (an ad service whose servers are not here): the plain placeholder
 * that the stand-in ads show in place of a creative, one solid shape with a word, and their
 * controls, a button with a word.
 */
public final class ATPlaceholder {

    public static TextView shape(Context context, String word, int color, View.OnClickListener onClick) {
        TextView shape = new TextView(context);
        shape.setText(word);
        shape.setTextColor(Color.WHITE);
        shape.setTextSize(24);
        shape.setGravity(Gravity.CENTER);
        shape.setBackgroundColor(color);
        shape.setOnClickListener(onClick);
        return shape;
    }

    public static Button button(Context context, String word, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(word);
        button.setOnClickListener(onClick);
        return button;
    }

    /**
     * A full-screen ad over the activity: its content above a close button, which dismisses it.
     */
    public static Dialog dialog(Activity activity, View content, View.OnClickListener onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(button(activity, "Close", v -> {
            dialog.dismiss();
            onClose.onClick(v);
        }));
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
