/*
 * List adapter for the advertisement fragment's category dropdown. Each row shows a FilterItem
 * name and a marker icon, and the marker is visible only on the selected row. Tapping a row
 * records it as selected, redraws the list, collapses the dropdown, stores the chosen category id
 * on the fragment and asks the fragment to reload advertisements. The tap handler reads the
 * fragment's categoryList rather than this adapter's items, so both must hold the same entries in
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

public class CategoryAdapter extends BaseAdapter {

    public Context context;
    public Advertisementfragment fragment;
    /**
     * Index of the chosen row. It starts at 0, so the first row is marked until the user picks
     * another.
     */
    public int selectedPosition = 0;
    public ArrayList<FilterItem> items;

    public CategoryAdapter(Context context, ArrayList<FilterItem> items,Advertisementfragment fragment)
    {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public int getCount()
    {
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
    public View getView(final int position, View view, ViewGroup parent)
    {
        CategoryViewHolder holder;
        // A recycled row view keeps its CategoryViewHolder in its tag, so findViewById runs only
        // when a row is inflated for the first time.
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.inflator_category_list, parent, false);
            holder = new CategoryViewHolder();
            holder.title = view.findViewById(R.id.txt_name_navigation);
            holder.icon = view.findViewById(R.id.img_right_icon);
            holder.container = view.findViewById(R.id.linear_inflator_main);

            view.setTag(holder);
        }
        else
        {
            holder = (CategoryViewHolder) view.getTag();
        }

        holder.title.setText(items.get(position).name);

        // Both branches set visibility because a recycled row may still show the marker from the
        // position it displayed before.
        if (selectedPosition == position)
        {
            holder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.icon.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind so that it captures the current position. For
        // example, with selectedPosition 0, a tap on row 2 sets it to 2, and notifyDataSetChanged
        // then moves the marker to that row.
        holder.container.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The update goes through fragment.categoryAdapter, so it changes the adapter the
                // fragment holds and then redraws that adapter.
                CategoryAdapter categoryAdapter = fragment.categoryAdapter;
                categoryAdapter.selectedPosition = position;
                categoryAdapter.notifyDataSetChanged();
                fragment.listviewFilterCategory.setVisibility(View.GONE);
                fragment.imgCategoryUpDown.setImageResource(R.drawable.ic_down_arrow_icon);
                // an id of "0" stands for all categories
                fragment.categoryId = fragment.categoryList.get(position).id.equalsIgnoreCase("0") ? "" : fragment.categoryList.get(position).id;
                fragment.txtCategoryName.setText(fragment.categoryList.get(position).name);
                // The reload runs last so that it sees the new categoryId. For example, picking
                // the entry with id "0" sets categoryId to "" before the reload starts.
                fragment.refreshAdvertisements();
            }
        });
        return view;
    }

    public class CategoryViewHolder {
        public TextView title;
        public ImageView icon;
        public LinearLayout container;
    }
}
