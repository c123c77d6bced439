/*
 * Binds the views of an Advertisementfragment layout into that fragment's fields and connects two
 * clickable rows to its onViewClicked handler. unbind undoes all of it. The constructor looks each
 * view up by id in the source view and assigns it to the target. A missing view or a wrong type
 * makes the lookup throw, and the quoted field description appears in the error. The two click
 * rows are kept in this object's own fields so that unbind can detach their listeners.
 */
package com.taldatro.umiyadarshan.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class Advertisementfragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  public Advertisementfragment target;

  /**
   * Held only so that unbind can remove the click listener from the category row.
   */
  public View viewLinearCategory;

  public View viewLinearDistrict;

  public Advertisementfragment_ViewBinding(Advertisementfragment target, View source) {
    this.target = target;

    target.recycleviewInformation = Utils.findRequiredViewAsType(source, R.id.recycleview_information, "field 'recycleviewInformation'", RecyclerView.class);
    target.swipetoRefresh = Utils.findRequiredViewAsType(source, R.id.swipeto_refresh, "field 'swipetoRefresh'", SwipeRefreshLayout.class);
    target.txtCenterMsg = Utils.findRequiredViewAsType(source, R.id.txt_center_msg, "field 'txtCenterMsg'", AppCompatTextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.lienarBanner = Utils.findRequiredViewAsType(source, R.id.lienar_banner, "field 'lienarBanner'", LinearLayout.class);
    target.txtAdvertisementText = Utils.findRequiredViewAsType(source, R.id.txt_advertisement_text, "field 'txtAdvertisementText'", AppCompatTextView.class);
    target.listviewFilterCategory = Utils.findRequiredViewAsType(source, R.id.listview_filter_category, "field 'listviewFilterCategory'", ListView.class);
    target.listviewFilterDistrict = Utils.findRequiredViewAsType(source, R.id.listview_filter_district, "field 'listviewFilterDistrict'", ListView.class);
    View view;
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this view.
    view = Utils.findRequiredView(source, R.id.linear_category, "field 'linearCategory' and method 'onViewClicked'");
    // Only checks the view type; the cast result is not stored
    Utils.castView(view, R.id.linear_category, "field 'linearCategory'", LinearLayout.class);
    viewLinearCategory = view;
    // DebouncingOnClickListener hands the click to doClick. Both rows forward the clicked View to
    // the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_district, "field 'linearDistrict' and method 'onViewClicked'");
    Utils.castView(view, R.id.linear_district, "field 'linearDistrict'", LinearLayout.class);
    viewLinearDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCategoryUpDown = Utils.findRequiredViewAsType(source, R.id.img_category_up_down, "field 'imgCategoryUpDown'", ImageView.class);
    target.imgDistrictUpDown = Utils.findRequiredViewAsType(source, R.id.img_district_up_down, "field 'imgDistrictUpDown'", ImageView.class);
    target.txtCategoryName = Utils.findRequiredViewAsType(source, R.id.txt_category_name, "field 'txtCategoryName'", AppCompatTextView.class);
    target.txtDistrictName = Utils.findRequiredViewAsType(source, R.id.txt_district_name, "field 'txtDistrictName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    Advertisementfragment target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewInformation = null;
    target.swipetoRefresh = null;
    target.txtCenterMsg = null;
    target.imgBanner = null;
    target.lienarBanner = null;
    target.txtAdvertisementText = null;
    target.listviewFilterCategory = null;
    target.listviewFilterDistrict = null;
    target.imgCategoryUpDown = null;
    target.imgDistrictUpDown = null;
    target.txtCategoryName = null;
    target.txtDistrictName = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views stop
    // referencing the fragment.
    viewLinearCategory.setOnClickListener(null);
    viewLinearCategory = null;
    viewLinearDistrict.setOnClickListener(null);
    viewLinearDistrict = null;
  }
}
