package com.coread.adsdkandroid2019;

import android.app.Activity;

/** Stand-in for the ad network's init: the network is not rebuilt, so init completes at once. */
public class Constant {

    public static void initFistAd(Activity activity, OnListenerInitData listener) {
        listener.onComplete();
    }
}
