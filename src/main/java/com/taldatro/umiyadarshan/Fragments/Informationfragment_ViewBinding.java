/*
 * Copies views from the fragment's inflated layout into its public fields and clears them again.
 * The constructor looks up each id in source with ButterKnife's Utils.findRequiredViewAsType,
 * which throws if a view is missing or has another type.
 */
package com.taldatro.umiyadarshan.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class Informationfragment_ViewBinding implements Unbinder {
  public Informationfragment target;

  /**
   * All six lookups run at once, so one missing id in the layout fails the whole binding.
   */
  public Informationfragment_ViewBinding(Informationfragment target, View source) {
    this.target = target;

    target.recycleviewInformation = Utils.findRequiredViewAsType(source, R.id.recycleview_information, "field 'recycleviewInformation'", RecyclerView.class);
    target.swipetoRefresh = Utils.findRequiredViewAsType(source, R.id.swipeto_refresh, "field 'swipetoRefresh'", SwipeRefreshLayout.class);
    target.txtCenterMsg = Utils.findRequiredViewAsType(source, R.id.txt_center_msg, "field 'txtCenterMsg'", AppCompatTextView.class);
    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", ImageView.class);
    target.lienarBanner = Utils.findRequiredViewAsType(source, R.id.lienar_banner, "field 'lienarBanner'", LinearLayout.class);
    target.txtAdvertisementText = Utils.findRequiredViewAsType(source, R.id.txt_advertisement_text, "field 'txtAdvertisementText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    Informationfragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewInformation = null;
    target.swipetoRefresh = null;
    target.txtCenterMsg = null;
    target.imgBanner = null;
    target.lienarBanner = null;
    target.txtAdvertisementText = null;
  }
}
