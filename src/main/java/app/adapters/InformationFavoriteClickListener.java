/*
 * Click handler for one information row that builds the row image's drawing cache and then asks
 * the fragment to run checkAndShare for the stored position, passing false.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.InformationAdapter;

public class InformationFavoriteClickListener implements View.OnClickListener {

    public final InformationAdapter adapter;
    public final InformationAdapter.MyViewHolder holder;
    public final int position;

    public InformationFavoriteClickListener(InformationAdapter adapter, InformationAdapter.MyViewHolder holder, int position) {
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
        adapter.fragment.checkAndShare(position, false);
    }
}
