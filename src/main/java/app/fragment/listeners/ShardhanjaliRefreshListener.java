/*
 * Pull-to-refresh for the Shardhanjali list: with a network it marks the load as a refresh,
 * empties items and calls fetchData again; without one it stops the spinner and shows the
 * fragment's internetDialog.
 */
package app.fragment.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;

import app.util.AppState;
import app.util.AppUtils;

public class ShardhanjaliRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Shardhanjalifragment fragment;

    public ShardhanjaliRefreshListener(Shardhanjalifragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // flag the next load as a refresh
            AppState.loadState = 2;
            fragment.items.clear();
            // The adapter must hear of the clear before fetchData refills items.
            fragment.adapter.notifyDataSetChanged();
            fragment.fetchData();
        } else {
            // Turns off the spinner the pull started, since no fetch runs on this path.
            fragment.swipetoRefresh.setRefreshing(false);
            fragment.internetDialog.show();
        }
    }
}
