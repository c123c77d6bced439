/*
 * Click handler for a row's photo. It shows the fragment's popup anchored to the photo, then
 * schedules a ShardhanjaliDismissTask for the fragment to run 2.5 seconds later.
 */
package app.adapters;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.fragment.listeners.ShardhanjaliDismissTask;
import com.taldatro.umiyadarshan.Adapter.ShardhanjaliAdapter;
import com.taldatro.umiyadarshan.Fragments.Shardhanjalifragment;

public class ShardhanjaliPhotoClickListener implements View.OnClickListener {

    public final ShardhanjaliAdapter adapter;
    public final ShardhanjaliAdapter.MyViewHolder holder;

    public ShardhanjaliPhotoClickListener(ShardhanjaliAdapter adapter, ShardhanjaliAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Shardhanjalifragment frag = adapter.fragment;
        ImageView imgPhoto = holder.imgAjanaDarshan;

        int xOffset;
        int yOffset;

        // display a tooltip on this view
        xOffset = imgPhoto.getWidth() / 8;
        // Both offsets scale with the photo's size. For a 400 by 280 px view, x is 400/8 = 50 and
        // y is -(280/14) = -20, which shifts the popup right and up from the photo's lower-left
        // corner.
        yOffset = -(imgPhoto.getHeight() / 14);
        frag.toast.showAsDropDown(imgPhoto, xOffset, yOffset);

        // A Handler made with no argument uses the calling thread's looper, here the UI thread
        // that runs onClick. Each tap posts a separate dismiss task.
        Handler handler = new Handler();
        handler.postDelayed(new ShardhanjaliDismissTask(frag), 2500);
    }
}
