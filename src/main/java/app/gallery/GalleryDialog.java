/*
 * Full-screen dialog that pages through the images held in the shared ImageDataStore using a
 * ViewPager. Its buttons move to the previous or next page or close the dialog; download, WhatsApp
 * share and share clicks, and every page change, are passed to the GalleryListener given at
 * construction. The position field is shared state: the buttons and GalleryPageChangeListener both
 * update it, and the action buttons read it. The inner adapter builds each page from the dialog's
 * images list, with ImageLoadListener and OpenUrlClickListener attached to every page.
 */
package app.gallery;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import com.taldatro.umiyadarshan.R;

import app.listener.GalleryListener;

import app.model.GalleryImage;
import app.util.ImageDataStore;

import java.util.ArrayList;

public class GalleryDialog extends Dialog implements View.OnClickListener {
    public ImageView previousButton;
    public ImageView downloadButton;
    public ImageView whatsappButton;
    public ImageView shareButton;
    public ImageView nextButton;
    public ImageView closeButton;
    public ViewPager viewPager;


    /**
     * Index of the page the buttons act on; a caller can set it before the first show to choose
     * the opening page, since onCreate passes it to setCurrentItem.
     */
    public int position = 0;
    public String title = "";
    /**
     * The dialog's own copy of the store's list; the pager adapter's count and pages read it, so
     * any change to it must be followed by resetting the adapter, as onStart does.
     */
    public ArrayList<GalleryImage> images;
    public ImageDataStore galleryData;
    public GalleryPagerAdapter pagerAdapter;
    public Context context;
    /**
     * Receives page changes and the download and share actions; the dialog itself only pages and
     * closes.
     */
    public GalleryListener listener;

    public GalleryDialog(final Context context, final GalleryListener listener) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gallery_image);
        // Views are looked up only after setContentView, since a dialog's findViewById finds
        // nothing before its layout is set.
        this.viewPager = this.findViewById(R.id.viewpager_gallery_images);
        this.previousButton = this.findViewById(R.id.img_previous_dialog);
        this.downloadButton = this.findViewById(R.id.img_download_dialog);
        this.whatsappButton = this.findViewById(R.id.img_whatsup_dialog);
        this.shareButton = this.findViewById(R.id.img_share_dialog);
        this.nextButton = this.findViewById(R.id.img_next_dialog);
        this.closeButton = this.findViewById(R.id.img_close_dialog);


        this.closeButton.setOnClickListener(this);
        this.previousButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.whatsappButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // Title and images come from the shared ImageDataStore instance, so they must be in it
        // before the dialog is created.
        this.galleryData = ImageDataStore.getInstance();
        this.title = this.galleryData.title;
        this.images = new ArrayList<>();
        this.images.addAll(this.galleryData.images);
        GalleryPageChangeListener pageChangeListener = new GalleryPageChangeListener(this);
        // register the page change listener on the pager
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        this.pagerAdapter = new GalleryPagerAdapter(context);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(position);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each show takes the tab's list as it is now; a refresh may have changed it since onCreate.
        this.images.clear();
        this.images.addAll(this.galleryData.images);
        // Setting the adapter again makes the pager rebuild its pages from the refilled list;
        // notifyDataSetChanged alone would keep the old pages, because getItemPosition is not
        // overridden and defaults to POSITION_UNCHANGED.
        this.viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.img_previous_dialog:
                // The guards test the stored position, but the new index is counted from the
                // pager's current item. For example, with 5 images, next at position 2 moves to 3
                // and reports 3, next at 4 does nothing, and previous at 0 does nothing.
                if (this.position != 0) {
                    this.position = this.viewPager.getCurrentItem() - 1;
                    this.viewPager.setCurrentItem(position);
                    this.listener.onPageChanged(this.position);
                }
                break;
            case R.id.img_next_dialog:
                if (this.position != this.images.size() - 1) {
                    this.position = this.viewPager.getCurrentItem() + 1;
                    this.viewPager.setCurrentItem(position);
                    this.listener.onPageChanged(this.position);
                }
                break;
            case R.id.img_download_dialog:
                // Download passes the image URL while the share buttons pass the index, so
                // position must index an entry of images here.
                this.listener.onDownload(images.get(position).imageUrl);
                break;
            case R.id.img_whatsup_dialog:
                this.listener.onWhatsappShare(this.position);
                break;
            case R.id.img_share_dialog:
                this.listener.onShare(this.position);
                break;
            case R.id.img_close_dialog:
                this.dismiss();
                break;
        }
    }

    /**
     * An adapter for {@link ViewPager} that pages through the dialog's images.
     */
    public class GalleryPagerAdapter extends PagerAdapter {

        public Context context;

        // Enclosing dialog, reached by the listeners created for this adapter
        final GalleryDialog galleryDialog = GalleryDialog.this;

        public GalleryPagerAdapter(Context context) {
            super();
            this.context = context;
        }


        @Override
        public int getCount() {
            // The count follows the dialog's images list as it is at call time.
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container by hand below, because
            // instantiateItem must add the page itself and return its key.
            View page = LayoutInflater.from(context).inflate(R.layout.inflator_gallery_page, container, false);
            ImageView image = page.findViewById(R.id.img_gallery_page);
            ProgressBar progress = page.findViewById(R.id.progress_gallery_page);
            TextView link = page.findViewById(R.id.txt_gallery_custom_url);
            GalleryImage item = images.get(position);
            // ImageLoadListener hides this page's progress bar when Glide finishes and shows the
            // image only on success.
            Glide.with(context).load(item.imageUrl).listener(new ImageLoadListener(this, progress, image)).into(image);
            link.setText(item.customUrl);
            // The link shows only for a non-empty customUrl, so an empty link can never be
            // clicked; customUrl must not be null, since length() is called on it.
            link.setVisibility(item.customUrl.length() > 0 ? View.VISIBLE : View.GONE);
            link.setOnClickListener(new OpenUrlClickListener(this, item.customUrl));
            container.addView(page);
            // The page view itself is the key; isViewFromObject compares it by identity and
            // destroyItem removes it.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
