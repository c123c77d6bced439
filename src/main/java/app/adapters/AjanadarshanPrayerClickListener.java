/*
 * Click handler for a row's prayer icon that starts the fragment's prayer player and shows the
 * fragment's popup anchored to that icon. The player and the popup belong to the fragment, so
 * every row's handler drives the same two instances.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.taldatro.umiyadarshan.Adapter.AjanadarshanAdapter;
import com.taldatro.umiyadarshan.Fragments.AjanaDarshanFragment;
import com.taldatro.umiyadarshan.R;

public class AjanadarshanPrayerClickListener implements View.OnClickListener {

    public final AjanadarshanAdapter adapter;
    public final AjanadarshanAdapter.MyViewHolder holder;

    public AjanadarshanPrayerClickListener(AjanadarshanAdapter adapter, AjanadarshanAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AjanaDarshanFragment frag = adapter.fragment;
        ImageView imgPrayerPlay = holder.imgPrayer;

        // A tap while the prayer is already playing does nothing, so the player is not restarted
        // and no second popup is shown.
        if (!frag.prayerPlayer.isPlaying()) {
            frag.prayerPlayer.start();
            // The offsets come from negative dimension resources, which move the popup left and up
            // from the icon's lower-left corner.
            frag.toastPopup.showAsDropDown(imgPrayerPlay,
                    (int) frag.getResources().getDimension(R.dimen._minus51sdp),
                    (int) frag.getResources().getDimension(R.dimen._minus60sdp));
        }
    }
}
