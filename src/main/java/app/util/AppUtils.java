package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.R;

import d.e.a.e_2;

/**
 * Helpers shared by the activity and the four tabs.
 */
public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The tabs' loader: c() shows it, b() tells whether it shows, a() hides it.
     */
    public static e_2 createLoader(Context context) {
        return new e_2(context);
    }

    public static void setSwipeColors(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * duration is in milliseconds, or one of Snackbar's LENGTH_ constants.
     */
    public static void showSnackbar(View view, String message, int duration) {
        Snackbar.make(view, message, duration).show();
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void setText(String text, TextView textView) {
        textView.setText(text);
    }

    /**
     * Shows the activity's internet dialog when the app starts without a network; its retry
     * dismisses it.
     */
    public static void init(MainActivity activity) {
        if (!isNetworkAvailable(activity)) {
            activity.connectionDialog.show();
        }
    }
}
