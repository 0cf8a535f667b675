/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

/** A loaded ad's mediation state. */
public class MediationBaseManager {
    private final MediationAdEcpmInfo ecpm;
    private boolean shown;
    private boolean destroyed;

    public MediationBaseManager(MediationAdEcpmInfo ecpm) {
        this.ecpm = ecpm;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpm;
    }

    /** The eCPM of the ad shown, once it is shown. */
    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? ecpm : null;
    }

    public boolean isReady() {
        return !destroyed && !shown;
    }

    public void markShown() {
        shown = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
