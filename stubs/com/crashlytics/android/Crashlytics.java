// Stand-in for Crashlytics (crash reporting, not served here): it reports nothing.
package com.crashlytics.android;

/** The crash-reporting kit handed to Fabric.with. */
public class Crashlytics {
}
