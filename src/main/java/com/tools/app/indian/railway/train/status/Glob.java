/*
 * Holds app-wide static values (ad unit IDs, service and policy URLs, a shared Context) plus a
 * connectivity check; every field is public and non-final, so any class can read or reassign it.
 */
package com.tools.app.indian.railway.train.status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Glob {

    public static String Banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String Interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";

    /**
     * Stays null until some caller assigns it.
     */
    public static Context context;

    public static String service_link = "http://www.apphost.example/exit_service/exit_catwise_data.php";
    public static String service_splash_link ="http://www.apphost.example/json_data/call_11.php";
    public static String privacy_policy = "https://privacy.example/policy";

    public static boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so the check returns false
        // there instead of throwing.
        return netInfo != null && netInfo.isConnected();
    }

}
