package com.coread.adsdkandroid2019;

import android.app.Activity;

/** Stand-in for the ad network's picture ad: logs its calls as VAdShow does, under its own name. */
public class PAdShow extends VAdShow {

    public PAdShow(Activity activity) {
        super(activity);
    }
}
