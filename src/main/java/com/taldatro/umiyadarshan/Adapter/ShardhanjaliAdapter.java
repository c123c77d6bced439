/*
 * Supplies a RecyclerView with one tribute row per GalleryImage: an optional caption and link
 * text, an image loaded through Glide, and download, share and prayer buttons. onCreateViewHolder
 * inflates the tribute layout into a MyViewHolder filled by ButterKnife, and onBindViewHolder sets
 * the texts and visibility, starts the image load and attaches a listener object from app.adapters
 * to each clickable view, every one built with this adapter. The adapter keeps items, listener,
 * context and fragment in public fields that are handed on with it. getItemCount returns the size
 * of items directly, so the caller's list sets the row count.
 */
package com.taldatro.umiyadarshan.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;
import com.taldatro.umiyadarshan.R;

import app.adapters.ShardhanjaliLinkClickListener;
import app.adapters.ShardhanjaliImageListener;
import app.adapters.ShardhanjaliItemClickListener;
import app.adapters.ShardhanjaliShareClickListener;
import app.adapters.ShardhanjaliFavoriteClickListener;
import app.adapters.ShardhanjaliPhotoClickListener;
import app.listener.PageSelectListener;
import app.model.GalleryImage;

import java.util.ArrayList;

public class ShardhanjaliAdapter extends RecyclerView.Adapter {
    public ArrayList<GalleryImage> items;
    public PageSelectListener listener;
    public Context context;
    public Shardhanjalifragment fragment;

    /**
     * Holds the caller's list by reference, so edits by the caller change what rows are bound
     * from.
     */
    public ShardhanjaliAdapter(Context context, ArrayList<GalleryImage> items, PageSelectListener listener, Shardhanjalifragment fragment) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_shardhanjali_view, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        final MyViewHolder mHolder = (MyViewHolder) holder;
        // The caption is trimmed before its length test and the URL is not, so a caption of "  "
        // is hidden while a URL of " " stays visible.
        String strCustomText = items.get(position).customText.trim();
        final String strCustomUrlText = items.get(position).customUrl;

        // Both branches are needed because a recycled holder still carries the visibility it had
        // for its previous item.
        if (strCustomText.length() > 0) {
            mHolder.txtCustomText.setVisibility(View.VISIBLE);
        } else {
            mHolder.txtCustomText.setVisibility(View.GONE);
        }
        mHolder.txtCustomText.setText(strCustomText);

        if (strCustomUrlText.length() > 0) {
            mHolder.txtCustomUrlText.setVisibility(View.VISIBLE);
        } else {
            mHolder.txtCustomUrlText.setVisibility(View.GONE);
        }
        mHolder.txtCustomUrlText.setText(strCustomUrlText);
        // The link listener is given the URL string captured at bind time.
        mHolder.txtCustomUrlText.setOnClickListener(new ShardhanjaliLinkClickListener(this, strCustomUrlText));
        mHolder.imgAjanaDarshan.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> thumbnail = Glide.with(context).load(items.get(position).imageUrl);
        // Set before into() starts the load and given the holder, so the listener can act on this
        // row's views.
        thumbnail.listener(new ShardhanjaliImageListener(this, mHolder));
        thumbnail.into(mHolder.imgAjanaDarshan);
        // Item, download and favorite listeners keep the bind-time position, so rows must be bound
        // again after items is reordered for clicks to match.
        mHolder.itemView.setOnClickListener(new ShardhanjaliItemClickListener(this, position));
        mHolder.imgDownload.setOnClickListener(new ShardhanjaliShareClickListener(this, position));
        mHolder.imgShare.setOnClickListener(new ShardhanjaliFavoriteClickListener(this, mHolder, position));
        // The prayer button gets the photo listener, which takes the holder rather than a
        // position.
        mHolder.imgPrayer.setOnClickListener(new ShardhanjaliPhotoClickListener(this, mHolder));

    }

    /**
     * An inner class, so each holder keeps a reference to the adapter; ButterKnife.bind fills its
     * annotated fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ajanaDarshan)
        public ImageView imgAjanaDarshan;
        @BindView(R.id.progress_circular_center)
        public ProgressBar progressCircularCenter;
        @BindView(R.id.txt_custom_text)
        public AppCompatTextView txtCustomText;
        @BindView(R.id.txt_custom_url_text)
        public AppCompatTextView txtCustomUrlText;
        @BindView(R.id.img_download)
        public ImageView imgDownload;
        @BindView(R.id.img_prayer)
        public ImageView imgPrayer;
        @BindView(R.id.img_share)
        public ImageView imgShare;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor ensures the fields exist before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Zero items gives an empty list.
        return items.size();
    }
}
