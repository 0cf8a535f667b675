/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A banner: its view is there once loaded and reports its show and clicks; render() reports success. */
public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final MediationBaseManager manager;
    private final AdPlaceholder view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        manager = AdPlaceholder.managerFor(codeId);
        view = new AdPlaceholder(context, new AdPlaceholder.Events() {
            @Override
            public void onShow(View v) {
                manager.markShown();
                if (listener != null) listener.onAdShow(v, 0);
            }

            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(v, 0);
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub, a long press on the view reports onShow and then an immediate choice at
     * position 0, with no dialog. The real SDK shows its own dislike dialog and reports what the
     * user picks.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        view.setOnLongClickListener(v -> {
            callback.onShow();
            callback.onSelected(0, "不感兴趣", false);
            return true;
        });
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, -1, -2);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        manager.destroy();
    }
}
