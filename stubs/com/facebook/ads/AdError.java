// Stand-in for the Facebook Audience Network SDK (an ad service, not served here): no ad is fetched.
package com.facebook.ads;

/** Why an ad failed to load; the stand-in never fails. */
public class AdError {
}
