package com.taldatro.umiyadarshan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Activity.SplashScreenActivity;

import app.api.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part of starting the app, with Robolectric as the host: points the app at the server
 * given by -Dapp.server, starts the launcher activity, lets the splash hand over, waits for the
 * first tab's list, then prints the screen's texts and saves a picture of it to target/screen.png.
 *
 *   mvn -q test -Dtest=AppLauncher -Dapp.server=http://127.0.0.1:8099/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        RetrofitClient.baseUrl = System.getProperty("app.server", "http://127.0.0.1:8099/");
        // Robolectric plays no media files: tell it the raw sound lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Intent next = null;
        while (next == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        RecyclerView list = main.findViewById(R.id.recycleview_ajna_darshan);
        View empty = main.findViewById(R.id.txt_center_msg);
        long deadline = System.currentTimeMillis() + 20_000;
        // the list, then its images, arrive from other threads
        while (System.currentTimeMillis() < deadline && (list.getChildCount() == 0 && empty.getVisibility() != View.VISIBLE || !imagesDone(list))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        System.out.println("Header: " + main.txtTitleHeader.getText());
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("List: " + ((TextView) empty).getText());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("Row " + (i + 1) + ": " + ((TextView) row.findViewById(R.id.txt_templename_text)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.txt_date_text)).getText());
        }

        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    static boolean imagesDone(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.progress_circular_center).getVisibility() == View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
