/*
 * Tests the first tab against the local server. They cover how rows show, the empty, refused and
 * failed answers, and the update dialog shown for versions above five. They also cover sharing
 * from disk versus a failed download, the prayer sound and the two lookups stored in preferences.
 * Each test sets its list answer before load starts the activity.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;

import app.util.AppPrefs;
import app.util.AppState;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

public class DarshanTabTest extends AppTestSupport {

    MainActivity main;
    AjanaDarshanFragment tab;

    /**
     * The first tab is the one shown after startup. The extra idle runs the work posted once the
     * loader hides.
     */
    void load() throws Exception {
        main = startMain();
        tab = shown(main);
        waitUntil(() -> !tab.loadingHelper.isShowing());
        idle();
    }

    @Test
    public void rowsShowTempleAndDatedLabel() throws Exception {
        // A single row whose temple name is checked; the date is shown with a "Date : " prefix.
        lists.put("1", json(answer("1", row("a", "", "", "Unjha temple"), "")));
        load();
        View row = tab.recycleviewAjnaDarshan.getChildAt(0);
        assertEquals("Unjha temple", ((TextView) row.findViewById(R.id.txt_templename_text)).getText().toString());
        assertEquals("Date : 17-12-2026", ((TextView) row.findViewById(R.id.txt_date_text)).getText().toString());
        assertEquals(View.GONE, tab.txtCenterMsg.getVisibility());
        // The first list request must carry the secure_token_key field.
        assertEquals("YOUR_SECURE_TOKEN_KEY", listRequests.get(0).get("secure_token_key"));
    }

    @Test
    public void anEmptyListShowsTheCentreMessage() throws Exception {
        // No rows: the centre message shows and the list is hidden.
        lists.put("1", json(answer("1", "", "")));
        load();
        assertEquals(View.VISIBLE, tab.txtCenterMsg.getVisibility());
        assertEquals(View.GONE, tab.recycleviewAjnaDarshan.getVisibility());
    }

    @Test
    public void aRefusedAnswerShowsTheServerMessage() throws Exception {
        // A success:false answer shows its message in a snackbar and leaves the centre message
        // visible.
        lists.put("1", json("{\"success\":false,\"message\":\"Token expired\"}"));
        load();
        assertEquals("Token expired", snackbarText(main));
        assertEquals(View.VISIBLE, tab.txtCenterMsg.getVisibility());
    }

    @Test
    public void aFailedRequestShowsTheError() throws Exception {
        // The error text comes from ApiRequest's non-2xx branch; no rows are kept.
        lists.put("1", new MockResponse().setResponseCode(500));
        load();
        assertEquals("HTTP 500 Server Error", snackbarText(main));
        assertTrue(tab.imageList.isEmpty());
    }

    /**
     * Version 5 raises no prompt, version 6 does. After "later", a third load at version 6 must
     * not show it again.
     */
    @Test
    public void aVersionAboveFiveAsksForTheUpdateUntilLater() throws Exception {
        lists.put("1", json(answer("5", rows("1", 1), "")));
        load();
        assertFalse(tab.updateDialog.isShowing());
        lists.put("1", json(answer("6", rows("1", 1), "")));
        swipe(tab.swipetoRefresh);
        waitUntil(tab.updateDialog::isShowing);
        tab.updateDialog.findViewById(R.id.txt_later).performClick();
        assertFalse(tab.updateDialog.isShowing());
        assertFalse(AppState.showUpdatePrompt);
        swipe(tab.swipetoRefresh);
        waitUntil(() -> listRequests.size() == 3 && !tab.imageList.isEmpty());
        assertFalse(tab.updateDialog.isShowing());
    }

    @Test
    public void updateOpensTheStorePage() throws Exception {
        // The update button closes the dialog and opens the store page for the app's package id.
        lists.put("1", json(answer("6", rows("1", 1), "")));
        load();
        tab.updateDialog.findViewById(R.id.txt_update).performClick();
        assertFalse(tab.updateDialog.isShowing());
        assertEquals("market://details?id=com.taldatro.umiyadarshan", nextStarted().getDataString());
    }

    @Test
    public void anImageOnDiskIsSharedWithoutDownloading() throws Exception {
        // The row id "missing" gives a 404 from the server, so the share can only use the copy
        // written to the folder.
        grantStorage();
        // the server has no such image: only the copy on disk can be shared
        lists.put("1", json(answer("1", row("missing", "", "", "Gone"), "")));
        load();
        folder().mkdirs();
        java.nio.file.Files.write(new File(folder(), "missing.png").toPath(), PNG);
        tab.onWhatsappShare(0);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
    }

    @Test
    public void aFailedDownloadSharesNothing() throws Exception {
        grantStorage();
        lists.put("1", json(answer("1", row("missing", "", "", "Gone"), "")));
        load();
        tab.onShare(0);
        assertTrue(tab.loadingHelper.isShowing());
        waitUntil(() -> !tab.loadingHelper.isShowing());
        idle();
        assertNull(nextStarted());
        assertFalse(new File(folder(), "missing.png").exists());
    }

    /**
     * startServer fakes the sound as 1000 ms long. Advancing the clock by that much reaches its
     * end, while the "com.stop" broadcast stops it sooner. Either way the popup closes.
     */
    @Test
    public void prayerIconPlaysTheSoundUntilStopOrItsEnd() throws Exception {
        load();
        View prayer = tab.recycleviewAjnaDarshan.getChildAt(0).findViewById(R.id.img_prayer);
        prayer.performClick();
        assertTrue(tab.prayerPlayer.isPlaying());
        assertTrue(tab.toastPopup.isShowing());
        main.sendBroadcast(new Intent("com.stop"));
        idle();
        assertFalse(tab.prayerPlayer.isPlaying());
        assertFalse(tab.toastPopup.isShowing());

        prayer.performClick();
        assertTrue(tab.toastPopup.isShowing());
        idleFor(1000);
        assertFalse(tab.prayerPlayer.isPlaying());
        assertFalse(tab.toastPopup.isShowing());
    }

    /**
     * The stored values must equal the served JSON strings exactly.
     */
    @Test
    public void theTwoLookupsStoreDistrictsAndCategories() throws Exception {
        load();
        waitUntil(() -> AppPrefs.prefs.contains("districtdata") && AppPrefs.prefs.contains("categorydata"));
        assertEquals(DISTRICTS, AppPrefs.prefs.getString("districtdata", ""));
        assertEquals(CATEGORIES, AppPrefs.prefs.getString("categorydata", ""));
    }
}
