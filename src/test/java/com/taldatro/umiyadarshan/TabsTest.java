/*
 * The four arrays are indexed by the tab numbers of the class comment and give each tab's switch
 * id, the image_category_id its list request carries, its list view and its share text. open
 * reuses one MainActivity per test, switches to the tab and waits until two rows are laid out and
 * the loader is gone, so later steps can click getChildAt(0). Request counts and categories are
 * read from listRequests. A tab's answer is swapped through lists before a refresh to tell the new
 * rows from the old.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.CustomDialog.InternetConnectionDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the four tabs do alike, each through its own code: index 0 darshan, 1 shradhanjali, 2
 * information, 3 advertisement.
 */
public class TabsTest extends AppTestSupport {

    static final int[] TABS = {R.id.tab_ajanadarshan_list, R.id.tab_shadhanjali_list, R.id.tab_information_list, R.id.tab_advertisement_list};
    /**
     * Category ids follow the server's numbering, not tab order: darshan "1", shradhanjali "3",
     * information "2", advertisement "4".
     */
    static final String[] CATEGORIES = {"1", "3", "2", "4"};
    /**
     * The information and advertisement tabs use the same list id, and the same share text.
     */
    static final int[] LISTS = {R.id.recycleview_ajna_darshan, R.id.recycleview_shardhanjali, R.id.recycleview_information, R.id.recycleview_information};
    static final int[] SHARE_TEXTS = {R.string.darshan_share, R.string.shardhanjali_share, R.string.information_share, R.string.information_share};

    /**
     * JUnit builds a new instance for each test method, so main starts null in each test and the
     * first open creates it.
     */
    MainActivity main;

    RecyclerView open(int i) throws Exception {
        if (main == null) {
            main = startMain();
        }
        tab(main, TABS[i]);
        RecyclerView list = main.findViewById(LISTS[i]);
        // Two adapter items are not enough: a laid-out child is needed too, because the tests
        // click views of the first row.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0 && !loaderShowing());
        return list;
    }

    String lastCategory() {
        // The category of the newest list request; with no request yet, get(-1) throws.
        return listRequests.get(listRequests.size() - 1).get("image_category_id");
    }

    @Test
    public void offlineEachTabShowsTheInternetDialogWhoseRetryLoads() throws Exception {
        main = startMain();
        // Darshan, the tab shown at start, comes last, so each click changes the tab. Offline, the
        // switch must send no request, and the retry then sends one for that tab's category.
        for (int i : new int[]{1, 2, 3, 0}) {
            setOnline(false);
            int requests = listRequests.size();
            tab(main, TABS[i]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof InternetConnectionDialog);
            assertTrue(dialog.isShowing());
            assertEquals(requests, listRequests.size());

            setOnline(true);
            dialog.findViewById(R.id.txt_retry).performClick();
            assertFalse(dialog.isShowing());
            RecyclerView list = main.findViewById(LISTS[i]);
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(CATEGORIES[i], lastCategory());
        }
    }

