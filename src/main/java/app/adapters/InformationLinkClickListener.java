package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.taldatro.umiyadarshan.Adapter.InformationAdapter;

public class InformationLinkClickListener implements View.OnClickListener {

    public final InformationAdapter adapter;
    public final String url;

    public InformationLinkClickListener(InformationAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // Any app that handles ACTION_VIEW for this URL may open it; startActivity throws
        // ActivityNotFoundException when none can, and a toast says so.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            adapter.context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "Please Install Webbrowser", Toast.LENGTH_SHORT).show();
        }
    }
}
