/*
 * Follows a cold start from the launcher intent. The splash starts nothing in its first second,
 * and by the second it has started MainActivity and is finishing. The main activity built from
 * that same intent then opens on the darshan tab and lays out the two rows served for category
 * "1". Its first list request asks for that category.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Activity.SplashScreenActivity;
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestSupport {

    @Test
    public void splashHandsOverToMainWhichShowsTheDarshanRows() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The two one-second steps put the splash delay above 1000 ms and no higher than 2000 ms.
        idleFor(1000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built from the very intent the splash started, as the system would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        assertTrue(shown(main) instanceof AjanaDarshanFragment);
        assertEquals("Aaj na Darshan", main.txtTitleHeader.getText().toString());
        RecyclerView list = main.findViewById(R.id.recycleview_ajna_darshan);
        // The rows arrive from the network off the main thread, hence the wait rather than a
        // single idle.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Temple 1-0", ((TextView) list.getChildAt(0).findViewById(R.id.txt_templename_text)).getText().toString());
        assertEquals("Temple 1-1", ((TextView) list.getChildAt(1).findViewById(R.id.txt_templename_text)).getText().toString());
        assertEquals("1", listRequests.get(0).get("image_category_id"));
    }
}
