package app.gallery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import d.c.a.n.m.r;
import d.c.a.r.h.i_2;

/**
 * A Glide request listener that hides the progress bar once loading ends.
 *
 */
public class ImageLoadListener implements d.c.a.r.d_2 {
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public ImageLoadListener(GalleryDialog.GalleryPagerAdapter adapter, ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public boolean a(final r e, final Object model, final i_2 target, final boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, i_2 target, d.c.a.n.a_2 dataSource, boolean isFirstResource) {
        Drawable resource1 = (Drawable) resource;
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
