/*
 * Reads and writes values in one private SharedPreferences file, which is opened from
 * InitApp.appContext by init or, failing that, on first use. The session id and value, user token
 * and account type live under fixed keys, and the two clear methods remove only their own pair,
 * leaving every other key in place. A value that is missing reads as false or as the empty string.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtevia.shopassistant.InitApp;

/**
 * The app's settings and login state, kept in one SharedPreferences file. The account type is
 * "store" for a store account and "merch" for a merchant account.
 */
public class SpManager {
    private static final String NAME = "shop_assistant";
    private static final String SESSION_ID = "session_id";
    private static final String SESSION_VALUE = "session_value";
    private static final String USER_TOKEN = "user_token";
    private static final String ACCOUNT_TYPE = "account_type";

    private static SharedPreferences preferences;

    public static void init() {
        preferences = InitApp.appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lets callers skip init, but InitApp.appContext must already be set when the first read or
     * write happens.
     */
    private static SharedPreferences preferences() {
        if (preferences == null) {
            init();
        }
        return preferences;
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getUserToken() {
        return preferences().getString(USER_TOKEN, "");
    }

    public static String getSessionId() {
        return preferences().getString(SESSION_ID, "");
    }

    public static String getSessionValue() {
        return preferences().getString(SESSION_VALUE, "");
    }

    /**
     * Clears the session pair while keeping the user token and the account type.
     */
    public static void clearSessionData() {
        preferences().edit().remove(SESSION_ID).remove(SESSION_VALUE).apply();
    }

    public static void clearUserData() {
        preferences().edit().remove(USER_TOKEN).remove(ACCOUNT_TYPE).apply();
    }

    /**
     * With no type stored, the empty default matches neither "store" nor "merch", so both checks
     * return false.
     */
    public static boolean isStoreAccount() {
        return "store".equals(preferences().getString(ACCOUNT_TYPE, ""));
    }

    public static boolean isMerchAccount() {
        return "merch".equals(preferences().getString(ACCOUNT_TYPE, ""));
    }
}
