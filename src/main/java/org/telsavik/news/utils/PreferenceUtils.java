/*
 * Stores a client id, a user id, a nickname, an age checkbox flag and a connected flag in one
 * private shared preferences file. init must be called with a context before any other method,
 * because every getter and setter reads the static context set there. Writes use apply, which
 * updates the in-memory values at once and saves to disk in the background. Getters return an
 * empty string or false when a key was never set or after clearAll.
 */
package org.telsavik.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Helper class to handle SharedPreferences storage within our Application
 */
public class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static final String PREFERENCE_KEY_CLIENT_UUID = "clientid";

    private static final String YEARS_CHECKBOX = "yearsold";

    private static final String PREFERENCE_KEY_USER_ID = "userId";

    private static final String PREFERENCE_KEY_NICKNAME = "nickname";

    private static final String PREFERENCE_KEY_CONNECTED = "connected";


    /**
     * Set only by init. Until then, getSharedPreferences throws a NullPointerException.
     */
    private static Context mAppContext;


    /**
     * Used to set an Application Context so we dont need to pass a context each call needed
     *
     * @param context Application Context
     */
    public static void init(Context context) {
        mAppContext = context;
    }

    private static SharedPreferences getSharedPreferences() {
        // Every call opens the same named file, and the platform returns the same cached instance
        // for that name.
        return mAppContext.getSharedPreferences("sportadvisor", Context.MODE_PRIVATE);
    }

    public static String getClientUUID() {
        return getSharedPreferences().getString(PREFERENCE_KEY_CLIENT_UUID, "");
    }

    public static void setClientUUID(String uuid) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_CLIENT_UUID, uuid).apply();
    }

    public static boolean getYearsOld() {
        return getSharedPreferences().getBoolean(YEARS_CHECKBOX, false);
    }

    public static void setYearsOld(boolean bool) {
        getSharedPreferences().edit().putBoolean(YEARS_CHECKBOX, bool).apply();
    }

    public static String getUserId() {
        return getSharedPreferences().getString(PREFERENCE_KEY_USER_ID, "");

    }

    public static void setUserId(String id) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_USER_ID, id).apply();
    }

    public static String getNickname() {
        return getSharedPreferences().getString(PREFERENCE_KEY_NICKNAME, "");

    }

    public static void setNickname(String nickname) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_NICKNAME, nickname).apply();
    }

    public static boolean getConnected() {
        return getSharedPreferences().getBoolean(PREFERENCE_KEY_CONNECTED, false);
    }

    public static void setConnected(boolean bool) {
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_CONNECTED, bool).apply();
    }

    /**
     * Removes every key, including the client id, so each getter then falls back to its default.
     */
    public static void clearAll() {
        getSharedPreferences().edit().clear().apply();
    }
}
