package app.fragment.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldatro.umiyadarshan.Fragments.Advertisementfragment;

public class AdvertisementRefreshListener implements SwipeRefreshLayout.h_2 {
    public final Advertisementfragment fragment;

    public AdvertisementRefreshListener(Advertisementfragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.reloadData();
    }
}
