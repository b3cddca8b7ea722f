/*
 * Turns one JSON object from the config server into public fields that callers read directly. Each
 * key is read with an opt method of org.json, so a missing key gives an empty string, zero or null
 * rather than an exception.
 */
package adsdk.core.ads.common.helper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad and feature config that the config server sends, one field for each of its keys.
 */
public class AdConfig {
    /**
     * Each is an empty string when its key is missing.
     */
    public String adsSwitch, adType, consentType, bannerPosition, dataFlairFlag, giftFlag;
    /**
     * Each is 0 when its key is missing or its value is not a number.
     */
    public int adStatus, adFrequency, adCount, callAdviceFlag, statusBarStyle, webMode;
    /**
     * Each is null when its key is missing or its value is not an array.
     */
    public JSONArray adApps, trendingApps, exitAdsList;

    /**
     * A null json throws NullPointerException at the first read.
     */
    public AdConfig(JSONObject json) {
        adsSwitch = json.optString("adsSwitch");
        adType = json.optString("adType");
        consentType = json.optString("consentType");
        bannerPosition = json.optString("bannerPosition");
        dataFlairFlag = json.optString("dataFlairFlag");
        giftFlag = json.optString("giftFlag");
        adStatus = json.optInt("adStatus");
        adFrequency = json.optInt("adFrequency");
        adCount = json.optInt("adCount");
        callAdviceFlag = json.optInt("callAdviceFlag");
        statusBarStyle = json.optInt("statusBarStyle");
        webMode = json.optInt("webMode");
        adApps = json.optJSONArray("adApps");
        trendingApps = json.optJSONArray("trendingApps");
        exitAdsList = json.optJSONArray("exitAdsList");
    }
}
