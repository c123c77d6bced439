package com.taldatro.umiyadarshan;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import app.core.base.utils.AppState;
import app.core.base.utils.AppPrefs;

public class MyApplication extends Application {
    @Override
    public void onCreate() {

        super.onCreate();
        AudienceNetworkAds.initialize(this);
        AppState.appStarted = true;
        // Preferences are assigned before AppPrefs.instance, so code reaching the instance finds
        // them set.
        AppPrefs.preferences = getSharedPreferences("App", MODE_PRIVATE);
        AppPrefs.instance = new AppPrefs();
    }

}
