/*
 * Looks up each view of an advertisement row by its resource id and stores it in the matching
 * public field of AdvertisementAdapter.MyViewHolder, then nulls those same fields in unbind.
 * Utils.findRequiredViewAsType checks that the view exists and has the expected class, so building
 * the holder fails at once if the row layout lacks any of the seven ids.
 */
package com.taldatro.umiyadarshan.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class AdvertisementAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this back to null, and that null is what marks the binding as
   * cleared.
   */
  public AdvertisementAdapter.MyViewHolder target;

  public AdvertisementAdapter$MyViewHolder_ViewBinding(AdvertisementAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only describes the field in the exception raised when the id is
    // missing or of another type.
    target.imgAjanaDarshan = Utils.findRequiredViewAsType(source, R.id.img_ajanaDarshan, "field 'imgAjanaDarshan'", ImageView.class);
    target.progressCircularCenter = Utils.findRequiredViewAsType(source, R.id.progress_circular_center, "field 'progressCircularCenter'", ProgressBar.class);
    target.txtCustomText = Utils.findRequiredViewAsType(source, R.id.txt_custom_text, "field 'txtCustomText'", AppCompatTextView.class);
    target.txtCustomUrlText = Utils.findRequiredViewAsType(source, R.id.txt_custom_url_text, "field 'txtCustomUrlText'", AppCompatTextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.txtCenterDate = Utils.findRequiredViewAsType(source, R.id.txt_center_date, "field 'txtCenterDate'", AppCompatTextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvertisementAdapter.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAjanaDarshan = null;
    target.progressCircularCenter = null;
    target.txtCustomText = null;
    target.txtCustomUrlText = null;
    target.imgDownload = null;
    target.txtCenterDate = null;
    target.imgShare = null;
  }
}
