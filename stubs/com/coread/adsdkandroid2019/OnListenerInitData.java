package com.coread.adsdkandroid2019;

/** Stand-in for the ad network's init callback. */
public interface OnListenerInitData {

    void onError();

    void onComplete();
}
