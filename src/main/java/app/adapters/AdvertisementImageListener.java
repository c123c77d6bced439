package app.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.taldatro.umiyadarshan.Adapter.AdvertisementAdapter;

public class AdvertisementImageListener implements d.c.a.r.d_2 {

    public final AdvertisementAdapter.MyViewHolder holder;

    public AdvertisementImageListener(AdvertisementAdapter adapter, AdvertisementAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, d.c.a.r.h.i_2 target, d.c.a.n.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        holder.progressCircularCenter.setVisibility(View.GONE);
        holder.imgAjanaDarshan.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(d.c.a.n.m.r exception, Object model, d.c.a.r.h.i_2 target, boolean isFirstResource) {
        holder.progressCircularCenter.setVisibility(View.GONE);
        return false;
    }
}
