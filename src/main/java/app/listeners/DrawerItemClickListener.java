/*
 * Item click listener for the navigation drawer list. It closes the left drawer, then calls
 * MainActivity.handleMenuAction with the tapped position 250 ms later.
 */
package app.listeners;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.taldatro.umiyadarshan.Activity.MainActivity;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {

    public final MainActivity activity;

    public DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        // The action is posted to the UI thread's looper, so it runs 250 ms after closeDrawer has
        // started closing the drawer, not during the click itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.handleMenuAction(activity, position);
            }
        }, 250);
    }
}
