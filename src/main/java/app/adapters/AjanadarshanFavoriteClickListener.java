/*
 * Click handler for one row that builds the row image's drawing cache and then asks the fragment
 * to run downloadAndShare for the stored position, passing false.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.AjanadarshanAdapter;

public class AjanadarshanFavoriteClickListener implements View.OnClickListener {

    public final AjanadarshanAdapter adapter;
    public final AjanadarshanAdapter.MyViewHolder holder;
    public final int position;

    public AjanadarshanFavoriteClickListener(AjanadarshanAdapter adapter, AjanadarshanAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bitmap returned by getDrawingCache is not used here; these two calls only leave the
        // cache built on the view before the share call runs.
        holder.imgAjanaDarshan.buildDrawingCache();
        holder.imgAjanaDarshan.getDrawingCache();
        adapter.fragment.downloadAndShare(position, false);
    }
}
