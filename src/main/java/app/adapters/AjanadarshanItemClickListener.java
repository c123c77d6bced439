/*
 * Click handler for a whole row. It reports the row's position through onPageSelected on the
 * object the adapter holds as its listener, which decides how to react.
 */
package app.adapters;

import android.view.View;

import com.taldatro.umiyadarshan.Adapter.AjanadarshanAdapter;

public class AjanadarshanItemClickListener implements View.OnClickListener {

    public final AjanadarshanAdapter adapter;
    public final int position;

    public AjanadarshanItemClickListener(AjanadarshanAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPageSelected(position);
    }
}
