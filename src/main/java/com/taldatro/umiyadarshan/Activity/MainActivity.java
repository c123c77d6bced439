/*
 * Hosts the main screen: a header bar, a left navigation drawer and a bottom tab bar that swap
 * fragments into the mainContent container. onCreate binds the views through ButterKnife, fills
 * the drawer list from two parallel arrays and shows the Ajana Darshan fragment first. Bottom tab
 * selections then go through onNavigationItemSelected. Header icons route through onViewClicked to
 * toggle the drawer, open the store page or request storage permissions before sharing.
 * handleMenuAction maps a drawer row position to an external intent, and backPressedOnce is shared
 * between onBackPressed and a delayed reset to give a two-press exit.
 */
package com.taldatro.umiyadarshan.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.Dexter;
import com.taldatro.umiyadarshan.CustomDialog.InternetConnectionDialog;
import com.taldatro.umiyadarshan.Fragments.Advertisementfragment;
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;
import com.taldatro.umiyadarshan.Fragments.Informationfragment;
import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;
import com.taldatro.umiyadarshan.R;
import com.taldatro.umiyadarshan.Utility.ExpandableHeightListView;

import app.adapters.NavigationAdapter;
import app.listener.DismissListener;
import app.listeners.DrawerItemClickListener;
import app.listeners.SharePermissionListener;
import app.util.AppUtils;

/**
 * Acts as its own bottom-tab listener, and as the DismissListener whose onDismiss closes
 * connectionDialog.
 */
public class MainActivity extends AppCompatActivity implements DismissListener, BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.bottom_tab_navigation)
    public BottomNavigationView bottomTabNavigation;

    @BindView(R.id.expandble_height_listview)
    public ExpandableHeightListView expandbleHeightListview;

    @BindView(R.id.txt_title_header)
    public AppCompatTextView txtTitleHeader;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;

    /**
     * True only during the window after an exit-arming back press; a second press inside that
     * window finishes the activity.
     */
    public boolean backPressedOnce = false;

    /**
     * Built in onCreate with this activity passed for both constructor arguments, and closed
     * through onDismiss.
     */
    public InternetConnectionDialog connectionDialog;

    // nav drawer titles
    public String[] menuTitles;

    // icons
    public int[] menuIcons;

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms. If the drawer is visible, the first press only
        // closes it and does not arm the flag. For example, presses at t=0 and t=2.5 s show the
        // toast twice instead of exiting.
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        } else {

            if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                this.backPressedOnce = true;
                Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
            }

            // A reset is posted on every non-exiting press, including drawer closes, so several
            // may be pending; whichever runs first clears the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView and come before any view field is used, because the
        // @BindView fields stay null until bound.
        ButterKnife.bind(MainActivity.this);
        connectionDialog = new InternetConnectionDialog(this, this);
        AppUtils.init(this);
        // menuTitles and menuIcons are parallel: index i of each describes drawer row i.
        // handleMenuAction switches on the same positions 0 to 4, so reordering one array means
        // reordering the others and its cases.
        menuTitles = new String[]{"About", "Rate us on Playstore", "Feedback / Contact", "Privacy Policy", "More Apps"};
        menuIcons = new int[]{R.drawable.ic_about_icon, R.drawable.rateus_icon, R.drawable.ic_nav_feed_back_icon_, R.drawable.ic_privacy_plicy_icon,
                R.drawable.ic_more_app_icon};

// set up the drawer list adapter
        expandbleHeightListview.setAdapter(new NavigationAdapter(this, menuTitles, menuIcons));
        expandbleHeightListview.setExpanded(true);
        expandbleHeightListview.setFocusable(false);
