/*
 * Stores the offer session's state in a private preferences file named "payment_session" through
 * static save and restore pairs: whether the session is active, how many times it has been shown,
 * and a time value. Each restore falls back to false or 0 when its key has never been saved, and
 * checkKeyValue tells such a default apart from a value that was actually stored.
 */
package com.views.payment;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreference {

    public static final String ITEM_IS_ACTIVE_SESSION = "ITEM_IS_ACTIVE_SESSION";
    public static final String ITEM_COUNT_SESSION_SESSION = "ITEM_COUNT_SESSION_SESSION";
    public static final String ITEM_TIME_ACTIVE_SESSION = "ITEM_TIME_ACTIVE_SESSION";

    private static SharedPreferences getPreferences(Context mContext) {
        return mContext.getSharedPreferences("payment_session", Context.MODE_PRIVATE);
    }

    public static boolean checkKeyValue(Context mContext, String key) {
        return getPreferences(mContext).contains(key);
    }

    /**
     * apply() writes to disk in the background but updates the in-memory values at once, so a
     * restore right after a save already sees the new value.
     */
    public static void saveIsActiveSession(Context mContext, boolean isActive) {
        getPreferences(mContext).edit().putBoolean(ITEM_IS_ACTIVE_SESSION, isActive).apply();
    }

    public static boolean restoringIsActiveSession(Context mContext) {
        return getPreferences(mContext).getBoolean(ITEM_IS_ACTIVE_SESSION, false);
    }

    public static void savingCountSessionShow(Context mContext, int count) {
        getPreferences(mContext).edit().putInt(ITEM_COUNT_SESSION_SESSION, count).apply();
    }

    public static int restoringCountSessionShow(Context mContext) {
        return getPreferences(mContext).getInt(ITEM_COUNT_SESSION_SESSION, 0);
    }

    public static void savingTimeActiveSession(Context mContext, long time) {
        getPreferences(mContext).edit().putLong(ITEM_TIME_ACTIVE_SESSION, time).apply();
    }

    public static long restoringTimeActiveSession(Context mContext) {
        return getPreferences(mContext).getLong(ITEM_TIME_ACTIVE_SESSION, 0);
    }
}
