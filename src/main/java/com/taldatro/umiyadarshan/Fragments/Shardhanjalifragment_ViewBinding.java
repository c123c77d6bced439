/*
 * Binds the three view fields of Shardhanjalifragment to the views with matching ids in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.taldatro.umiyadarshan.Fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class Shardhanjalifragment_ViewBinding implements Unbinder {
  public Shardhanjalifragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or has another type, naming the field, so a
   * layout change fails at bind time.
   */
  public Shardhanjalifragment_ViewBinding(Shardhanjalifragment target, View source) {
    this.target = target;

    target.recycleviewShardhanjali = Utils.findRequiredViewAsType(source, R.id.recycleview_shardhanjali, "field 'recycleviewShardhanjali'", RecyclerView.class);
    target.swipetoRefresh = Utils.findRequiredViewAsType(source, R.id.swipeto_refresh, "field 'swipetoRefresh'", SwipeRefreshLayout.class);
    target.txtCenterMsg = Utils.findRequiredViewAsType(source, R.id.txt_center_msg, "field 'txtCenterMsg'", AppCompatTextView.class);
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    Shardhanjalifragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewShardhanjali = null;
    target.swipetoRefresh = null;
    target.txtCenterMsg = null;
  }
}
