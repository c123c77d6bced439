/*
 * Binds the list, the pull-to-refresh layout and the center message view of AjanaDarshanFragment
 * into its fields, and unbind nulls them again. The fragment binds in onCreateView and unbinds in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package com.taldatro.umiyadarshan.Fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class AjanaDarshanFragment_ViewBinding implements Unbinder {
  public AjanaDarshanFragment target;

  public AjanaDarshanFragment_ViewBinding(AjanaDarshanFragment target, View source) {
    this.target = target;

    target.recycleviewAjnaDarshan = Utils.findRequiredViewAsType(source, R.id.recycleview_ajna_darshan, "field 'recycleviewAjnaDarshan'", RecyclerView.class);
    target.swipetoRefresh = Utils.findRequiredViewAsType(source, R.id.swipeto_refresh, "field 'swipetoRefresh'", SwipeRefreshLayout.class);
    target.txtCenterMsg = Utils.findRequiredViewAsType(source, R.id.txt_center_msg, "field 'txtCenterMsg'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AjanaDarshanFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewAjnaDarshan = null;
    target.swipetoRefresh = null;
    target.txtCenterMsg = null;
  }
}
