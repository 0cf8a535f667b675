/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CSJAdError(" + code + ", " + msg + ")";
    }
}
