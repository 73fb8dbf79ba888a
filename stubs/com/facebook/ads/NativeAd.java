// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad is fetched.
package com.facebook.ads;

import android.content.Context;

/** A native ad for one placement. Loading it reports it loaded at once, with no ad content. */
public class NativeAd implements Ad {

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    String getPlacementId() {
        return placementId;
    }
}
