/*
 * Click handler for one row that builds the row image's drawing cache and then asks the fragment
 * to run shareItem for the stored position, passing false.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.ShardhanjaliAdapter;

public class ShardhanjaliFavoriteClickListener implements View.OnClickListener {

    public final ShardhanjaliAdapter adapter;
    public final ShardhanjaliAdapter.MyViewHolder holder;
    public final int position;

    public ShardhanjaliFavoriteClickListener(ShardhanjaliAdapter adapter, ShardhanjaliAdapter.MyViewHolder holder, int position) {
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
        adapter.fragment.shareItem(position, false);
    }
}
