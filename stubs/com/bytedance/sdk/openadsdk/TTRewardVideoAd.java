/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A reward video: the reward arrives only when it has played to its end. */
public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    private final MediationBaseManager manager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        manager = AdPlaceholder.managerFor(codeId);
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
                if (listener == null) return;
                listener.onVideoComplete();
                // This stub sends the same reward for every unit: valid, amount 1, named reward,
                // with no error. The real SDK reports the reward set for the ad unit and can
                // report a failed verification.
                listener.onRewardVerify(true, 1, "reward", 0, null);
                listener.onRewardArrived(true, 0, new Bundle());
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
