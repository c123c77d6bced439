/*
 * Tests the gallery dialog opened from a row of the first tab. It checks that it opens at the
 * tapped row and that previous and next move both the pager and the list. It also checks that a
 * page's link, download and share buttons act on that row's image, and that after a refresh the
 * gallery pages through the new list.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;

import app.gallery.GalleryDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

public class GalleryTest extends AppTestSupport {

    @Test
    public void rowTapOpensTheGalleryAtThatRowWhoseButtonsReachTheTab() throws Exception {
        // Download and share need the storage permissions.
        grantStorage();
        lists.put("1", json(answer("1", rows("1", 5), "")));
        MainActivity main = startMain();
        AjanaDarshanFragment tab = shown(main);
        RecyclerView list = tab.recycleviewAjnaDarshan;
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && !loaderShowing());
        // Scrolling first makes sure row 3 has a view holder to tap.
        list.scrollToPosition(3);
        idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        GalleryDialog gallery = tab.imageViewerDialog;
        assertTrue(gallery.isShowing());
        assertEquals(3, gallery.viewPager.getCurrentItem());
        gallery.findViewById(R.id.img_previous_dialog).performClick();
        idle();
        assertEquals(2, gallery.viewPager.getCurrentItem());
        // Going back also scrolls the tab's list, so row 2 becomes the first one visible.
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        gallery.findViewById(R.id.img_next_dialog).performClick();
        assertEquals(3, gallery.viewPager.getCurrentItem());

        // the page shows the row's image and its link
        TextView link = null;
        // The pager holds only a few pages as children, so the page for row 3 is found by its link
        // text.
        for (int i = 0; i < gallery.viewPager.getChildCount(); i++) {
            TextView text = gallery.viewPager.getChildAt(i).findViewById(R.id.txt_gallery_custom_url);
            if (text.getText().toString().equals("https://example.org/1/3")) link = text;
        }
        View page = (View) link.getParent();
        // Waits until the page's image has loaded and its progress view is gone.
        waitUntil(() -> page.findViewById(R.id.progress_gallery_page).getVisibility() == View.GONE);
        link.performClick();
        assertEquals("https://example.org/1/3", nextStarted().getDataString());

        gallery.findViewById(R.id.img_download_dialog).performClick();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        // The download request must point at row 3's image URL, under the id the tab kept.
        assertEquals(server.url("/img/1-3.png").toString(), shadowOf(downloads.getRequest(tab.downloadId)).getUri().toString());

        gallery.findViewById(R.id.img_whatsup_dialog).performClick();
        // The first share button goes through a chooser aimed at one package; the plain share
        // below names no package.
        Intent whatsapp = waitForChooser().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        gallery.findViewById(R.id.img_share_dialog).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(null, share.getPackage());

        gallery.findViewById(R.id.img_close_dialog).performClick();
        assertFalse(gallery.isShowing());

        // opened again after a refresh, it pages through the new list
        lists.put("1", json(answer("1", rows("1", 6), "")));
        swipe(tab.swipetoRefresh);
        waitUntil(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        idle();
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals(5, gallery.viewPager.getCurrentItem());
    }
}
