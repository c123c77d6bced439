/*
 * Connects MainActivity's annotated view fields and its onViewClicked handler to views found under
 * a source root. The constructor looks up each required view, failing if it is missing or of the
 * wrong type, and assigns it to the target. It also attaches debouncing click listeners to the
 * three header icons. unbind reverses this and may run only once. The three header views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.taldatro.umiyadarshan.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldatro.umiyadarshan.R;
import com.taldatro.umiyadarshan.Utility.ExpandableHeightListView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View menuHeaderView;

    public View rateHeaderView;

    public View shareHeaderView;

    /**
     * mainContent and drawerPaneLeft are only checked for presence and type, never stored on the
     * target.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // view is reused for each clickable icon: it is found once, cast only to check its type,
        // saved to its field, then given its listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", LinearLayout.class);
        target.bottomTabNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_tab_navigation, "field 'bottomTabNavigation'", BottomNavigationView.class);
        target.expandbleHeightListview = Utils.findRequiredViewAsType(source, R.id.expandble_height_listview, "field 'expandbleHeightListview'", ExpandableHeightListView.class);
        Utils.findRequiredViewAsType(source, R.id.drawerPane_left, "field 'drawerPaneLeft'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_menu_header, "field 'imgMenuHeader' and method 'onViewClicked'");
        Utils.castView(view, R.id.img_menu_header, "field 'imgMenuHeader'", ImageView.class);
        menuHeaderView = view;
        // The debouncing base class ignores repeat clicks that arrive before the first one has
        // been handled, so a quick double-tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.txtTitleHeader = Utils.findRequiredViewAsType(source, R.id.txt_title_header, "field 'txtTitleHeader'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.img_rate_header, "field 'imgRateHeader' and method 'onViewClicked'");
        Utils.castView(view, R.id.img_rate_header, "field 'imgRateHeader'", ImageView.class);
        rateHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share_header, "field 'imgShareHeader' and method 'onViewClicked'");
        Utils.castView(view, R.id.img_share_header, "field 'imgShareHeader'", ImageView.class);
        shareHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target also serves as the cleared marker: it is null after the first unbind, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomTabNavigation = null;
        target.expandbleHeightListview = null;
        target.txtTitleHeader = null;
        target.drawerLayout = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that point back at the activity.
        menuHeaderView.setOnClickListener(null);
        menuHeaderView = null;
        rateHeaderView.setOnClickListener(null);
        rateHeaderView = null;
        shareHeaderView.setOnClickListener(null);
        shareHeaderView = null;
    }
}
