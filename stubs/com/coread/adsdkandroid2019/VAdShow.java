package com.coread.adsdkandroid2019;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ad network's video ad: the network is not rebuilt, each call leaves a log line naming the ad kind and the call. */
public class VAdShow {

    public VAdShow(Activity activity) {
    }

    void log(String call) {
        Log.i("AdShow", getClass().getSimpleName() + " " + call);
    }

    public void showAd() {
        log("showAd");
    }

    public void onStartActivity() {
        log("onStartActivity");
    }

    public void onStopActivity() {
        log("onStopActivity");
    }

    public void onPauseActivity() {
        log("onPauseActivity");
    }

    public void onDestroyActivity() {
        log("onDestroyActivity");
    }
}
