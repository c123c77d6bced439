/*
 * Dexter multi-permission callback used when sharing the app. Once the check returns, it makes
 * sure a Umiya_Maa folder exists in external storage and decodes the app_share_bg drawable. It
 * then inserts that image into the MediaStore image collection and passes the resulting URI string
 * to MainActivity.shareApp. Any exception along the way becomes a long toast showing its message.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.taldatro.umiyadarshan.Activity.MainActivity;
import com.taldatro.umiyadarshan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class SharePermissionListener implements MultiplePermissionsListener {

    public final MainActivity activity;

    public SharePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // The request continues without any rationale being shown, so the system prompt appears at
        // once.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport permissions) {
        // This runs whatever the outcome, because the report of granted and denied permissions is
        // never examined.
        try {
            File mypath = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
            if (!mypath.exists()) {
                // mkdirs also creates any missing parent folders.
                mypath.mkdirs();
            }
            Bitmap b = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_share_bg);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage stores the bitmap under the title "Title" with no description and
            // returns a content URI string, or null if the insert fails. Uri.parse then throws on
            // null, and the catch turns that into a toast.
            String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), b, "Title", null);
            Uri imageUri = Uri.parse(path);
            MainActivity.shareApp(activity,imageUri.toString());
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
