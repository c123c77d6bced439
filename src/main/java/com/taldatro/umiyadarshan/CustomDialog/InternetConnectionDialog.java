/*
 * Shows a non-cancelable dialog for a lost connection. Its retry text forwards the tap to the
 * DismissListener given at construction. The dialog never calls dismiss itself, so that listener
 * has to close it and retry.
 */
package com.taldatro.umiyadarshan.CustomDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.taldatro.umiyadarshan.R;

import app.listener.DismissListener;

public class InternetConnectionDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.txt_retry)
    public AppCompatTextView txtRetry;
    public DismissListener retryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_internet_connection);
        // Back and outside taps cannot close it, so for the user the retry text is the only way
        // out.
        setCancelable(false);
        txtRetry=findViewById(R.id.txt_retry);
        txtRetry.setOnClickListener(this);
    }
    public InternetConnectionDialog(Context context, DismissListener retryListener) {
        super(context);
        this.retryListener=retryListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_retry:
                retryListener.onDismiss();
                break;
        }
    }
}
