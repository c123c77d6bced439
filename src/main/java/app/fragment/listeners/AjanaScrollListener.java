/*
 * Scroll listener for the Ajana darshan list that, on each scroll-state change, asks whether the
 * list can still scroll down.
 */
package app.fragment.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;

public class AjanaScrollListener extends RecyclerView.OnScrollListener {
    public AjanaScrollListener(AjanaDarshanFragment ajanaDarshanFragment) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        recyclerView.canScrollVertically(1);
    }
}
