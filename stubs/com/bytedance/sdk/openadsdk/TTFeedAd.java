/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import java.util.Map;

/** A feed ad: its view reports its show and clicks to the registered listener. */
public class TTFeedAd implements TTNativeAd {

    /** Extra events of the ad, by code, with their data. */
    public interface AdInteractionCallback {
        void onEvent(int code, Map<String, Object> data);
    }

    private final MediationBaseManager manager;
    private final AdPlaceholder view;
    private TTNativeAd.AdInteractionListener listener;
    private MediationExpressRenderListener renderListener;
    private AdInteractionCallback interactionCallback;

    /** The event code sent when the user has engaged with the ad enough to earn its reward. */
    public static final int EVENT_REWARD = 2;

    TTFeedAd(Context context, String codeId) {
        manager = AdPlaceholder.managerFor(codeId);
        view = new AdPlaceholder(context, new AdPlaceholder.Events() {
            @Override
            public void onShow(View v) {
                manager.markShown();
                if (listener != null) listener.onAdShow(TTFeedAd.this);
                if (renderListener != null) renderListener.onAdShow();
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, TTFeedAd.this);
                    listener.onAdCreativeClick(v, TTFeedAd.this);
                }
                if (renderListener != null) renderListener.onAdClick();
                if (interactionCallback != null) interactionCallback.onEvent(EVENT_REWARD, new java.util.HashMap<>());
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public View getAdView() {
        return view;
    }

    public void setAdInteractionListener(AdInteractionCallback callback) {
        interactionCallback = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        TTAdSdk.MAIN.post(() -> {
            if (renderListener != null) renderListener.onRenderSuccess(view, -1, -2, true);
        });
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, TTNativeAd.AdInteractionListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        manager.destroy();
    }
}
