/*
 * Binds the no-connection dialog's retry text view from a source view and clears it again. Unbind
 * may run once: a second call finds target null and throws.
 */
package com.taldatro.umiyadarshan.CustomDialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.taldatro.umiyadarshan.R;

public class InternetConnectionDialog_ViewBinding implements Unbinder {
  public InternetConnectionDialog target;

  public InternetConnectionDialog_ViewBinding(InternetConnectionDialog target, View source) {
    this.target = target;

    target.txtRetry = Utils.findRequiredViewAsType(source, R.id.txt_retry, "field 'txtRetry'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    InternetConnectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so a repeated unbind fails at the check above.
    this.target = null;

    target.txtRetry = null;
  }
}
