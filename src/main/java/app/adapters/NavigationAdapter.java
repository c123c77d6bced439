/*
 * List adapter for the navigation drawer that pairs titles[i] with icons[i] in each row. The row
 * count comes from titles alone, so icons must have at least as many entries as titles, or binding
 * the extra rows throws ArrayIndexOutOfBoundsException.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatro.umiyadarshan.R;

public class NavigationAdapter extends BaseAdapter {

    public Context context;
    public String[] titles;
    public int[] icons;

    public NavigationAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public long getItemId(int position) {
        // getItemId and getItem return the fixed values 0 and null; each row's content comes
        // straight from the two arrays.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        NavigationViewHolder holder;
        // Views are inflated and looked up only when no recycled view is passed in; otherwise the
        // holder stored in the view's tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.inflator_navigation_list, parent, false);
            holder = new NavigationViewHolder();
            holder.title = view.findViewById(R.id.txt_name_navigation);
            holder.icon = view.findViewById(R.id.img_navigation_icon);

            view.setTag(holder);
        } else {
            holder = (NavigationViewHolder) view.getTag();
        }

        // The title and the icon are both set on every bind, so a recycled row never keeps another
        // position's content.
        holder.title.setText(titles[position]);
        holder.icon.setImageResource(icons[position]);

        return view;
    }

    public class NavigationViewHolder {
        public TextView title;
        public ImageView icon;
    }
}
