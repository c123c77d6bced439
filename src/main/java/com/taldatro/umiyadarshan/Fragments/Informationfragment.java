/*
 * Shows a server-fed list of information images with an optional banner, and lets the user open
 * them in a gallery viewer, share them or download them. onCreateView binds the views, builds the
 * helpers, registers two broadcast receivers and wires an adapter to the items list before the
 * first loadInformation call. A swipe refresh is handed to InformationRefreshListener, and
 * onDismiss loads again. The items list is one shared object: the success callback rewrites it,
 * the adapter shows it and onPageSelected passes it to ImageDataStore; downloadId links
 * downloadFile to downloadReceiver, and onDestroyView undoes the binding, receivers and ad set up
 * in onCreateView.
 */
package com.taldatro.umiyadarshan.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.taldatro.umiyadarshan.Adapter.InformationAdapter;
import com.taldatro.umiyadarshan.CustomDialog.InternetConnectionDialog;
import com.taldatro.umiyadarshan.R;

import d.e.a.e_2;
import app.listener.DismissListener;
import app.listener.GalleryListener;
import app.listener.PageSelectListener;
import app.gallery.GalleryDialog;
import app.fragment.listeners.InformationAdListener;
import app.fragment.listeners.InformationRefreshListener;
import app.model.GalleryImage;
import app.request.ApiRequest;
import app.util.AppState;
import app.util.AppUtils;
import app.util.ImageDataStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is handed as listener to its adapter (in both listener slots), to the gallery
 * dialog and to the internet-connection dialog, so the callback methods below are its side of
 * those links.
 */
public class Informationfragment extends Fragment implements GalleryListener, PageSelectListener, DismissListener {

