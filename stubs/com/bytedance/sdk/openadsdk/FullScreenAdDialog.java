/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A full-screen video ad: a dialog with the placeholder and a close button; the video ends after
 * PLAY_MILLIS unless closed before.
 */
final class FullScreenAdDialog {

    interface Events {
        void onShow();

        void onClick();

        void onComplete();

        void onClose(boolean completed);
    }

    static final long PLAY_MILLIS = 3000;

    static void show(Activity activity, Events events) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        boolean[] completed = {false};
        root.addView(new AdPlaceholder(activity, new AdPlaceholder.Events() {
            @Override
            public void onShow(View view) {
                events.onShow();
            }

            @Override
            public void onClick(View view) {
                events.onClick();
            }
        }), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setPadding(32, 32, 32, 32);
        close.setContentDescription("close ad");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
        dialog.setContentView(root);
        Runnable finish = () -> {
            if (!completed[0] && dialog.isShowing()) {
                completed[0] = true;
                events.onComplete();
            }
        };
        dialog.setOnDismissListener(d -> {
            TTAdSdk.MAIN.removeCallbacks(finish);
            events.onClose(completed[0]);
        });
        dialog.show();
        TTAdSdk.MAIN.postDelayed(finish, PLAY_MILLIS);
    }
}
