/*
 * Opens a gallery page's custom link in whatever app handles ACTION_VIEW for it, started from the
 * gallery dialog's context; the adapter reaches that context through its galleryDialog field.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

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
        try {
            this.adapter.galleryDialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.galleryDialog.context, "Please Install Webbrowser", Toast.LENGTH_SHORT).show();
        }
    }
}
