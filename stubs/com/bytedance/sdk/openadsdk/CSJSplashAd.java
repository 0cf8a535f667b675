/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/** A splash ad: shown when its view is on screen, closed by a click on it or after 5 s. */
public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Close types: the ad was clicked through, or its time ran out. */
    public static final int CLOSE_CLICK = 1;
    public static final int CLOSE_COUNT_DOWN_OVER = 3;
    static final long SHOW_MILLIS = 5000;

    private final MediationBaseManager manager;
    private final View splashView;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, String codeId) {
        manager = AdPlaceholder.managerFor(codeId);
        splashView = new AdPlaceholder(context, new AdPlaceholder.Events() {
            @Override
            public void onShow(View view) {
                manager.markShown();
                if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                TTAdSdk.MAIN.postDelayed(() -> close(CLOSE_COUNT_DOWN_OVER), SHOW_MILLIS);
            }

            @Override
            public void onClick(View view) {
                if (closed) return;
                if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
                close(CLOSE_CLICK);
            }
        });
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, type);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }
}
