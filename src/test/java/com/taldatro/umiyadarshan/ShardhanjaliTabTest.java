/*
 * Checks the shradhanjali rows served for category "3". A row whose text and link are set shows
 * both, and tapping the link starts a view of its URL. A row with whitespace-only text and an
 * empty link hides both. Tapping a row's prayer image shows a tip that is still up at 2400 ms and
 * gone by 2500 ms.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;

import org.junit.Test;

public class ShardhanjaliTabTest extends AppTestSupport {

    @Test
    public void rowsShowTextAndLinkOnlyWhenNotBlankAndThePhotoTipClosesItself() throws Exception {
        // The second row's text is three spaces, so it is hidden only if whitespace-only text
        // counts as blank, not just an empty string.
        lists.put("3", json(answer("1", row("s0", "Om Shanti", "https://example.org/s0", "") + "," + row("s1", "   ", "", ""), "")));
        MainActivity main = startMain();
        Shardhanjalifragment tab = tab(main, R.id.tab_shadhanjali_list);
        RecyclerView list = tab.recycleviewShardhanjali;
        // Waits for both rows and for the loader to hide before reading the holders.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && !loaderShowing());

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        TextView text = first.findViewById(R.id.txt_custom_text);
        TextView link = first.findViewById(R.id.txt_custom_url_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Om Shanti", text.getText().toString());
        assertEquals(View.VISIBLE, link.getVisibility());
        // Position 1 may not be laid out yet; scrolling and then idling binds its holder, so
        // findViewHolderForAdapterPosition can return it.
        list.scrollToPosition(1);
        idle();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, second.findViewById(R.id.txt_custom_text).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.txt_custom_url_text).getVisibility());

        link.performClick();
        assertEquals("https://example.org/s0", nextStarted().getDataString());

        first.findViewById(R.id.img_prayer).performClick();
        assertTrue(tab.toast.isShowing());
        idleFor(2400);
        assertTrue(tab.toast.isShowing());
        idleFor(100);
        assertFalse(tab.toast.isShowing());
    }
}
