/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(String codeId) {
        manager = AdPlaceholder.managerFor(codeId);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub shows a placeholder dialog where the real SDK plays the ad's video.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (!manager.isReady()) return;
        manager.markShown();
        FullScreenAdDialog.show(activity, new FullScreenAdDialog.Events() {
            @Override
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdVideoBarClick();
            }

            @Override
            public void onComplete() {
                if (listener != null) listener.onVideoComplete();
            }

            @Override
            public void onClose(boolean completed) {
                if (listener == null) return;
                if (!completed) listener.onSkippedVideo();
                listener.onAdClose();
            }
        });
    }
}
