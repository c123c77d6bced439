/*
 * Binds both text views of the update dialog from a source view. findRequiredViewAsType fails if
 * either id is absent or has another type, and unbind nulls both fields.
 */
package com.taldatro.umiyadarshan.CustomDialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class UpdateAppDialog_ViewBinding implements Unbinder {
  public UpdateAppDialog target;

  public UpdateAppDialog_ViewBinding(UpdateAppDialog target, View source) {
    this.target = target;

    target.txtLater = Utils.findRequiredViewAsType(source, R.id.txt_later, "field 'txtLater'", AppCompatTextView.class);
    target.txtUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'txtUpdate'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    UpdateAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.txtLater = null;
    target.txtUpdate = null;
  }
}
