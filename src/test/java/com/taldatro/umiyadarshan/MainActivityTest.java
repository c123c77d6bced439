/*
 * Drives the main activity under Robolectric through its tabs, header icons, drawer, back key and
 * offline dialog. Each test starts the activity with startMain from the shared base class, acts
 * through clicks or onBackPressed and advances the main looper by hand. It then checks the
 * fragment shown, the header title, the intents started, the broadcasts sent, the toasts and the
 * dialog state. Drawer checks go through settle, because the drawer's slide only moves when
 * computeScroll is called, and menu rows go through menuRow, which returns the intent the clicked
 * row starts.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;

import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.Fragments.Advertisementfragment;
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;
import com.taldatro.umiyadarshan.Fragments.Informationfragment;
import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestSupport {

    /**
     * The store link that the two rating rows and the header's rate icon start when a store app
     * can take it; when none can, the web page checked in withoutAStoreAppTheMenuOpensTheWebPages
     * is expected instead.
     */
    static final String STORE = "market://details?id=com.taldatro.umiyadarshan";

    /** Lets the drawer's slide run: the views are never drawn here. */
    static void settle(MainActivity main) {
        // Sixty steps of 16 ms give the slide about 960 ms of looper time, and computeScroll moves
        // it on at each step; without this loop isDrawerOpen would still find the drawer
        // mid-slide.
        for (int i = 0; i < 60; i++) {
            idleFor(16);
            main.drawerLayout.computeScroll();
        }
    }

    @Test
    public void eachTabPutsItsFragmentAndTitle() {
        // The tabs are visited in an order that ends on darshan, so every click changes the tab;
        // the last check expects mainContent to hold one child, so each switch replaces the
        // fragment rather than adding one.
        MainActivity main = startMain();
        assertTrue(tab(main, R.id.tab_shadhanjali_list) instanceof Shardhanjalifragment);
        assertEquals("Shradhanjali", main.txtTitleHeader.getText().toString());
        assertTrue(tab(main, R.id.tab_information_list) instanceof Informationfragment);
        assertEquals("Mahiti", main.txtTitleHeader.getText().toString());
        assertTrue(tab(main, R.id.tab_advertisement_list) instanceof Advertisementfragment);
        assertEquals("Advertisement", main.txtTitleHeader.getText().toString());
        assertTrue(tab(main, R.id.tab_ajanadarshan_list) instanceof AjanaDarshanFragment);
        assertEquals("Aaj na Darshan", main.txtTitleHeader.getText().toString());
        assertEquals(1, main.<android.view.ViewGroup>findViewById(R.id.mainContent).getChildCount());
    }

    @Test
    public void menuIconOpensAndClosesTheDrawerAndSendsStop() {
        // The same icon is clicked twice, first opening and then closing the drawer, and each
        // click is expected to broadcast "com.stop", hence the count of two.
        MainActivity main = startMain();
        main.findViewById(R.id.img_menu_header).performClick();
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // Runs what the opening click posted before the closing click is made.
        idle();
        main.findViewById(R.id.img_menu_header).performClick();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.LEFT));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.stream().filter(i -> "com.stop".equals(i.getAction())).count());
    }

    Intent menuRow(MainActivity main, int position) {
        // No row view is passed, only the position; the 250 ms of looper time lets a start that
        // the row posts after closing the drawer reach nextStarted.
        main.expandbleHeightListview.performItemClick(null, position, 0);
        idleFor(250);
        return nextStarted();
    }

    @Test
    public void drawerRowsStartTheirIntents() {
        MainActivity main = startMain();
        main.drawerLayout.openDrawer(Gravity.LEFT, false);
        // Five rows: positions 0 and 1 both open the store page, 2 writes a mail, 3 opens the
        // privacy policy and 4 searches the developer's apps.
        assertEquals(5, main.expandbleHeightListview.getAdapter().getCount());
        assertEquals(STORE, menuRow(main, 0).getDataString());
        settle(main);
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.LEFT));
        assertEquals(STORE, menuRow(main, 1).getDataString());
        // Row 2 starts a wrapper whose EXTRA_INTENT holds the SENDTO mail intent; the
        // scheme-specific part of its mailto data is the bare address.
        Intent mail = menuRow(main, 2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@support.example", mail.getData().getSchemeSpecificPart());
        assertEquals("https://www.privacy.example/privacy-policy", menuRow(main, 3).getDataString());
        assertEquals("market://search?q=pub:ExampleDeveloper", menuRow(main, 4).getDataString());
    }

    @Test
    public void withoutAStoreAppTheMenuOpensTheWebPages() {
        MainActivity main = startMain();
        // With activity checks on, Robolectric's startActivity throws ActivityNotFoundException
        // for an intent that nothing resolves, so the market links fail and only the two web
        // addresses registered below resolve, to a fake browser.
        shadowOf(app).checkActivities(true);
        for (String web : new String[]{"https://play.google.com/store/apps/details?id=com.taldatro.umiyadarshan",
                "http://play.google.com/store/apps/developer?id=ExampleDeveloper"}) {
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        }
        // Rows 0, 1 and 4, and then the header's rate icon, each fall back to their web page; rows
        // 2 and 3 are not checked here.
        assertEquals("https://play.google.com/store/apps/details?id=com.taldatro.umiyadarshan", menuRow(main, 0).getDataString());
        assertEquals("https://play.google.com/store/apps/details?id=com.taldatro.umiyadarshan", menuRow(main, 1).getDataString());
        assertEquals("http://play.google.com/store/apps/developer?id=ExampleDeveloper", menuRow(main, 4).getDataString());
        main.findViewById(R.id.img_rate_header).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.taldatro.umiyadarshan", nextStarted().getDataString());
    }

    @Test
    public void headerRateOpensTheStoreAndShareSendsTheAppText() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.img_rate_header).performClick();
        assertEquals(STORE, nextStarted().getDataString());
        // Clears what the rate click left pending before the share begins.
        idle();

        // Storage is granted before the share, which sends an image as a content URI.
        grantStorage();
        main.findViewById(R.id.img_share_header).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.app_share), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        Bitmap shared = BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image));
        Bitmap background = BitmapFactory.decodeResource(main.getResources(), R.drawable.app_share_bg);
        // The shared image decodes to the size of app_share_bg, so the picture is drawn at the
        // background's size.
        assertEquals(background.getWidth(), shared.getWidth());
        assertEquals(background.getHeight(), shared.getHeight());
    }

    @Test
    public void backClosesTheDrawerThenAsksOnceThenExits() {
        MainActivity main = startMain();
        // The drawer opens without animation, so the first back press finds it already open.
        main.drawerLayout.openDrawer(Gravity.LEFT, false);
        // With the drawer open, back only closes it: no toast is shown.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerVisible(Gravity.LEFT));
        assertNull(ShadowToast.getLatestToast());

        main.onBackPressed();
        // The first press with the drawer closed only warns and leaves the activity running.
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // two seconds later the prompt starts over
        idleFor(2000);
        main.onBackPressed();
        // Two toasts: the press after the wait warned again instead of exiting, and only the next
        // press inside the window finishes the activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startingOfflineShowsTheInternetDialogWhoseRetryDismissesIt() {
        // The network must be off before startMain, because the dialog is expected as soon as the
        // activity starts.
        setOnline(false);
        MainActivity main = startMain();
        assertTrue(main.connectionDialog.isShowing());
        // Back online before the retry, whose click is expected to dismiss the dialog.
        setOnline(true);
        main.connectionDialog.findViewById(R.id.txt_retry).performClick();
        assertFalse(main.connectionDialog.isShowing());
    }
}
