/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

/** Who the user is, for the mediation's traffic segments. */
public class MediationConfigUserInfoForSegment {
    private String userId;
    private String channel;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }
}
