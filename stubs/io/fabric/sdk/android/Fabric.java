// Stand-in for Fabric (the crash-reporting host, not served here): it starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

/** Accepts the kits the app starts with, and does nothing with them. */
public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
