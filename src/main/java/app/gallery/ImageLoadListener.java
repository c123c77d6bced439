/*
 * Glide callbacks for one gallery page. The progress bar is hidden whether the load succeeds or
 * fails, but the image view is made visible only on success, so after a failure it keeps whatever
 * visibility the page layout gave it.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener that hides the progress bar once loading ends.
 *
 */
public class ImageLoadListener implements RequestListener {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadListener(GalleryDialog.GalleryPagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on with its usual failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide still put the loaded image into the target view.
        return false;
    }
}