// set listeners
        bottomTabNavigation.setOnNavigationItemSelectedListener(this);

        // The initial content is the same as the tab_ajanadarshan_list branch of
        // onNavigationItemSelected, which calls this same method.
        showAjanaDarshanFragment();

        expandbleHeightListview.setOnItemClickListener(new DrawerItemClickListener(this));

    }

    /**
     * ButterKnife wires all three header icons to this method, each behind a debouncing listener
     * in MainActivity_ViewBinding.
     */
    @OnClick({R.id.img_menu_header, R.id.img_rate_header, R.id.img_share_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_menu_header:
                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                // The "com.stop" broadcast goes out on every menu-icon tap, whether the drawer was
                // just opened or closed.
                Intent intent = new Intent();
                intent.setAction("com.stop");
                sendBroadcast(intent);
                break;
            case R.id.img_rate_header:
                rateApp();
                break;
            case R.id.img_share_header:
                // Sharing waits on both storage permissions; the outcome is handled by
                // SharePermissionListener.
                Dexter.withActivity(this)
                        .withPermissions(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new SharePermissionListener(this)).check();
                break;
        }
    }

    public static void shareApp(final MainActivity activity, String imageUri) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);

            Uri imageUriInternal = Uri.parse(imageUri);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_share));
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, imageUriInternal);
            // Lets the receiving app read the content behind the URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(share, "Select"));
        } catch (Exception e) {
            Toast.makeText(activity, "Plese Install Share App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets the header title first, then replaces whatever mainContent holds. The transaction is
     * not added to the back stack, so the back key never returns to an earlier tab.
     */
    public final void showAjanaDarshanFragment() {
        txtTitleHeader.setText(getResources().getString(R.string.header_aj_na_darshan));
        AjanaDarshanFragment ajanaDarshanFragment = new AjanaDarshanFragment();
        getFragmentManager().beginTransaction().replace(R.id.mainContent, ajanaDarshanFragment).commit();
    }

    /**
     * Static, so it can be called with the activity from elsewhere; position is the drawer row
     * index. Positions 0 and 1 both lead to this package's store page: 0 builds the intents
     * inline, and 1 delegates to rateApp. Any position outside 0 to 4 does nothing.
     */
    public static void handleMenuAction(final MainActivity activity, int position) {

        switch (position) {
            case 0:
                final String packageName = activity.getPackageName();
                try {
                    // The market: scheme is tried first; if no store app handles it,
                    // ActivityNotFoundException leads to the web URL instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            case 1:
                activity.rateApp();
                break;
            case 2:
                // Sending feedback mail
                Intent send = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@support.example", null));
                send.putExtra(Intent.EXTRA_SUBJECT, "Umiya Maa Darshan");
                send.putExtra(Intent.EXTRA_TEXT, "");
                activity.startActivity(Intent.createChooser(send, "Send email..."));
                break;
            case 3:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.privacy.example/privacy-policy")));
                break;
            case 4:
                // Uses the same store-app-first fallback as position 0, here for the developer
                // page.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://search?q=pub:ExampleDeveloper")));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/developer?id=ExampleDeveloper")));
                }
                break;
        }
    }

    /**
     * Uses the same market-then-web order as position 0 of handleMenuAction, with the package name
     * read from the running app.
     */
    public final void rateApp() {
        Intent rate = new Intent(Intent.ACTION_VIEW);
        rate.setData(Uri.parse("market://details?id=" + getPackageName()));
        try {
            startActivity(rate);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Each tab sets the title, then swaps in a new fragment instance, so no fragment state is kept
     * between visits. Returning true marks the tapped item as selected, even for an id that no
     * case matches.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.tab_ajanadarshan_list:
                showAjanaDarshanFragment();
                break;
            case R.id.tab_shadhanjali_list:
                txtTitleHeader.setText(getResources().getString(R.string.tab_shardhanjali));
                Shardhanjalifragment shardhanjalifragment = new Shardhanjalifragment();
                getFragmentManager().beginTransaction().replace(R.id.mainContent, shardhanjalifragment).commit();
                break;
            case R.id.tab_information_list:
                txtTitleHeader.setText(getResources().getString(R.string.tab_mahiti));
                Informationfragment informationfragment = new Informationfragment();
                getFragmentManager().beginTransaction().replace(R.id.mainContent, informationfragment).commit();
                break;
            case R.id.tab_advertisement_list:
                txtTitleHeader.setText(getResources().getString(R.string.tab_advertisement));
                Advertisementfragment advertisementfragment = new Advertisementfragment();
                getFragmentManager().beginTransaction().replace(R.id.mainContent, advertisementfragment).commit();
                break;
        }
        return true;
    }

    /**
     * DismissListener callback; it closes the dialog created in onCreate.
     */
    @Override
    public void onDismiss() {
        connectionDialog.dismiss();
    }
}
