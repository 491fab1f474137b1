package com.coread.adsdkandroid2019;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad network's init: the network is not rebuilt; init completes on the main thread after the caller returns, as a network load does. */
public class Constant {

    public static void initFistAd(Activity activity, final OnListenerInitData listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete();
            }
        });
    }
}
