/*
 * Reads the in-app offer settings from a JSON asset into one lazily created instance and serves
 * them through getters. initData must run before any getter is used; until then the getters return
 * false, 0 and null. The two ConfigItem objects hold the per-placement settings read from the
 * "inside" and "splash" sub-objects, each with an active flag, a count, a duration and a first
 * delay.
 */
package com.views.payment;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class ConfigInApp {

    /**
     * Created by the first getInstance call and then reused for the rest of the process.
     */
    private static ConfigInApp instance;

    /**
     * Package-visible, not private, so same-package code such as the tests can switch the offer
     * off directly.
     */
    boolean ispayment;
    private int totalsession;
    private long delaysession;
    private ConfigItem configInsideInApp;
    private ConfigItem configSplashInApp;

    public static ConfigInApp getInstance() {
        if (instance == null) {
            instance = new ConfigInApp();
        }
        return instance;
    }

    public void initData(Context mContext) throws Exception {
        // The folder name is joined with "/config.json" to form the asset path; a missing asset
        // makes open throw IOException, which initData passes to its caller.
        InputStream configStream = mContext.getAssets().open("cHVyY2hhc2U=" + "/config.json");
        // The "\A" delimiter matches only the start of input, so next() returns the whole stream
        // as one token; an empty asset makes next() throw NoSuchElementException.
        JSONObject json = new JSONObject(new Scanner(configStream, "UTF-8").useDelimiter("\\A").next());
        // Every key is required: a missing or unconvertible value throws JSONException, which
        // leaves the fields read before it set and the rest unchanged.
        ispayment = json.getBoolean("ispayment");
        totalsession = json.getInt("totalsession");
        delaysession = json.getLong("delaysession");
        configInsideInApp = new ConfigItem(json.getJSONObject("inside"));
        configSplashInApp = new ConfigItem(json.getJSONObject("splash"));
    }

    public boolean getIspayment() {
        return ispayment;
    }

    public int getTotalsession() {
        return totalsession;
    }

    public long getDelaysession() {
        return delaysession;
    }

    public ConfigItem getConfigInsideInApp() {
        return configInsideInApp;
    }

    public ConfigItem getConfigSplashInApp() {
        return configSplashInApp;
    }

    public static class ConfigItem {

        /**
         * Package-visible so same-package code can switch one placement off without reloading the
         * asset.
         */
        boolean isActive;
        private final int total;
        private final long duration;
        private final long delayfist;

        ConfigItem(JSONObject json) throws Exception {
            isActive = json.getBoolean("isActive");
            total = json.getInt("total");
            duration = json.getLong("duration");
            delayfist = json.getLong("delayfist");
        }

        public boolean getisActive() {
            return isActive;
        }

        public int gettotal() {
            return total;
        }

        public long getduration() {
            return duration;
        }

        public long getdelayfist() {
            return delayfist;
        }
    }
}
