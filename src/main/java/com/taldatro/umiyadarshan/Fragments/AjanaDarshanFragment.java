/*
 * Shows the Ajana darshan image list and lets the user open, download and share its images.
 * onCreateView builds the dialogs, player, popup and adapter around one shared imageList.
 * fetchDarshanList then requests category 1, refills that list and shows either the RecyclerView
 * or the center message. District and category lists are requested with is_district "yes" and
 * "no", when online at creation and again from onDismiss. Listener callbacks open the gallery at a
 * position, queue a download into the Umiya_Maa folder, or share a file from it, downloading the
 * file first when absent. onDestroyView unbinds the views, releases the player and unregisters
 * both receivers.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.taldatro.umiyadarshan.Adapter.AjanadarshanAdapter;
import com.taldatro.umiyadarshan.CustomDialog.InternetConnectionDialog;
import com.taldatro.umiyadarshan.CustomDialog.UpdateAppDialog;
import com.taldatro.umiyadarshan.R;

import d.e.a.e_2;

import app.api.ApiService;
import app.api.RetrofitClient;
import app.listener.DismissListener;
import app.listener.GalleryListener;
import app.listener.PageSelectListener;
import app.gallery.GalleryDialog;
import app.fragment.listeners.AjanaRefreshListener;
import app.fragment.listeners.AjanaScrollListener;
import app.model.GalleryImage;
import app.request.ApiCallback;
import app.request.ApiRequest;
import app.request.ApiResponseHandler;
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

public class AjanaDarshanFragment extends Fragment implements GalleryListener, MediaPlayer.OnCompletionListener, PageSelectListener,DismissListener {

    /**
     * Set once in onCreateView from AppUtils.createLoader. onFinish checks it for null, but the
     * download path calls it directly and so assumes onCreateView has run.
     */
    public e_2 loadingHelper;
    /**
     * downloadAndShare reads this list by position, so a position handed to the share callbacks
     * must index the list as it is now, not as it was before a refresh.
     */
    public ArrayList<GalleryImage> imageList;
    public ImageDataStore imageDataStore;
    public AjanadarshanAdapter adapter;
    public View rootView;
    public long downloadId;
    /**
     * Created from R.raw.prayer_sound in onCreateView. stopPrayerAndPopup may swap in a new
     * instance, so always read this field rather than keeping a separate reference.
     */
    public MediaPlayer prayerPlayer;
    public PopupWindow toastPopup;
    /**
     * Starts at 1 and is overwritten by the version string of each successful response. It matters
     * only through the check against 5 in onSuccess.
     */
    public int version;

    public GalleryDialog imageViewerDialog;
    public InternetConnectionDialog internetDialog;
    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it once; a second call would
     * throw because the binding has already cleared its target.
     */
    public Unbinder unbinder;
    /**
     * Shown again on every successful fetch that passes the version check, for example after each
     * pull-to-refresh.
     */
    public UpdateAppDialog updateDialog;

    /**
     * The three bound views are null before onCreateView binds them and after onDestroyView
     * unbinds them.
     */
    @BindView(R.id.recycleview_ajna_darshan)
    public RecyclerView recycleviewAjnaDarshan;

    @BindView(R.id.swipeto_refresh)
    public SwipeRefreshLayout swipetoRefresh;

    @BindView(R.id.txt_center_msg)
    public AppCompatTextView txtCenterMsg;

    public AjanaDarshanFragment() {
        version = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_ajana_darshan, container, false);
        // Must run before anything touches recycleviewAjnaDarshan, swipetoRefresh or txtCenterMsg,
        // which stay null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        imageDataStore = ImageDataStore.getInstance();
        updateDialog = new UpdateAppDialog(getActivity());

        // The fragment is passed as the DismissListener. Its onDismiss dismisses this dialog and
        // retries both loads.
        internetDialog = new InternetConnectionDialog(rootView.getContext(),this);
        prayerPlayer = MediaPlayer.create(rootView.getContext(),R.raw.prayer_sound);
        LayoutInflater popupInflater = (LayoutInflater) rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = popupInflater.inflate(R.layout.custom_toast,null);
        toastPopup = new PopupWindow(customView,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);

        imageViewerDialog = new GalleryDialog(getActivity(),this);
        // Setting loadState to 1 before the first fetch makes onStart call loadingHelper.c(). With
        // any other value, onStart does nothing.
        AppState.loadState=1;
        loadingHelper = AppUtils.createLoader(rootView.getContext());
        AppUtils.setSwipeColors(rootView.getContext(),swipetoRefresh);
        // This one list instance goes to the adapter and, in onPageSelected, to imageDataStore.
        // Each successful response replaces its items.
        imageList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(rootView.getContext());
        recycleviewAjnaDarshan.setLayoutManager(manager);
        adapter = new AjanadarshanAdapter(rootView.getContext(), imageList,AjanaDarshanFragment.this,this);
        recycleviewAjnaDarshan.setAdapter(adapter);
       // Runs before the refresh listener is attached. When offline it only stops the spinner and
       // shows internetDialog.
       fetchDarshanList();
        swipetoRefresh.setOnRefreshListener(new AjanaRefreshListener(this));

        if(AppUtils.isNetworkAvailable(getActivity())){
            loadDistrictOrCategory("yes");
            loadDistrictOrCategory("no");
        }

        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        getActivity().registerReceiver(stopReceiver,new IntentFilter("com.stop"));
        // Must be set again on every new player; stopPrayerAndPopup does this when it replaces the
        // instance.
        prayerPlayer.setOnCompletionListener(this);

        recycleviewAjnaDarshan.addOnScrollListener(new AjanaScrollListener(this));

        return rootView;
    }

    /**
     * The key is sent as is_district. Callers send "yes" and then "no", so each trigger makes two
     * independent requests whose replies can arrive in either order.
     */
    public final void loadDistrictOrCategory(String key) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("secure_token_key", "YOUR_SECURE_TOKEN_KEY");
        params.put("is_district", key);

        ApiResponseHandler handler = new ApiResponseHandler(new ApiResponseHandler.Listener() {


        });

        // A fresh service proxy is built from the shared Retrofit client on each call. enqueue
        // runs the request off the calling thread and hands the reply to ApiCallback.
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        service.getDistrictOrCategory(params).enqueue(new ApiCallback(handler));


    }


    //////Api Call Darshan All Image

    public final void fetchDarshanList() {
        // Sends the request only when online. Offline, it stops the refresh spinner and shows
        // internetDialog, whose dismissal retries through onDismiss.
        if(AppUtils.isNetworkAvailable(rootView.getContext())) {
            ApiRequest request = new ApiRequest(new ApiRequest.ResponseCallback() {
                @Override
                public void onStart() {
                    if (AppState.loadState == 1) {
                        loadingHelper.c();
                    }
                }

                @Override
                public void onSuccess(String responseBody) {
                    try {
                        // Stopped before parsing, so a parse failure still leaves pull-to-refresh
                        // idle.
                        swipetoRefresh.setRefreshing(false);
                        JSONObject object = new JSONObject(responseBody);
                        // A missing success key throws here and lands in the catch with imageList
                        // unchanged.
                        boolean success = object.getBoolean("success");
                        if (success) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            // Parsed before imageList is cleared, so a version that is not an
                            // integer, such as "1.2", throws and leaves the previous items in
                            // place.
                            version = Integer.parseInt(object.getString("version"));
                            // The list is cleared in place because the adapter only sees new items
                            // through this same object after notifyDataSetChanged; a new list
                            // object would not reach it.
                            imageList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Every item needs id, image_date, image_url, custome_text,
                                // custome_url and temple_name, and getString throws on a missing
                                // key. For example, if the third of five items lacks image_url,
                                // imageList keeps the first two and the catch below notifies the
                                // adapter.
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                GalleryImage image = new GalleryImage();
                                jsonObject.getString("id");
                                image.date = jsonObject.getString("image_date");
                                image.imageUrl = jsonObject.getString("image_url");
                                image.customText = jsonObject.getString("custome_text");
                                image.customUrl = jsonObject.getString("custome_url");
                                image.templeName = jsonObject.getString("temple_name");
                                imageList.add(image);
                            }
                            // A failure around the update dialog is only logged, so the list below
                            // is still displayed.
                            try {
                                // The update dialog needs both a server version above 5 and
                                // AppState.showUpdatePrompt. For example, 6 with the flag set shows
                                // it, and 5 never does.
                                if (5 < version) {

                                    if(AppState.showUpdatePrompt) {
                                        updateDialog.show();
                                    }

                                }
                            }catch (Exception e){
                                Log.e("Error version", e.toString());
                            }

                        } else {
                            // With success false, the server's message is shown and imageList
                            // keeps whatever it held before.
                            String message = object.getString("message");
                            AppUtils.showSnackbar(rootView, message, 100);
                        }

                        // Reached from both branches, so the visibility below follows what
                        // imageList now holds. For example, a successful reply with an empty data
                        // array hides the list and shows txtCenterMsg.
                        adapter.notifyDataSetChanged();
                        if(imageList.size()>0){
                            recycleviewAjnaDarshan.setVisibility(View.VISIBLE);
                            txtCenterMsg.setVisibility(View.GONE);
                        }else{
                            recycleviewAjnaDarshan.setVisibility(View.GONE);
                            txtCenterMsg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {
                        // The list may already be cleared or partly refilled when parsing fails,
                        // so the adapter is notified. Visibility is left as it was.
                        adapter.notifyDataSetChanged();
                        AppUtils.logError("ParseAjanaDarshanResponse", ex.toString());
                    }

                }

                @Override
                public void onError(String error) {
                    // The view is gone, and its fields unbound, when the user left meanwhile.
                    if (swipetoRefresh == null) return;
                    swipetoRefresh.setRefreshing(false);
                    AppUtils.showSnackbar(rootView, error, 100);
                }

                @Override
                public void onFinish() {
                    if (loadingHelper != null && loadingHelper.b())
                        loadingHelper.a();
                }

            });
            // Category "1" here matches the category set on imageDataStore in onPageSelected.
            HashMap<String, String> params = new HashMap<>();
            params.put("secure_token_key", "YOUR_SECURE_TOKEN_KEY");
            params.put("image_category_id", "1");
            params.put("application_id", "1");
            params.put("app_status", "user");
            request.execute(params);
        }else{
            swipetoRefresh.setRefreshing(false);
            internetDialog.show();
        }
    }



    ///////////IMAGE share////////////

    public static void shareDarshanImage(AjanaDarshanFragment ajanaDarshanFragment, String imagePath, boolean isWhatsapp) {

        // Stores the image in MediaStore and shares the resulting content URI. When isWhatsapp is
        // true the intent is limited to WhatsApp's package. Any exception, including a null insert
        // path, ends in the install-app toast.
        try {
            File folder = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // decodeFile returns null when the file cannot be decoded. compress then throws, and
            // the user sees the install-app toast.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage adds a new MediaStore entry every time, even when the same file was
            // shared before.
            String path = MediaStore.Images.Media.insertImage(ajanaDarshanFragment.getActivity().getContentResolver(), bmp, "Title", null);
            Uri imageUri = Uri.parse(path);

            final Intent intent = new Intent(Intent.ACTION_SEND);
            if(isWhatsapp) {
                intent.setPackage("com.whatsapp");
            }
            intent.setType("text/plain");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, ajanaDarshanFragment.getResources().getString(R.string.darshan_share));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ajanaDarshanFragment.startActivity(Intent.createChooser(intent, "Select"));
        }catch (Exception e){

            String message="";
            if(isWhatsapp) {
                message = "Please Install Whatsup App";
            }else{
                message = "Please Install Share App";
            }
            Toast.makeText(ajanaDarshanFragment.getActivity(),message,Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onDismiss() {
        // Dismissed before the retry so that, if the device is still offline, fetchDarshanList can
        // show the dialog again.
        internetDialog.dismiss();
        fetchDarshanList();
        if(AppUtils.isNetworkAvailable(getActivity())){
            loadDistrictOrCategory("yes");
            loadDistrictOrCategory("no");
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The store receives this fragment's list and category before the dialog shows. The
        // dialog's position and pager page are then set to the tapped index; for example, the
        // third row gives 2.
        imageDataStore.setImages(imageList);
        imageDataStore.categoryId="1";
        imageViewerDialog.show();
        imageViewerDialog.position = position;
        imageViewerDialog.viewPager.setCurrentItem(position);
    }
    @Override
    public void onPageChanged(int position) {
        recycleviewAjnaDarshan.scrollToPosition(position);
    }

    /**
     * Requests both storage permissions through Dexter, then shares the image at position from the
     * Umiya_Maa folder, downloading it there first when no file of that name exists. The name is
     * the last path segment of the image URL, so .../img/abc.jpg maps to Umiya_Maa/abc.jpg, the
     * same name enqueueDownload saves under.
     */
    public void downloadAndShare(int position, final boolean isWhatsapp) {

        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        try {
                            if (AppUtils.isNetworkAvailable(getActivity())) {

                                File folder = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                                if (!folder.exists()) {
                                    folder.mkdirs();
                                }

                                final String url = imageList.get(position).imageUrl;

                                String fileName = new File(url).getName();

                                Log.e("SSDF",folder+"/"+fileName);

                                // A file that is already present, from enqueueDownload or an
                                // earlier share, is shared at once without downloading.
                                if (new File(folder + "/" + fileName).exists()) {
                                    shareDarshanImage(AjanaDarshanFragment.this, folder + "/" + fileName, isWhatsapp);
                                } else {
                                    loadingHelper.c();
                                    d.b.a.e_2.c_2 downloadBuilder = new
                                            d.b.a.e_2.c_2<>(url, folder.getAbsolutePath(), fileName);
                                    d.b.a.e_2 downloadRequest = new d.b.a.e_2<>(downloadBuilder);
                                    // Both a() overloads call loadingHelper.a(). Only the
                                    // no-argument one goes on to share the file at
                                    // folder/fileName.
                                    downloadRequest.F=new d.b.d.c_2() {
                                        @Override
                                        public void a() {
                                            loadingHelper.a();
                                            shareDarshanImage(AjanaDarshanFragment.this, folder + "/" + fileName, isWhatsapp);
                                        }

                                        @Override
                                        public void a(d.b.c.a_2 error) {
                                            loadingHelper.a();
                                        }
                                    };

                                    d.b.e.a_2.a().a(downloadRequest);
                                }
                            } else {
                                internetDialog.show();
                            }
                        }catch (ActivityNotFoundException e){
                            Toast.makeText(rootView.getContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing lets the system permission prompt appear without first
                        // showing a rationale.
                        token.continuePermissionRequest();
                    }
                }).check();

    }


    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // getLongExtra gives -1 when the broadcast carries no id. Only the id held in
            // downloadId produces a toast, so if two downloads are queued back to back, only the
            // second one's completion is announced.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadId == downId) {
                Toast.makeText(getActivity(), getResources().getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Queues url with the system DownloadManager once Dexter reports both storage permissions
     * granted. If either is denied, nothing is queued and no message appears.
     */
    public void enqueueDownload(final String url) {

        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if(report.areAllPermissionsGranted()) {
                            File folder = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));


                            request.allowScanningByMediaScanner();
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // The "Umiya_Maa" folder is the same folder
                            // downloadAndShare checks, so finished downloads are reused for
                            // sharing.
                            request.setDestinationUri(Uri.fromFile(new File(folder, new File(url).getName())));
                            DownloadManager manager = (DownloadManager) rootView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            // Overwrites any earlier id, so downloadReceiver matches only this
                            // download's completion.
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


    @Override
    public void onDownload(String url) {
        enqueueDownload(url);
    }

    @Override
    public void onWhatsappShare(int position) {
        // true limits the share intent to WhatsApp and picks the WhatsApp wording for the failure
        // toast.
        downloadAndShare(position,true);
    }

    @Override
    public void onShare(int position) {
        downloadAndShare(position,false);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Fires when the prayer sound plays to its end. An early stop goes through
        // stopPrayerAndPopup instead.
        if(toastPopup.isShowing()){
            toastPopup.dismiss();
        }
    }

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with action "com.stop" stops the sound and hides the popup.
            stopPrayerAndPopup();
        }
    };

    /**
     * A stopped MediaPlayer cannot start again without preparing. It is released and a new prepared
     * player is created instead, and the completion listener is attached to the new instance.
     */
    public final void stopPrayerAndPopup() {
        // Only a playing player is replaced. One that is idle or finished is kept, since it can be
        // started again as it is.
        if(prayerPlayer.isPlaying()){
            prayerPlayer.stop();
            prayerPlayer.release();
            prayerPlayer=MediaPlayer.create(getActivity(),R.raw.prayer_sound);
            prayerPlayer.setOnCompletionListener(this);
        }

        if(toastPopup!=null){
            if(toastPopup.isShowing()){
                toastPopup.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which is why onError checks swipetoRefresh before
        // touching it.
        unbinder.unbind();
        stopPrayerAndPopup();
        // Runs after stopPrayerAndPopup because that call may have created a new player, so this
        // releases whichever instance is current.
        prayerPlayer.release();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so these calls must stay paired with the registerReceiver calls in
        // onCreateView.
        getActivity().unregisterReceiver(stopReceiver);
        getActivity().unregisterReceiver(downloadReceiver);
    }

}
