// Stand-in for the Audience Network SDK (an ad service, not rebuilt): a banner view that fills any
// non-empty placement id and fails an empty one, answering later on the main looper to the
// listener given through buildLoadAdConfig().withAdListener(...).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private final LoadAdConfig config = new LoadAdConfig();
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return config;
    }

    /**
     * Fills every non-empty id; the real SDK loads over the network and may fail.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || config.listener == null) {
                    return;
                }
                if (placementId == null || placementId.isEmpty()) {
                    config.listener.onError(AdView.this, new AdError("Invalid placement id"));
                } else {
                    setMinimumHeight(adSize.height);
                    setBackgroundColor(Color.DKGRAY);
                    config.listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
