/*
 * Shows a swipe-refreshable list of images fetched from a remote API for category "3", and lets
 * the user open them in a full-screen gallery, share them or download them. onCreateView binds the
 * views, builds the dialogs and adapter, registers two broadcast receivers, then calls fetchData,
 * whose callback refills the shared items list and refreshes the adapter. That same items list is
 * read by the gallery (through ImageDataStore) and by the share path, which looks items up by
 * position. Sharing and downloading both ask for storage permissions first and store files in a
 * Umiya_Maa folder on external storage. onDestroyView undoes the receivers, the ad and the view
 * bindings set up in onCreateView.
 */
package com.taldatro.umiyadarshan.Fragments;

import android.Manifest;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.taldatro.umiyadarshan.Adapter.ShardhanjaliAdapter;
import com.taldatro.umiyadarshan.CustomDialog.InternetConnectionDialog;
import com.taldatro.umiyadarshan.R;

import app.request.ApiRequest;
import app.fragment.listeners.ShardhanjaliAdListener;
import app.fragment.listeners.ShardhanjaliRefreshListener;
import app.gallery.GalleryDialog;
import app.listener.DismissListener;
import app.listener.GalleryListener;
import app.listener.PageSelectListener;
import app.model.GalleryImage;
import app.util.AppState;
import app.util.AppUtils;
import app.util.ImageDataStore;

