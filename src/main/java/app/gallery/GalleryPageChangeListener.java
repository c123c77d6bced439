package app.gallery;

import androidx.viewpager.widget.ViewPager;

public class GalleryPageChangeListener implements ViewPager.i_2 {
    public final GalleryDialog dialog;

    public GalleryPageChangeListener(GalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(final int state) {
    }

    @Override
    public void a(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void b(final int position) {
        this.dialog.position = position;
        this.dialog.listener.onPageChanged(position);
    }
}