    /**
     * These view fields are set by Informationfragment_ViewBinding in onCreateView and set back to
     * null by unbind in onDestroyView, so a callback that arrives after the view is gone sees null
     * here.
     */
    @BindView(R.id.recycleview_information)
    public RecyclerView recycleviewInformation;
    @BindView(R.id.swipeto_refresh)
    public SwipeRefreshLayout swipetoRefresh;
    @BindView(R.id.txt_center_msg)
    public AppCompatTextView txtCenterMsg;
    @BindView(R.id.img_banner)
    public ImageView imgBanner;
    @BindView(R.id.lienar_banner)
    public LinearLayout lienarBanner;
    @BindView(R.id.txt_advertisement_text)
    public AppCompatTextView txtAdvertisementText;
    /**
     * Kept only so onDestroyView can clear the bindings; a second unbind call throws
     * IllegalStateException.
     */
    public Unbinder unbinder;
    public View rootView;
    public InternetConnectionDialog internetDialog;
    /**
     * Built by AppUtils.createLoader; c() is called when a request or download starts and a() when
     * it ends.
     */
    public e_2 loadingHelper;
    /**
     * A field of the fragment instance, not of the view, so it stays false after a view is created
     * again and the interstitial is tried at most once per instance.
     */
    public boolean firstAdPending = true;
    /**
     * Created anew in each onCreateView and destroyed in onDestroyView.
     */
    public InterstitialAd interstitialAd;
    public InterstitialAdListener adListener;
    public GalleryDialog imageViewer;
    public ImageDataStore imageDataStore;
    /**
     * Assigned only in onCreateView and filled in place; the adapter gets this same object, and
     * each successful response replaces its entries.
     */
    public ArrayList<GalleryImage> items;
    // Registered for "com.stop"; nothing to handle here
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    };

    public InformationAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_information_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Destroys an ad left from an earlier view before the field is replaced, so the old one is
        // not leaked.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(rootView.getContext(), "YOUR_PLACEMENT_ID");
        adListener = new InformationAdListener(this);

        imageViewer = new GalleryDialog(getActivity(), this);
        imageDataStore = ImageDataStore.getInstance();
        internetDialog = new InternetConnectionDialog(rootView.getContext(), this);

        // Both receivers go to the activity and are paired with the unregisterReceiver calls in
        // onDestroyView; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getActivity().registerReceiver(stopReceiver, new IntentFilter("com.stop"));
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Read in onStart: loadingHelper.c() runs only while this static value equals 1, and being
        // static it is shared by the whole process.
        AppState.loadState = 1;

        loadingHelper = AppUtils.createLoader(rootView.getContext());
        AppUtils.setSwipeColors(rootView.getContext(), swipetoRefresh);

        // The list must exist before the adapter is built, because the adapter keeps this same
        // object for the fragment's whole life.
        items = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
        recycleviewInformation.setLayoutManager(manager);
        adapter = new InformationAdapter(rootView.getContext(), items, this, this);
        recycleviewInformation.setAdapter(adapter);

        // The first fetch runs before the refresh listener is attached.
        loadInformation();

        swipetoRefresh.setOnRefreshListener(new InformationRefreshListener(this));

        return rootView;
    }

    /**
     * When the network is down, no request is sent: the refresh spinner is stopped and the
     * internet dialog is shown, and onDismiss below closes that dialog and calls this method
     * again.
     */
    public final void loadInformation() {
        if (AppUtils.isNetworkAvailable(rootView.getContext())) {
            ApiRequest apiRequest = new ApiRequest(new ApiRequest.ResponseCallback() {
                @Override
                public void onFinish() {
                    // The null check and the b() result both gate the a() call.
                    if (loadingHelper != null && loadingHelper.b()) {
                        loadingHelper.a();
                    }
                }

                @Override
                public void onError(String str) {
                    // The view is gone, and its fields unbound, when the user left meanwhile.
                    if (swipetoRefresh == null) return;
                    swipetoRefresh.setRefreshing(false);
                    AppUtils.showSnackbar(rootView, str, 100);
                }

                @Override
                public void onStart() {
                    if (AppState.loadState == 1) {
                        loadingHelper.c();
                    }
                }

                @Override
                public void onSuccess(String response) {
                    // Any parse failure, such as a missing key or a body that is not a JSON
                    // object, lands in the catch. That catch still notifies the adapter, so rows
                    // added before the failure are shown, but the list and message visibility are
                    // left as they were.
                    try {
                        swipetoRefresh.setRefreshing(false);

                        JSONObject object = new JSONObject(response);
                        // getBoolean throws JSONException if "success" is missing, which takes the
                        // catch path.
                        boolean success = object.getBoolean("success");
                        if (success) {

                            JSONArray data_information = object.getJSONArray("data");
                            // Cleared only on success, so a refresh replaces the rows: 5 old
                            // entries and 3 new ones leave 3.
                            items.clear();
                            for (int i = 0; i < data_information.length(); i++) {
                                JSONObject jsonObject = data_information.getJSONObject(i);

                                GalleryImage gallery = new GalleryImage();

                                jsonObject.getString("id");
                                // Keys must match the server's JSON exactly, including
                                // "custome_text" and "custome_url"; each getString throws on a
                                // missing key and stops the whole parse.
                                gallery.date = jsonObject.getString("image_date");
                                gallery.imageUrl = jsonObject.getString("image_url");
                                gallery.customText = jsonObject.getString("custome_text");
                                gallery.customUrl = jsonObject.getString("custome_url");
                                gallery.templeName = jsonObject.getString("temple_name");

                                items.add(gallery);
                            }

                            // "data_banner" must be present even when empty; only its first entry
                            // is used, so with 3 banners only index 0 is shown.
                            JSONArray data_banner = object.getJSONArray("data_banner");
                            if (data_banner.length() > 0) {
                                lienarBanner.setVisibility(View.VISIBLE);
                                JSONObject banner = data_banner.getJSONObject(0);
                                showBanner(banner.getString("image_url"), banner.getString("custome_text"), banner.getString("custome_url"));
                            } else {
                                lienarBanner.setVisibility(View.GONE);
                            }

                            // Tried only on the first successful response of this instance.
                            if (firstAdPending) {
                                interstitialAd.loadAd(
                                        interstitialAd.buildLoadAdConfig()
                                                .withAdListener(adListener)
                                                .build());
                                // show() runs only if the ad already reports loaded at this point;
                                // otherwise nothing is shown here.
                                if (interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                }
                                // Cleared whether or not the ad was shown, so later refreshes
                                // never try again.
                                firstAdPending = false;
                            }

                        } else {
                            // On success false the earlier rows stay, because the list is cleared
                            // only in the success branch.
                            AppUtils.showSnackbar(rootView, object.getString("message"), 100);
                        }

                        // Runs on both branches so the adapter matches the list before the
                        // visibility choice below.
                        adapter.notifyDataSetChanged();

                        // An empty list hides the RecyclerView and shows the centre message
                        // instead.
                        if (items.size() > 0) {
                            recycleviewInformation.setVisibility(View.VISIBLE);
                            txtCenterMsg.setVisibility(View.GONE);
                        } else {
                            recycleviewInformation.setVisibility(View.GONE);
                            txtCenterMsg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                        AppUtils.logError("ParseInformationResponse", e.toString());
                    }
                }
            });
            HashMap<String, String> params = new HashMap<>();
            params.put("secure_token_key", "YOUR_SECURE_TOKEN");
            // Same category id that onPageSelected stores in imageDataStore.categoryId.
            params.put("image_category_id", "2");
            params.put("application_id", "1");
            params.put("app_status", "user");
            apiRequest.execute(params);
        } else {
            // Stops a spinner a user swipe may have started, since no callback will run to stop
            // it.
            swipetoRefresh.setRefreshing(false);
            internetDialog.show();
        }
    }

    @Override
    public void onPageSelected(int currentPosition) {
        imageDataStore.setImages(items);
        imageDataStore.categoryId = "2";
        imageViewer.show();
        imageViewer.position = currentPosition;
        imageViewer.viewPager.setCurrentItem(currentPosition);
    }

    @Override
    public void onPageChanged(int currentPosition) {
        recycleviewInformation.scrollToPosition(currentPosition);
    }

    @Override
    public void onWhatsappShare(final int position) {
        checkAndShare(position, true);
    }

    @Override
    public void onShare(final int position) {
        checkAndShare(position, false);
    }

    /**
     * After the storage permission request, shares from a local copy in "Umiya_Maa" if one exists,
     * or downloads the image there first and then shares it.
     */
    public void checkAndShare(final int position, final boolean whatsappOnly) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        try {
                            if (AppUtils.isNetworkAvailable(getActivity())) {
                                final File folder = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }

                                final String imageUrl = items.get(position).imageUrl;
                                // The cache name is the last path segment of the URL:
                                // ".../img/abc.jpg" becomes "abc.jpg", so two URLs ending in the
                                // same name map to one file.
                                String fileName = new File(imageUrl).getName();
                                File file = new File(folder + "/" + fileName);
                                // A cached file is shared at once; the network check above still
                                // has to pass first.
                                if (file.exists()) {
                                    shareImage(Informationfragment.this, folder + "/" + fileName, whatsappOnly);
                                } else {
                                    // c() is called here, and each of the two callbacks of task.F
                                    // calls a(); only the no-argument callback goes on to share.
                                    loadingHelper.c();
                                    d.b.a.e_2.c_2 options = new d.b.a.e_2.c_2<>(imageUrl, folder.getAbsolutePath(), fileName);
                                    d.b.a.e_2 task = new d.b.a.e_2<>(options);
                                    task.F = new d.b.d.c_2() {
                                        @Override
                                        public void a(d.b.c.a_2 e) {
                                            loadingHelper.a();
                                        }

                                        @Override
                                        public void a() {
                                            loadingHelper.a();
                                            shareImage(Informationfragment.this, folder + "/" + fileName, whatsappOnly);
                                        }
                                    };
                                    d.b.e.a_2.a().a(task);
                                }
                            } else {
                                internetDialog.show();
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(rootView.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system permission dialog be shown again without a custom
                        // rationale.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Decodes the saved file, inserts it into MediaStore images to get a content URI, and sends it
     * through an ACTION_SEND chooser with the share text. Every exception in these steps ends in
     * the catch, which shows the install-app toast.
     */
    public static void shareImage(Informationfragment fragment, String imageUrl, boolean whatsappOnly) {
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage returns the new entry's content URI as a string, which is parsed into
            // the Uri attached below.
            String path = MediaStore.Images.Media.insertImage(fragment.getActivity().getContentResolver(), bitmap, "Title", null);
            Uri uri = Uri.parse(path);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            // setPackage limits the intent to that single app.
            if (whatsappOnly)
                sharingIntent.setPackage("com.whatsapp");
            sharingIntent.setType("text/plain");
            String shareBody = fragment.getResources().getString(R.string.information_share);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("image/*");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            // Gives the receiving app read access to the content URI.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(Intent.createChooser(sharingIntent, "Select"));
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), whatsappOnly ?
                    "Please Install Whatsup App" : "Please Install Share App", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownload(String imageUrl) {
        downloadFile(imageUrl);
    }

    /**
     * Holds the id of the most recently enqueued download only; with two downloads queued, only
     * the later one gets the "downloaded" toast.
     */
    public long downloadId;

    /**
     * Enqueues the URL with DownloadManager only if every storage permission is granted; otherwise
     * nothing happens.
     */
    public void downloadFile(final String url) {
        Dexter.withActivity(getActivity())
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            File direct = new File(Environment.getExternalStorageDirectory()
                                    + "/Umiya_Maa");

                            if (!direct.exists()) {
                                direct.mkdirs();
                            }

                            DownloadManager mgr = (DownloadManager) rootView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(
                                    Uri.parse(url));
                            // Lets the media scanner index the finished file.
                            request.allowScanningByMediaScanner();
                            // The notification stays visible after the download completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Saved in the external root's "Umiya_Maa", named after the
                            // last URL segment.
                            request.setDestinationUri(Uri.fromFile(new File(direct, new File(url).getName())));
                            // downloadReceiver compares the completed download's id with this one.
                            downloadId = mgr.enqueue(request);

                            Toast.makeText(rootView.getContext(), getResources().getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }

    /**
     * Matches the completed download's id against downloadId; the fallback of -1 is used when the
     * intent has no id extra.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long refid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == refid)
                Toast.makeText(getActivity(), getResources().getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDismiss() {
        internetDialog.dismiss();
        loadInformation();
    }

    /**
     * Loads the banner image with Glide using DiskCacheStrategy.ALL and sets the caption. Each
     * call replaces the click listener, so a click opens the latest banner's URL.
     */
    public final void showBanner(String image_url, String custom_text, String custom_url) {
        Activity activity = getActivity();
        Glide.with(activity).load(image_url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgBanner);
        txtAdvertisementText.setText(custom_text);
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL makes the click do nothing; if no app can open the URL, the
                // exception becomes a toast.
                if (custom_url.length() > 0) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(custom_url)));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Please Install Webbrowser", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields first, then the receivers from onCreateView are
        // unregistered and the ad is destroyed, so the next onCreateView starts clean.
        super.onDestroyView();
        unbinder.unbind();
        getActivity().unregisterReceiver(downloadReceiver);
        getActivity().unregisterReceiver(stopReceiver);

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
