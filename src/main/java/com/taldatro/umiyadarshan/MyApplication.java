/*
 * Runs once per process before any activity starts. It initializes the Audience Network ads SDK,
 * marks the app as started, and sets up the shared AppPrefs instance over the private "App"
 * preferences file.
 */
package com.taldatro.umiyadarshan;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import app.util.AppState;
import app.util.AppPrefs;

public class MyApplication extends Application {
    @Override
    public void onCreate() {

        super.onCreate();
        AudienceNetworkAds.initialize(this);
        AppState.appStarted = true;
        AppPrefs.prefs = getSharedPreferences("App", MODE_PRIVATE);
        AppPrefs.instance = new AppPrefs();
    }

}
