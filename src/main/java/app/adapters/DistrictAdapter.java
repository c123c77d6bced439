/*
 * List adapter for the advertisement fragment's district dropdown. Each row shows a FilterItem
 * name and a marker icon, and the marker is visible only on the selected row. Tapping a row
 * records it as selected, redraws the list, collapses the dropdown, stores the chosen district id
 * on the fragment and asks the fragment to reload advertisements. The tap handler reads the
 * fragment's districtList rather than this adapter's items, so both must hold the same entries in
 * the same order.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.FilterItem;
import com.taldatro.umiyadarshan.Fragments.Advertisementfragment;
import com.taldatro.umiyadarshan.R;

import java.util.ArrayList;

public class DistrictAdapter extends BaseAdapter {

    public Context context;

    /**
     * Index of the chosen row. It starts at 0, so the first row is marked until the user picks
     * another.
     */
    public int selectedPosition = 0;
    public ArrayList<FilterItem> items;
    public Advertisementfragment fragment;

    public DistrictAdapter(Context context, ArrayList<FilterItem> items, Advertisementfragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // getItemId and getItem return the fixed values 0 and null; getView builds each row
        // straight from items.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        DistrictViewHolder holder;
        // A recycled row view keeps its DistrictViewHolder in its tag, so findViewById runs only
        // when a row is inflated for the first time.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.inflator_district_list, parent, false);
            holder = new DistrictViewHolder();
            holder.title = view.findViewById(R.id.txt_name_navigation);
            holder.icon = view.findViewById(R.id.img_right_icon);
            holder.container = view.findViewById(R.id.linear_inflator_main);

            view.setTag(holder);
        } else {
            holder = (DistrictViewHolder) view.getTag();
        }

        holder.title.setText(items.get(position).name);

        // Both branches set visibility because a recycled row may still show the marker from the
        // position it displayed before.
        if (selectedPosition == position) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so that it captures the current position. For
        // example, with selectedPosition 0, a tap on row 3 sets it to 3, and notifyDataSetChanged
        // then moves the marker to that row.
        holder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The update goes through fragment.districtAdapter, so it changes the adapter the
                // fragment holds and then redraws that adapter.
                DistrictAdapter districtAdapter = fragment.districtAdapter;
                districtAdapter.selectedPosition = position;
                districtAdapter.notifyDataSetChanged();
                fragment.listviewFilterDistrict.setVisibility(View.GONE);
                fragment.imgDistrictUpDown.setImageResource(R.drawable.ic_down_arrow_icon);
                // an id of "0" stands for all districts
                fragment.districtId = fragment.districtList.get(position).id.equalsIgnoreCase("0") ? "" : fragment.districtList.get(position).id;
                fragment.txtDistrictName.setText(fragment.districtList.get(position).name);
                // The reload runs last so that it sees the new districtId. For example, picking
                // the entry with id "0" sets districtId to "" before the reload starts.
                fragment.refreshAdvertisements();
            }
        });
        return view;
    }

    public class DistrictViewHolder {
        public TextView title;
        public ImageView icon;
        public LinearLayout container;
    }
}
