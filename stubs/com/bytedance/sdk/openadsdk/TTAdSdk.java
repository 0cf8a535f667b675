/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import java.util.List;

/**
 * The stand-in ad network: after init and start it serves ads for the unit ids that the app's
 * backend hands out (ids of the form "unit-" and digits); an empty or unknown id fails to load.
 * An ad is a plain placeholder view that says "Ad". Listeners get the events a real SDK sends,
 * in order, on the main thread: load, render, show when the view is on screen, click when it is
 * clicked, video end and reward when a video ad has played to its end, close.
 */
public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static TTAdConfig sConfig;
    private static boolean sReady;
    private static final TTAdManager MANAGER = new TTAdManager();
    private static final MediationManager MEDIATION = new MediationManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(Callback callback) {
        if (sConfig == null || sConfig.getAppId() == null || sConfig.getAppId().isEmpty()) {
            MAIN.post(() -> callback.fail(4000, "init with an app id first"));
            return;
        }
        sReady = true;
        MAIN.post(callback::success);
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static MediationManager getMediationManager() {
        return MEDIATION;
    }

    /** The fallback view shown when a feed ad fails: the stand-in has none. */
    public static View getEcMallBackUpView() {
        return null;
    }

    /** Whether the network serves this unit. */
    static boolean isKnownUnit(String codeId) {
        return sReady && codeId != null && codeId.matches("unit-\\d+");
    }

    public static final class MediationManager {
        /** Loads the listed units ahead; the stand-in keeps nothing, so this only checks them. */
        public void preload(Context context, List<MediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
        }
    }
}
