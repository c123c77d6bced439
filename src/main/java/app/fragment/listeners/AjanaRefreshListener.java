/*
 * Pull-to-refresh for the Ajana darshan list: with a network it marks the load as a refresh,
 * empties the list and fetches it again; without one it stops the spinner and shows the fragment's
 * internetDialog.
 */
package app.fragment.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;

import app.util.AppState;
import app.util.AppUtils;

public class AjanaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AjanaDarshanFragment fragment;

    public AjanaRefreshListener(AjanaDarshanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // flag the next load as a refresh
            AppState.loadState = 2;
            fragment.imageList.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.fetchDarshanList();
        } else {
            // Turns off the spinner the pull started, since no fetch runs on this path.
            fragment.swipetoRefresh.setRefreshing(false);
            fragment.internetDialog.show();
        }
    }
}
