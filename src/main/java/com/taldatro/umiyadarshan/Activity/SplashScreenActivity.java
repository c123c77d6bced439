/*
 * Shows the splash layout and, two seconds after creation, runs a SplashNavigator on a Handler of
 * the creating thread's looper.
 */
package com.taldatro.umiyadarshan.Activity;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.taldatro.umiyadarshan.R;

import app.listeners.SplashNavigator;

/**
 * The launcher: shows the splash, then hands over to MainActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The no-argument Handler binds to the current thread's looper, here the main one, so the
        // hand-over runs only once that looper reaches the 2000 ms delay.
        new Handler().postDelayed(new SplashNavigator(this), 2000);
    }
}
