package app.util;

import android.content.SharedPreferences;

/**
 * The app's preferences, assigned by MyApplication.
 */
public class AppPrefs {
    public static SharedPreferences prefs;
    public static AppPrefs instance;
}
