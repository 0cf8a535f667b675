/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk with its mediation classes),
 * which no registry serves. See TTAdSdk for what it does.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import java.util.UUID;

/** The view of every stand-in ad: a plain block that says "Ad"; it reports when it is seen and clicked. */
final class AdPlaceholder extends TextView {

    interface Events {
        void onShow(View view);

        void onClick(View view);
    }

    private boolean shown;

    AdPlaceholder(Context context, Events events) {
        super(context);
        setText("Ad");
        setTextSize(20);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x55, 0x55, 0x55));
        setMinimumHeight(120);
        setOnClickListener(events::onClick);
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Shown once it is on screen: after the caller that added it has gone on.
                v.post(() -> {
                    if (!shown && v.isAttachedToWindow()) {
                        shown = true;
                        events.onShow(v);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    static MediationBaseManager managerFor(String codeId) {
        String digits = codeId.substring("unit-".length());
        int ecpm = 100 + Math.abs(digits.hashCode() % 900);
        return new MediationBaseManager(new MediationAdEcpmInfo(codeId, String.valueOf(ecpm), UUID.randomUUID().toString()));
    }
}
