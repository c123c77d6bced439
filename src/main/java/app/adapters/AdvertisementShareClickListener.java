/*
 * Click handler that looks up the advertisement at the stored position in the adapter's items and
 * passes its image URL to the fragment's downloadImage.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.AdvertisementAdapter;

public class AdvertisementShareClickListener implements View.OnClickListener {

    public final AdvertisementAdapter adapter;
    public final int position;

    public AdvertisementShareClickListener(AdvertisementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is resolved at tap time, so it must still index items; if the list has
        // shrunk below it, get throws IndexOutOfBoundsException.
        adapter.fragment.downloadImage(adapter.items.get(position).imageUrl);
    }
}