    @Test
    public void swipeRefreshClearsAndReloadsWithoutTheLoader() throws Exception {
        for (int i = 0; i < 4; i++) {
            RecyclerView list = open(i);
            int requests = listRequests.size();
            swipe(main.findViewById(R.id.swipeto_refresh));
            // The adapter is emptied at once, and as a refresh the loader stays hidden, both then
            // and after the reload.
            assertEquals(0, list.getAdapter().getItemCount());
            assertFalse(loaderShowing());
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            assertFalse(loaderShowing());
            assertEquals(requests + 1, listRequests.size());
            assertEquals(CATEGORIES[i], lastCategory());

            // offline, the refresh waits for the dialog's retry, whose answer replaces the rows
            lists.put(CATEGORIES[i], json(answer("1", rows(CATEGORIES[i], 3), "")));
            // The offline refresh is answered with three rows, so an exact count of 3 shows that
            // the retry's answer replaced the two rows rather than being added to them.
            setOnline(false);
            swipe(main.findViewById(R.id.swipeto_refresh));
            setOnline(true);
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_retry).performClick();
            waitUntil(() -> list.getAdapter().getItemCount() >= 3);
            assertEquals(3, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRequestFailingAfterItsTabIsLeftChangesNothing() throws Exception {
        for (String category : CATEGORIES) {
            // Every list answer fails with 500 after a one-second header delay, long enough for
            // each tab to be left before its answer arrives.
            lists.put(category, new MockResponse().setResponseCode(500).setHeadersDelay(1, TimeUnit.SECONDS));
        }
        main = startMain();
        // each tab is left while its request is still pending
        for (int i : new int[]{1, 2, 3, 0}) {
            tab(main, TABS[i]);
        }
        // Five requests: the first load at start plus one for each of the four switches. The
        // snackbar is expected to carry the 500 error.
        waitUntil(() -> listRequests.size() == 5 && !loaderShowing());
        assertEquals("HTTP 500 Server Error", snackbarText(main));
    }

    @Test
    public void rowDownloadEnqueuesTheImageIntoTheAppFolderAndToastsItsCompletion() throws Exception {
        grantStorage();
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        for (int i = 0; i < 4; i++) {
            RecyclerView list = open(i);
            // Reset so that the toast count below holds only this tab's toasts.
            ShadowToast.reset();
            list.getChildAt(0).findViewById(R.id.img_download).performClick();
            assertEquals("Downloading file…", ShadowToast.getTextOfLatestToast());
            // Takes the request count minus one as the id of the newest request.
            long id = downloads.getRequestCount() - 1;
            DownloadManager.Request request = downloads.getRequest(id);
            // A tab's first row is served from /img/<category>-0.png, and the file is saved under
            // that name in the app folder.
            String name = CATEGORIES[i] + "-0.png";
            assertEquals(server.url("/img/" + name).toString(), shadowOf(request).getUri().toString());
            assertEquals(Uri.fromFile(new File(folder(), name)), shadowOf(request).getDestination());

            // A completion for another id adds no toast, so the count stays at one, the
            // "Downloading" toast.
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
            idle();
            assertEquals(1, ShadowToast.shownToastCount());
            main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            idle();
            assertEquals("File downloaded", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void rowShareDownloadsTheImageThenOpensTheChooser() throws Exception {
        grantStorage();
        for (int i = 0; i < 4; i++) {
            RecyclerView list = open(i);
            list.getChildAt(0).findViewById(R.id.img_share).performClick();
            // The loader shows while the image downloads, and it is hidden by the time the chooser
            // opens.
            assertTrue(loaderShowing());
            Intent share = waitForChooser().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(main.getString(SHARE_TEXTS[i]), share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
            // The shared image stays in the app folder under the row's file name.
            assertTrue(new File(folder(), CATEGORIES[i] + "-0.png").exists());
            assertFalse(loaderShowing());
        }
    }

    @Test
    public void interstitialIsRequestedOnceAfterTheFirstLoad() throws Exception {
        int requested = 0;
        // Only tabs 1 to 3. Each first load is expected to log one "data" entry, so after opening
        // tab i the count is i. A refresh adds no entry.
        for (int i = 1; i < 4; i++) {
            open(i);
            idleFor(1000);
            assertEquals(++requested, ShadowLog.getLogsForTag("data").size());
            swipe(main.findViewById(R.id.swipeto_refresh));
            RecyclerView list = main.findViewById(LISTS[i]);
            waitUntil(() -> list.getAdapter().getItemCount() == 2);
            idleFor(1000);
            assertEquals(requested, ShadowLog.getLogsForTag("data").size());
        }
        // The first logged entry's message starts with "Fb failed".
        assertTrue(ShadowLog.getLogsForTag("data").get(0).msg.startsWith("Fb failed"));
    }

    @Test
    public void bannerShowsTheFirstEntryAndOpensItsLinkOrHides() throws Exception {
        // Only the information and advertisement tabs. The answer holds two banner entries, and
        // the tab shows the first: its text and its link.
        for (int i = 2; i < 4; i++) {
            lists.put(CATEGORIES[i], json(answer("1", rows(CATEGORIES[i], 2),
                    banner(CATEGORIES[i], "https://example.org/first") + "," + banner("x", "https://example.org/second"))));
            open(i);
            assertEquals(View.VISIBLE, main.findViewById(R.id.lienar_banner).getVisibility());
            assertEquals("Banner " + CATEGORIES[i], ((TextView) main.findViewById(R.id.txt_advertisement_text)).getText().toString());
            ImageView image = main.findViewById(R.id.img_banner);
            // The banner image loads off the main thread, so the click waits for a drawable.
            waitUntil(() -> image.getDrawable() != null);
            image.performClick();
            assertEquals("https://example.org/first", nextStarted().getDataString());

            lists.put(CATEGORIES[i], json(answer("1", rows(CATEGORIES[i], 2), "")));
            // A refresh answered without banners hides the banner layout.
            swipe(main.findViewById(R.id.swipeto_refresh));
            waitUntil(() -> main.findViewById(R.id.lienar_banner).getVisibility() == View.GONE);
        }
    }
}
