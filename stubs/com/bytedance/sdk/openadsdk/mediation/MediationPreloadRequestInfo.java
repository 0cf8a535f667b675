/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;
import java.util.List;

public class MediationPreloadRequestInfo {
    private final int adType;
    private final AdSlot adSlot;
    private final List<String> primeRitList;

    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> primeRitList) {
        this.adType = adType;
        this.adSlot = adSlot;
        this.primeRitList = primeRitList;
    }

    public int getAdType() {
        return adType;
    }

    public List<String> getPrimeRitList() {
        return primeRitList;
    }
}
