/*
 * Supplies a RecyclerView with one darshan row per GalleryImage: an image loaded through Glide,
 * the temple name, a labelled date, and prayer, share and download buttons. onCreateViewHolder
 * inflates the row into a MyViewHolder whose fields ButterKnife fills, and onBindViewHolder writes
 * the item's values into those views and hands each click to a listener object from app.adapters
 * built with this adapter. The adapter keeps items, listener, context and fragment in public
 * fields that those listener objects receive along with it. getItemCount reads items itself, so
 * the caller's list decides how many rows exist.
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
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;
import com.taldatro.umiyadarshan.R;

import app.adapters.AjanadarshanImageListener;
import app.adapters.AjanadarshanItemClickListener;
import app.adapters.AjanadarshanPrayerClickListener;
import app.adapters.AjanadarshanFavoriteClickListener;
import app.adapters.AjanadarshanShareClickListener;
import app.listener.PageSelectListener;
import app.model.GalleryImage;
import app.util.AppUtils;

import java.util.ArrayList;

public class AjanadarshanAdapter extends RecyclerView.Adapter {
    public ArrayList<GalleryImage> items;
    public PageSelectListener listener;
    public Context context;
    public AjanaDarshanFragment fragment;

    /**
     * Keeps the caller's list itself, not a copy, so edits to it are what the adapter later reads.
     */
    public AjanadarshanAdapter(Context context, ArrayList<GalleryImage> items, PageSelectListener listener, AjanaDarshanFragment fragment) {
        this.items = items;
        this.listener = listener;
        this.context = context;
        this.fragment = fragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflator_ajna_drashan_view, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder returns only MyViewHolder.
        final MyViewHolder mHolder = (MyViewHolder) holder;

        mHolder.imgAjanaDarshan.setVisibility(View.VISIBLE);
        RequestBuilder<Drawable> thumbnail = Glide.with(context).load(items.get(position).imageUrl);
        // The request listener is set before into() starts the load and is given the holder, so it
        // can act on this row's views.
        thumbnail.listener(new AjanadarshanImageListener(this, mHolder));
        thumbnail.into(mHolder.imgAjanaDarshan);
        mHolder.itemView.setOnClickListener(new AjanadarshanItemClickListener(this, position));
        // The prayer listener receives the holder, not a position.
        mHolder.imgPrayer.setOnClickListener(new AjanadarshanPrayerClickListener(this, mHolder));

        final String strTemplenameText = items.get(position).templeName;

        final String strDateText = items.get(position).date;

        // AppUtils.setText fills both text views here, but the direct setText calls below run last
        // and decide what the views finally show.
        AppUtils.setText(strTemplenameText, mHolder.txtTemplenameText);
        AppUtils.setText(strDateText, mHolder.txtDateText);

        AppUtils.setText(strTemplenameText, mHolder.txtTemplenameText);
        mHolder.txtTemplenameText.setText(strTemplenameText);
        // The label comes from the date_name string resource, so for a date value d the view shows
        // that label, then " : ", then d; a null date is concatenated by Java as the word null.
        mHolder.txtDateText.setText(context.getResources().getString(R.string.date_name) + " : " + strDateText);
        // imgShare is wired to the favorite listener with the holder and the bind-time position,
        // and imgDownload to the share listener with the position only.
        mHolder.imgShare.setOnClickListener(new AjanadarshanFavoriteClickListener(this, mHolder, position));
        mHolder.imgDownload.setOnClickListener(new AjanadarshanShareClickListener(this, position));

    }

    /**
     * An inner class, so each holder refers back to its adapter; the annotated fields are filled
     * by ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ajanaDarshan)
        public ImageView imgAjanaDarshan;
        @BindView(R.id.progress_circular_center)
        public ProgressBar progressCircularCenter;
        @BindView(R.id.txt_templename_text)
        public AppCompatTextView txtTemplenameText;
        @BindView(R.id.txt_date_text)
        public AppCompatTextView txtDateText;
        @BindView(R.id.img_download)
        public ImageView imgDownload;
        @BindView(R.id.img_prayer)
        public ImageView imgPrayer;
        @BindView(R.id.img_share)
        public ImageView imgShare;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor guarantees the fields are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return items.size();
    }
}
