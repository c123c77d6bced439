/*
 * Click handler bound to one advertisement row. On tap it asks the adapter's fragment to run
 * downloadAndShare for the stored position, passing false as the second argument.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.AdvertisementAdapter;

public class AdvertisementFavoriteClickListener implements View.OnClickListener {

    public final AdvertisementAdapter adapter;
    public final int position;

    public AdvertisementFavoriteClickListener(AdvertisementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.downloadAndShare(position, false);
    }
}
