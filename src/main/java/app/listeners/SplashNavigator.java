/*
 * Runnable that moves from the splash screen to MainActivity by starting MainActivity and then
 * finishing the splash activity.
 */
package app.listeners;

import android.content.Intent;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Activity.SplashScreenActivity;

public class SplashNavigator implements Runnable {

    public final SplashScreenActivity activity;

    public SplashNavigator(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        // Finishing removes the splash screen from the back stack, so pressing back in
        // MainActivity does not return to it.
        activity.finish();
    }
}
