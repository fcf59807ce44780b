// Stand-in for Google Mobile Ads' MobileAds (the ad service is not available here).
// It does nothing; it only lets the app's calls run.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
