/*
 * Writes a message to the Android log under tag "DEBUG", but only in debug builds.
 */
package com.views.payment;

import android.util.Log;

import com.alvafen.hero.grannyhuk.endgame.superkuk.BuildConfig;

public class DEBUG {

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d("DEBUG", msg);
        }
    }
}