import d.e.a.e_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class Shardhanjalifragment extends Fragment implements GalleryListener, PageSelectListener, DismissListener {

    /**
     * These three fields are set by ButterKnife.bind in onCreateView and reset to null by
     * unbinder.unbind in onDestroyView, so they are null outside the view's lifetime.
     */
    @BindView(R.id.recycleview_shardhanjali)
    public RecyclerView recycleviewShardhanjali;
    @BindView(R.id.swipeto_refresh)
    public SwipeRefreshLayout swipetoRefresh;
    @BindView(R.id.txt_center_msg)
    public AppCompatTextView txtCenterMsg;


    /**
     * Created by AppUtils.createLoader in onCreateView; fetchData and shareItem call it, so
     * neither may run before that.
     */
    public e_2 loadingIndicator;
    /**
     * fetchData clears and refills this same list and then calls notifyDataSetChanged, while
     * shareItem and onPageSelected read it by position.
     */
    public ArrayList<GalleryImage> items;

    public ImageDataStore imageDataStore;

    public View rootView;
    public GalleryDialog imageViewer;
    public ShardhanjaliAdapter adapter;
    public Unbinder unbinder;
    public InternetConnectionDialog internetDialog;


    public InterstitialAd interstitialAd;
    public InterstitialAdListener adListener;
    /**
     * True until the first successful response has triggered an ad load, so the ad is requested at
     * most once per fragment instance.
     */
    public boolean firstAdPending = true;
    /**
     * Holds the id returned by the latest DownloadManager.enqueue; downloadReceiver compares
     * completions against it, so only the most recent download gets the completion toast.
     */
    public long downloadId;

    /**
     * dismissReceiver closes this popup on a "com.stop" broadcast, and onDestroyView closes it
     * before the view goes away.
     */
    public PopupWindow toast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_shardhanjali_fragment, container, false);

        // Binding must come first: the recycler, swipe layout and text view used below stay null
        // until this call.
        unbinder = ButterKnife.bind(this, rootView);
        // Drops any ad left on this fragment instance before a new one is created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(rootView.getContext(), "YOUR_PLACEMENT_ID");
        // The listener is attached only when fetchData's first successful response loads the ad.
        adListener = new ShardhanjaliAdListener(this);
        imageDataStore = ImageDataStore.getInstance();
        internetDialog = new InternetConnectionDialog(rootView.getContext(), this);

        imageViewer = new GalleryDialog(getActivity(), this);
        LayoutInflater popupInflater = (LayoutInflater) rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = popupInflater.inflate(R.layout.custom_toast_shardhanjali, null);
        toast = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Both receivers are registered on the activity, not the fragment, so onDestroyView must
        // unregister them or they keep receiving after the view is gone.
        getActivity().registerReceiver(dismissReceiver, new IntentFilter("com.stop"));
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        AppState.loadState = 1;
        loadingIndicator = AppUtils.createLoader(rootView.getContext());
        AppUtils.setSwipeColors(rootView.getContext(), swipetoRefresh);
        // items must exist before the adapter is built with it and before fetchData, whose
        // callback clears and fills it.
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());

        recycleviewShardhanjali.setLayoutManager(layoutManager);
        adapter = new ShardhanjaliAdapter(rootView.getContext(), items, this, this);
        recycleviewShardhanjali.setAdapter(adapter);
        fetchData();
        swipetoRefresh.setOnRefreshListener(new ShardhanjaliRefreshListener(this));
        return rootView;
    }

    /**
     * Sends a request for image category "3" when the network is up; otherwise it stops the
     * refresh spinner and shows the connection dialog, whose dismissal reaches onDismiss, which
     * calls fetchData again.
     */
    public final void fetchData()
    {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ApiRequest api = new ApiRequest(new ApiRequest.ResponseCallback() {
                @Override
                public void onFinish() {
                        // a() is called only when the indicator exists and b() returns true.
                        if (loadingIndicator != null && loadingIndicator.b()) {
                            loadingIndicator.a();
                        }

                }

                @Override
                public void onStart() {
                    // Only shows the indicator when AppState.loadState is 1, as set in onCreateView.
                    if (AppState.loadState == 1) {
                        loadingIndicator.c();
                    }
                }

                @Override
                public void onSuccess(String response) {
                    // Expected shape: {"success": bool, "data": [{id, image_date, image_url,
                    // custome_text, custome_url, temple_name}], "message": text when success is
                    // false}. Any JSON or missing-key error jumps to the catch, which still
                    // refreshes the adapter but skips the visibility update. Because items is
                    // cleared before the loop, a bad entry keeps only the entries before it: if
                    // the third entry lacks image_url, items holds two images.
                    try {
                    // Stopped before parsing so the spinner ends even when parsing fails.
                    swipetoRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        JSONArray jarray = jsonObject.getJSONArray("data");
                        // Cleared only when success is true, so an error response keeps the
                        // previous list on screen.
                        items.clear();
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject object = jarray.getJSONObject(i);
                            GalleryImage image = new GalleryImage();
                            object.getString("id");
                            image.date = object.getString("image_date");
                            image.imageUrl = object.getString("image_url");
                            image.customText = object.getString("custome_text");
                            image.customUrl = object.getString("custome_url");
                            image.templeName = object.getString("temple_name");
                            items.add(image);
                        }
                        // The ad request is tied to the first successful response, not to
                        // onCreateView, so a failed or offline first load postpones it.
                        if (firstAdPending)
                        {
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
                            Log.e("TAG", "END------>");
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            }
                            firstAdPending=false;
                        }
                    } else {
                        // With success false the server's message is shown, items is left as it
                        // was, and notifyDataSetChanged below still runs.
                        String error = jsonObject.getString("message");
                        AppUtils.showSnackbar(rootView, error, 100);
                    }
                    adapter.notifyDataSetChanged();
                    // An empty list swaps the recycler for txt_center_msg: success with "data": []
                    // gives size 0 and hides the recycler.
                    if (items.size() > 0) {
                        recycleviewShardhanjali.setVisibility(View.VISIBLE);
                        txtCenterMsg.setVisibility(View.GONE);
                    } else {
                        recycleviewShardhanjali.setVisibility(View.GONE);
                        txtCenterMsg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    adapter.notifyDataSetChanged();
                    AppUtils.logError("ParseshardhanjaliResponse", e.toString());
                }
                }

                @Override
                public void onError(String error) {
                    // The view is gone, and its fields unbound, when the user left meanwhile.
                    if (swipetoRefresh == null) return;
                    swipetoRefresh.setRefreshing(false);
                    AppUtils.showSnackbar(rootView, error, 100);
                }
            });
            // Form parameters for the request; category "3" matches the categoryId that
            // onPageSelected hands to the gallery.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("secure_token_key", "YOUR_SECURE_TOKEN_KEY");
            params.put("image_category_id","3");
            params.put("application_id","1");
            params.put("app_status","user");

            api.execute(params);
        } else {
            // No request is made offline; dismissing the dialog leads back here through onDismiss.
            swipetoRefresh.setRefreshing(false);
            internetDialog.show();
        }
    }

    /**
     * Keeps the list in step with the gallery: when the gallery moves to page i, the recycler
     * scrolls to row i, since both index the same items list.
     */
    @Override
    public void onPageChanged(int i) {
        recycleviewShardhanjali.scrollToPosition(i);
    }

    /**
     * Opens the gallery at row i; the store gets the current items and category first so the
     * gallery pages match the list, then position and the ViewPager are both set to i.
     */
    @Override
    public void onPageSelected(int i) {
        imageDataStore.setImages(items);
        imageDataStore.categoryId = "3";
        imageViewer.show();
        imageViewer.position = i;
        imageViewer.viewPager.setCurrentItem(i);
    }

    /**
     * Static and given the fragment explicitly. imagePath is a local file path, not a remote URL.
     */
    public static void shareImage(Shardhanjalifragment objShardhanjalifragment, String imagePath, boolean isWhatsapp) {
        // Decodes the file, inserts the bitmap into the MediaStore image collection and sends the
        // returned content URI through an ACTION_SEND chooser with the shardhanjali_share text.
        // Any exception lands in the catch and its install-app toast; for example, if insertImage
        // returns null, Uri.parse throws.
        try{
            File direct = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
            if (!direct.exists()) {
                direct.mkdirs();
            }
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            Uri sharedImage = Uri.parse(MediaStore.Images.Media.insertImage(objShardhanjalifragment.getActivity().getContentResolver(), bitmap, "Title", null));
            Intent intent = new Intent(Intent.ACTION_SEND);
            // When isWhatsapp is true the intent is pinned to one fixed app package; otherwise the
            // chooser lists every matching app.
            if (isWhatsapp)
            {
                intent.setPackage("com.whatsapp");
            }
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, objShardhanjalifragment.getResources().getString(R.string.shardhanjali_share));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, sharedImage);
            objShardhanjalifragment.startActivity(Intent.createChooser(intent, "Select"));

        } catch (Exception e) {
            if (isWhatsapp)
            {
                Toast.makeText(objShardhanjalifragment.getActivity(), "Please Install Whatsup App", Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(objShardhanjalifragment.getActivity(), "Please Install Share App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both adapter callbacks go through shareItem and differ only in the isWhatsapp flag.
     */
    @Override
    public void onWhatsappShare(int position) {
        shareItem(position ,true);
    }

    @Override
    public void onShare(int position) {
        shareItem(position, false);
    }

    /**
     * After the permission check, shares the image at position from a saved file in Umiya_Maa
     * named after the URL's last path segment, downloading it there first if absent. For example,
     * a URL ending in /img/a.jpg maps to Umiya_Maa/a.jpg, so two URLs ending in the same file name
     * share one saved file. The network check comes before the file lookup, so offline the
     * connection dialog shows even when the file exists.
     */
    public void shareItem(final int position, final boolean isWhatsapp) {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        try {

                            if (AppUtils.isNetworkAvailable(getActivity())) {

                            File direct = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }
                            // position indexes the current items list, so it must still be in
                            // range when the permission callback runs.
                            String url = items.get(position).imageUrl;
                            String file = new File(url).getName();
                            if (new File(direct + "/" + file).exists()) {
                                shareImage(Shardhanjalifragment.this, direct + "/" + file, isWhatsapp);
                            } else {
                                // c() here is paired with a() in both download callbacks below.
                                loadingIndicator.c();
                                // Built from the same URL, folder path and file name as the
                                // existence check above; the success callback then shares that
                                // path.
                                d.b.a.e_2.c_2 builder = new d.b.a.e_2.c_2(url, direct.getAbsolutePath(), file);
                                d.b.a.e_2 downloadRequest = new d.b.a.e_2(builder);
                                downloadRequest.F = new d.b.d.c_2() {
                                    @Override
                                    public void a() {
                                        loadingIndicator.a();

                                        shareImage(Shardhanjalifragment.this, direct + "/" + file, isWhatsapp);

                                    }

                                    @Override
                                    public void a(d.b.c.a_2 error) {
                                        loadingIndicator.a();
                                    }
                                };
                                d.b.e.a_2.a().a(downloadRequest);
                            }
                        } else
                        {
                            internetDialog.show();
                        }
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(rootView.getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    @Override
    public void onDownload(String url) {
        enqueueDownload(url);
    }

    /**
     * Hands the URL to the system DownloadManager, writing into Umiya_Maa under the URL's file
     * name and posting a notification when done. Nothing is enqueued unless both permissions are
     * granted. The returned id goes to downloadId for downloadReceiver.
     */
    public void enqueueDownload(final String url) {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            File direct = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            // Lets the media scanner index the finished file so gallery apps can
                            // list it.
                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            request.setDestinationUri(Uri.fromFile(new File(direct, new File(url).getName())));
                            DownloadManager manager = (DownloadManager) rootView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            downloadId = manager.enqueue(request);
                            Toast.makeText(rootView.getContext(), getResources().getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * DismissListener callback; the connection dialog was given this fragment in onCreateView. It
     * closes the dialog and retries, and fetchData shows the dialog again if still offline.
     */
    @Override
    public void onDismiss() {
        internetDialog.dismiss();
        fetchData();
    }

    /**
     * Receives every DOWNLOAD_COMPLETE broadcast; comparing EXTRA_DOWNLOAD_ID (default -1) with
     * downloadId keeps other apps' downloads and earlier enqueues from showing the toast.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == id) {
                Toast.makeText(getActivity(), getResources().getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
            }
        }
    };

    public BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (toast != null && toast.isShowing()) {
                toast.dismiss();
            }
        }
    };

    /**
     * Undoes onCreateView: unregisterReceiver throws IllegalArgumentException for a receiver that
     * is not registered, so this relies on onCreateView having completed. unbind runs last and
     * nulls the bound views, which is why onError checks swipetoRefresh for null.
     */
    @Override
    public void onDestroyView() {
        if (toast.isShowing()) {
            toast.dismiss();
        }
        getActivity().unregisterReceiver(dismissReceiver);
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        getActivity().unregisterReceiver(downloadReceiver);
        super.onDestroyView();
        unbinder.unbind();

    }
}
