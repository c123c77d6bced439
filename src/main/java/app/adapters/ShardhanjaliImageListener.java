/*
 * Glide request callback for one row that replaces the centered progress indicator with the image
 * when loading ends. On success the spinner hides and the image is shown; on failure only the
 * spinner hides, so the image keeps whatever visibility it had.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.taldatro.umiyadarshan.Adapter.ShardhanjaliAdapter;

public class ShardhanjaliImageListener implements RequestListener {

    public final ShardhanjaliAdapter.MyViewHolder holder;

    /**
     * The adapter argument is not kept; only the holder is stored.
     */
    public ShardhanjaliImageListener(ShardhanjaliAdapter adapter, ShardhanjaliAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        holder.progressCircularCenter.setVisibility(View.GONE);
        holder.imgAjanaDarshan.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on to deliver the resource to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        holder.progressCircularCenter.setVisibility(View.GONE);
        // Returning false lets Glide still pass the failure on to the target.
        return false;
    }
}
