package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * An {@link android.view.View.OnClickListener} that opens the given URL with {@link Intent#ACTION_VIEW}.
 *
 */
public class OpenUrlClickListener implements View.OnClickListener {
    public final GalleryDialog.GalleryPagerAdapter adapter;
    public final String url;

    public OpenUrlClickListener(GalleryDialog.GalleryPagerAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(final View v) {
        this.adapter.galleryDialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
