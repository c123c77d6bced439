/*
 * Keeps the gallery dialog in step with swipes: each newly selected page index is written to the
 * dialog's position, so its buttons act on that page, and is also passed to its listener.
 */
package app.gallery;

import androidx.viewpager.widget.ViewPager;

public class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    public final GalleryDialog dialog;

    public GalleryPageChangeListener(GalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        this.dialog.position = position;
        this.dialog.listener.onPageChanged(position);
    }
}
