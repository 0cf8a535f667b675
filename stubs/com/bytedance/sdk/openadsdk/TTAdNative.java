/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** Loads ads for an activity; each load answers on the main thread. */
public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    static final int ERROR_UNKNOWN_UNIT = 40006;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private boolean failIfUnknown(AdSlot slot, ErrorSink sink) {
        if (TTAdSdk.isKnownUnit(slot.getCodeId())) return false;
        TTAdSdk.MAIN.post(() -> sink.fail(ERROR_UNKNOWN_UNIT, "unknown ad unit: " + slot.getCodeId()));
        return true;
    }

    private interface ErrorSink {
        void fail(int code, String message);
    }

    /**
     * This stub reports load and then render success for any unit id of the form unit- and digits,
     * with no network request, and it ignores the timeout argument. The real SDK fetches the ad
     * from its servers, so a load there can fail or time out.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (failIfUnknown(slot, (code, msg) -> listener.onSplashLoadFail(new CSJAdError(code, msg)))) return;
        CSJSplashAd ad = new CSJSplashAd(context, slot.getCodeId());
        TTAdSdk.MAIN.post(() -> {
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (failIfUnknown(slot, listener::onError)) return;
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
        TTAdSdk.MAIN.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (failIfUnknown(slot, listener::onError)) return;
        TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
        TTAdSdk.MAIN.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (failIfUnknown(slot, listener::onError)) return;
        List<TTNativeExpressAd> ads = new ArrayList<>();
        // This stub always builds max(1, adCount) ads, so a count of 0 still gives one. The real
        // SDK can return fewer ads than were asked for.
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
        TTAdSdk.MAIN.post(() -> listener.onNativeExpressAdLoad(ads));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (failIfUnknown(slot, listener::onError)) return;
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTFeedAd(context, slot.getCodeId()));
        TTAdSdk.MAIN.post(() -> listener.onFeedAdLoad(ads));
    }
}
