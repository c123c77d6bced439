/*
 * Click handler that takes the image URL of the information item at the stored position and passes
 * it to the fragment's downloadFile.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.InformationAdapter;

public class InformationShareClickListener implements View.OnClickListener {

    public final InformationAdapter adapter;
    public final int position;

    public InformationShareClickListener(InformationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is resolved at tap time, so it must still index items; if the list has
        // shrunk below it, get throws IndexOutOfBoundsException.
        adapter.fragment.downloadFile(adapter.items.get(position).imageUrl);
    }
}
