// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad is fetched.
package com.facebook.ads;

/** Callbacks of an ad's life. */
public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
