/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {
    private final MediationConfigUserInfoForSegment userInfo;

    private MediationConfig(MediationConfigUserInfoForSegment userInfo) {
        this.userInfo = userInfo;
    }

    public MediationConfigUserInfoForSegment getUserInfoForSegment() {
        return userInfo;
    }

    public static class Builder {
        private MediationConfigUserInfoForSegment userInfo;

        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(userInfo);
        }
    }
}
