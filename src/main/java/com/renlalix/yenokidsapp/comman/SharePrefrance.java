/*
 * Wraps one private SharedPreferences file that holds the banner-ad switch, two ad id strings and
 * the rating prompt flag. Each getter supplies its own default for a missing key. Each setter
 * writes one key at once.
 */
package com.renlalix.yenokidsapp.comman;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: the ad configuration fetched by DashBoard and the rating dialog's
 * "don't ask again" flag. Every instance reads and writes the same preferences file, so values
 * are shared by all screens and kept across restarts.
 */
public class SharePrefrance {

    /**
     * Changing the file name or any key below would leave values saved under the old names unread.
     */
    private static final String PREF_NAME = "AppPreference";
    private static final String BANNER_ADS_VISIBLE = "bannerAdsVisible";
    private static final String KIDS_ADS_PROJECT_ID = "kidsadsProjectId";
    private static final String KIDS_BANNER_ID = "kidsbannerId";
    private static final String DONT_ASK_AGAIN = "dontAskAgain";

    private SharedPreferences mSharedPreferences;

    public SharePrefrance(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * False until the ad configuration has been saved once.
     */
    public boolean getBannerAdsVisible() {
        return mSharedPreferences.getBoolean(BANNER_ADS_VISIBLE, false);
    }

    public void setBannerAdsVisible(boolean bannerAdsVisible) {
        // commit writes synchronously on the calling thread, so the value is stored when the
        // setter returns. Its boolean result is ignored, here and in the other setters.
        mSharedPreferences.edit().putBoolean(BANNER_ADS_VISIBLE, bannerAdsVisible).commit();
    }

    /**
     * Stored as a string; these setters have no matching getters in this class.
     */
    public void setKidsadsProjectId(String kidsadsProjectId) {
        mSharedPreferences.edit().putString(KIDS_ADS_PROJECT_ID, kidsadsProjectId).commit();
    }

    public void setKidsbannerId(String kidsbannerId) {
        mSharedPreferences.edit().putString(KIDS_BANNER_ID, kidsbannerId).commit();
    }

    /**
     * False until the user has chosen not to be asked to rate again.
     */
    public boolean getDontAskAgain() {
        return mSharedPreferences.getBoolean(DONT_ASK_AGAIN, false);
    }

    public void setDontAskAgain(boolean dontAskAgain) {
        mSharedPreferences.edit().putBoolean(DONT_ASK_AGAIN, dontAskAgain).commit();
    }
}
