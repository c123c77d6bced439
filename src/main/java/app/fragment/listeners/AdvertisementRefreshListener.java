/*
 * Swipe-to-refresh handler that passes each pull on the advertisement fragment's list to the
 * fragment's refreshAdvertisements, which does all the reloading.
 */
package app.fragment.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldatro.umiyadarshan.Fragments.Advertisementfragment;

public class AdvertisementRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Advertisementfragment fragment;

    public AdvertisementRefreshListener(Advertisementfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshAdvertisements();
    }
}
