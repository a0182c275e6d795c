// Stand-in for Google Mobile Ads, which no registry here serves: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
