/*
 * Click handler that takes the image URL of the item at the stored position in the adapter's items
 * and passes it to the fragment's enqueueDownload.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.ShardhanjaliAdapter;

public class ShardhanjaliShareClickListener implements View.OnClickListener {

    public final ShardhanjaliAdapter adapter;
    public final int position;

    public ShardhanjaliShareClickListener(ShardhanjaliAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is resolved at tap time, so it must still index items; if the list has
        // shrunk below it, get throws IndexOutOfBoundsException.
        adapter.fragment.enqueueDownload(adapter.items.get(position).imageUrl);
    }
}
