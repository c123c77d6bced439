/*
 * Click handler for a whole information row. It reports the row's position through onPageSelected
 * on the object the adapter holds as its listener, which decides how to react.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.InformationAdapter;

public class InformationItemClickListener implements View.OnClickListener {

    public final InformationAdapter adapter;
    public final int position;

    public InformationItemClickListener(InformationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPageSelected(position);
    }
}
