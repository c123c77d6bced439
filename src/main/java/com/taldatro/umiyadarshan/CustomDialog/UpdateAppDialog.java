/*
 * Asks the user to update the app in a non-cancelable dialog with two choices. Update closes the
 * dialog and opens the store listing for this app's own package name, or a web page for it when
 * nothing handles the store scheme. Later clears the shared AppState.showUpdatePrompt flag and
 * closes.
 */
package com.taldatro.umiyadarshan.CustomDialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.taldatro.umiyadarshan.R;

import app.util.AppState;

public class UpdateAppDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.txt_later)
    public AppCompatTextView txtLater;
    @BindView(R.id.txt_update)
    public AppCompatTextView txtUpdate;

    public UpdateAppDialog(Context context) {
        super(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updateapp);
        setCancelable(false);

        // findViewById must run after setContentView, otherwise these lookups return null and
        // setting the listeners below throws.
        txtLater=findViewById(R.id.txt_later);
        txtUpdate=findViewById(R.id.txt_update);

        txtLater.setOnClickListener(this);
        txtUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_update:
                dismiss();
                final String appPackageName = getContext().getPackageName();
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;

            case R.id.txt_later:
                AppState.showUpdatePrompt=false;
                dismiss();
                break;
        }
    }
}
