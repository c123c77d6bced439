/*
 * Lists advertisement images from the server in a RecyclerView, with an optional banner row and a
 * one-time interstitial ad. onCreateView builds the category and district filter lists from JSON
 * cached in AppPrefs, wires the adapters, dialogs and receivers, then starts loadAdvertisements.
 * Swipe refresh and the offline dialog's retry run that load again. Callbacks from the adapter and
 * the gallery dialog open the shared image viewer, or download or share an item into the Umiya_Maa
 * folder on external storage after a storage permission request. onDestroyView releases the
 * bindings, both receivers and the ad that onCreateView set up.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.taldatro.umiyadarshan.Adapter.AdvertisementAdapter;
import com.taldatro.umiyadarshan.CustomDialog.InternetConnectionDialog;
import com.taldatro.umiyadarshan.R;

import d.e.a.e_2;

import app.adapters.CategoryAdapter;
import app.adapters.DistrictAdapter;
import app.fragment.listeners.AdvertisementAdListener;
import app.fragment.listeners.AdvertisementRefreshListener;
import app.gallery.GalleryDialog;
import app.listener.DismissListener;
import app.listener.GalleryListener;
import app.listener.PageSelectListener;
import app.model.FilterItem;
import app.model.GalleryImage;
import app.request.ApiRequest;
import app.util.AppPrefs;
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

public class Advertisementfragment extends Fragment implements GalleryListener, PageSelectListener, DismissListener {

    @BindView(R.id.recycleview_information)
    public RecyclerView recycleviewInformation;
    @BindView(R.id.img_banner)
    public ImageView imgBanner;
    @BindView(R.id.swipeto_refresh)
    public SwipeRefreshLayout swipetoRefresh;
    @BindView(R.id.txt_center_msg)
    public AppCompatTextView txtCenterMsg;


    @BindView(R.id.txt_category_name)
    public AppCompatTextView txtCategoryName;
    @BindView(R.id.txt_district_name)
    public AppCompatTextView txtDistrictName;
    @BindView(R.id.img_category_up_down)
    public ImageView imgCategoryUpDown;
    @BindView(R.id.listview_filter_category)
    public ListView listviewFilterCategory;
    @BindView(R.id.img_district_up_down)
    public ImageView imgDistrictUpDown;
    @BindView(R.id.listview_filter_district)
    public ListView listviewFilterDistrict;
    @BindView(R.id.lienar_banner)
    public LinearLayout lienarBanner;
    @BindView(R.id.txt_advertisement_text)
    public AppCompatTextView txtAdvertisementText;



    /**
     * Holds the id of the most recent DownloadManager enqueue. downloadReceiver toasts only when a
     * completion carries this id, so an older download finishing after a newer one started shows
     * nothing.
     */
    public long downloadId;
    public View rootView;
    public e_2 loader;
    public GalleryDialog imageViewerDialog;
    public ArrayList<GalleryImage> advertisementList;
    public AdvertisementAdapter adapter;
    public Unbinder unbinder;
    /**
     * Sent as category_id and district_id with every load. Both start empty, while the "all"
     * entries of the filter lists carry id "0".
     */
    public String categoryId="";
    public String districtId="";

    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialAdListener;

    public ImageDataStore imageDataStore;
    public InternetConnectionDialog internetDialog;
    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Lives on the fragment instance rather than the view. A view recreated within the same
     * instance therefore does not request the interstitial again.
     */
    public boolean showInterstitial = true;


    /*--category-*/
    public ArrayList<FilterItem> categoryList;
    public CategoryAdapter categoryAdapter;
    /*--district--*/
    public ArrayList<FilterItem> districtList;
    public DistrictAdapter districtAdapter;

    /*
     * reload advertisements on swipe refresh
     * */
    public final void refreshAdvertisements() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // AppState.loadState is static and read in loadAdvertisements' onStart. A value of 2
            // makes that callback skip loader.c(), so only the swipe spinner marks progress.
            AppState.loadState = 2;
            swipetoRefresh.setRefreshing(true);
            // Cleared here so the list shows empty while it reloads.
            advertisementList.clear();
            adapter.notifyDataSetChanged();
            loadAdvertisements();
        } else {
            // No request is sent on this path. The spinner, if a swipe turned it on, has to be
            // stopped here because no response will stop it.
            swipetoRefresh.setRefreshing(false);
            //show no internet connection dialog
            internetDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_advertisement, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // A view recreated within the same fragment instance would still hold the earlier ad
        // object, so that object is destroyed before a new one is made.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new InterstitialAd(rootView.getContext(), "YOUR_PLACEMENT_ID");
        // The listener is only attached when a successful load builds the ad config.
        interstitialAdListener = new AdvertisementAdListener(this);

        /*--district list--*/
        districtList = new ArrayList<>();
        // The district list always begins with an "all districts" entry with id "0". The entries
        // parsed from the cached JSON follow it, so a missing or bad cache leaves just this one
        // entry.
        FilterItem allDistricts = new FilterItem();
        allDistricts.name =getResources().getString(R.string.all_district);
        allDistricts.id = "0";
        districtList.add(allDistricts);
        ArrayList<FilterItem> cachedDistricts = GetDistrictArrayListData();
        districtList.addAll(cachedDistricts);
        districtAdapter = new DistrictAdapter(getActivity(), districtList, this);
        listviewFilterDistrict.setAdapter(districtAdapter);

       /*--category list-*/
        categoryList = new ArrayList<>();
        // The same layout holds for categories: "all categories" with id "0" comes first, then
        // whatever GetCategoryArrayListData parsed, possibly nothing.
        FilterItem allCategories = new FilterItem();
        allCategories.name = getResources().getString(R.string.all_category);
        allCategories.id = "0";
        categoryList.add(allCategories);
        ArrayList<FilterItem> cachedCategories = GetCategoryArrayListData();
        categoryList.addAll(cachedCategories);
        categoryAdapter = new CategoryAdapter(getActivity(), categoryList, this);
        listviewFilterCategory.setAdapter(categoryAdapter);


        // The fragment is passed as the GalleryListener, so download and share actions in the
        // viewer arrive at onDownload, onShare and onWhatsappShare.
        imageViewerDialog = new GalleryDialog(getActivity(), this);
        //initialize the shared image store
        imageDataStore = ImageDataStore.getInstance();
        // Passing this as the DismissListener routes the dialog's retry tap to onDismiss, which
        // closes the dialog and loads again.
        internetDialog =new InternetConnectionDialog(rootView.getContext(), this);

        // Both receivers are registered on the activity, not the fragment. They must be removed by
        // the matching unregisterReceiver calls in onDestroyView before the next onCreateView
        // registers them again.
        getActivity().registerReceiver(stopReceiver, new IntentFilter("com.stop"));
        // downloadReceiver is a field initialized when the fragment is constructed, so it already
        // exists here although it is declared further down.
        getActivity().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // Marks the initial load, as opposed to the value 2 set by refreshAdvertisements.
        AppState.loadState = 1;

        //prepare for loading information
        loader = AppUtils.createLoader(rootView.getContext());
        AppUtils.setSwipeColors(rootView.getContext(), swipetoRefresh);
        advertisementList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recycleviewInformation.setLayoutManager(layoutManager);
        // Every change made to advertisementList below is followed by notifyDataSetChanged on this
        // adapter.
        adapter = new AdvertisementAdapter(rootView.getContext(), advertisementList, this,this);
        recycleviewInformation.setAdapter(adapter);
        // Runs after the list, adapter, loader and offline dialog exist, since loadAdvertisements and
        // its callbacks use all of them.
        loadAdvertisements();

        //swipe refresh control
        swipetoRefresh.setOnRefreshListener(new AdvertisementRefreshListener(this));
        return rootView;
    }
 /**
  * Opening one filter list closes the other, so at most one dropdown is visible. The arrow icons
  * flip to show which one is open.
  */
 @OnClick({R.id.linear_category, R.id.linear_district})
 public void onViewClicked(View view) {
     switch (view.getId()) {
         case R.id.linear_category:
             listviewFilterCategory.setVisibility(View.VISIBLE);
             imgCategoryUpDown.setImageResource(R.drawable.ic_up_arrow_icon);
             listviewFilterDistrict.setVisibility(View.GONE);
             imgDistrictUpDown.setImageResource(R.drawable.ic_down_arrow_icon);
             break;
         case R.id.linear_district:
             listviewFilterCategory.setVisibility(View.GONE);
             imgCategoryUpDown.setImageResource(R.drawable.ic_down_arrow_icon);
             listviewFilterDistrict.setVisibility(View.VISIBLE);
             imgDistrictUpDown.setImageResource(R.drawable.ic_up_arrow_icon);
             break;
     }
 }
    @Override
    public void onPageChanged(int position) {
        recycleviewInformation.smoothScrollToPosition(position);
    }

    /**
     * Download gets a link directly, while the two share callbacks get a position into
     * advertisementList.
     */
    @Override
    public void onDownload(String link) {
        downloadImage(link);
    }

    @Override
    public void onShare(int position) {
        downloadAndShare(position, false);
    }

    @Override
    public void onWhatsappShare(int position) {
        downloadAndShare(position, true);
    }

    @Override
    public void onDismiss() {
        // Retry from the offline dialog. If still offline, loadAdvertisements shows the dialog again;
        // a successful response replaces the items already held.
        internetDialog.dismiss();
        loadAdvertisements();
    }

    @Override
    public void onPageSelected(int position) {
        //set current image list to the shared image store
        imageDataStore.setImages(advertisementList);
        // The viewer reads its images from the shared store, so the list is set before show(); "4"
        // matches the image_category_id sent by loadAdvertisements.
        imageDataStore.categoryId = "4";

        //now show the image in image viewer
        imageViewerDialog.show();
        imageViewerDialog.position = position;
        imageViewerDialog.viewPager.setCurrentItem(position);
    }

    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra defaults to -1 when absent. Completions from downloadAndShare never match,
            // because that path does not go through DownloadManager.
            long downloadCheckId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == downloadCheckId) {
                Toast.makeText(getActivity(), getResources().getString(R.string.file_downloaded), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Requests both storage permissions through Dexter. Only when all are granted is the link
     * queued with the system DownloadManager into Umiya_Maa; a denial does nothing.
     */
    public void downloadImage(final String link) {
        Dexter.withActivity(getActivity()).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // Umiya_Maa under the external storage root is the one folder used by
                    // downloadImage, downloadAndShare and shareImage.
                    File file = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                    if (!file.exists()) file.mkdirs();

                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // The saved file takes the link's last path segment, for example a link ending
                    // in /ads/photo.jpg is stored as Umiya_Maa/photo.jpg, replacing nothing but
                    // sharing a name with any earlier file of that name.
                    request.setDestinationUri(Uri.fromFile(new File(file, new File(link).getName())));

                    DownloadManager manager = (DownloadManager) rootView.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                    // This replaces any earlier id, so only the completion of this latest request
                    // shows the downloaded toast.
                    downloadId = manager.enqueue(request);
                    Toast.makeText(rootView.getContext(), getResources ().getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing the token lets the system permission prompt appear without an
                // explanation being shown first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Shares the advertisement at position. An image already saved under Umiya_Maa with the same
     * file name is shared at once; otherwise it is downloaded there first and shared from the
     * success callback. Offline, the retry dialog appears instead.
     */
    public void downloadAndShare(final int position, final boolean isWhatsapp) {
        Dexter.withActivity(getActivity()).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                try {
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        //define image directory
                        File imageDir = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
                        if (!imageDir.exists()) imageDir.mkdirs();

                        // position must index advertisementList; an out-of-range value throws, and
                        // only ActivityNotFoundException is caught below.
                        final String imageUrl = advertisementList.get(position).imageUrl;
                        // The file name is the URL's last path segment, for example a URL ending
                        // in /ads/x.jpg gives x.jpg.
                        final String imageName = new File(imageUrl).getName();

                        //check if image is already exists
                        File imageFile = new File(imageDir + "/" + imageName);
                        // The match is by name only, so two URLs ending in the same file name
                        // share whichever image was saved first.
                        if (imageFile.exists()) {
                            shareImage(Advertisementfragment.this, imageDir + "/" + imageName, isWhatsapp);
                        } else {
                            // loader.c() here is paired with loader.a() in both callbacks below,
                            // so a finished download and a failed one each reach loader.a() once.
                            loader.c();
                            String dirPath = imageDir.getAbsolutePath();
                            d.b.a.e_2.c_2 builder = new d.b.a.e_2.c_2<>(imageUrl, dirPath, imageName);
                            d.b.a.e_2 downloadRequest = new d.b.a.e_2<>(builder);

                            downloadRequest.F = new d.b.d.c_2() {
                                @Override
                                public void a() {
                                    loader.a();
                                    shareImage(Advertisementfragment.this, imageDir + "/" + imageName, isWhatsapp);
                                }

                                // On failure only the loader call runs; nothing is shown to the
                                // user and nothing is shared.
                                @Override
                                public void a(d.b.c.a_2 error) {
                                    loader.a();
                                }
                            };
                            d.b.e.a_2.a().a(downloadRequest);
                        }
                    } else {
                        //show no internet connection dialog
                        internetDialog.show();
                    }
                }catch (ActivityNotFoundException anf){
                    Toast.makeText(rootView.getContext(), anf.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /*
     * share downloaded image
     * */
    public static void shareImage(Advertisementfragment fragment, String imagePath, boolean isWhatsapp) {
        // Decodes the saved file to a bitmap, inserts it into MediaStore, and sends the returned
        // content URI through ACTION_SEND with a chooser. Any exception on the way, such as a file
        // that does not decode, ends in the install toast below.
        try {
            File imageDir = new File(Environment.getExternalStorageDirectory() + "/Umiya_Maa");
            if (!imageDir.exists()) imageDir.mkdirs();

            Bitmap shareDrawableBitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            shareDrawableBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

            // insertImage returns the new item's content URI as a string. A null return makes
            // Uri.parse throw, which lands in the catch.
            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(fragment.getActivity().getContentResolver(), shareDrawableBitmap, "Title", null));
            Intent intent = new Intent(Intent.ACTION_SEND);
            // With isWhatsapp the intent is limited to that one package; otherwise any app
            // accepting the type is offered in the chooser.
            if (isWhatsapp) intent.setPackage("com.whatsapp");
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, fragment.getResources().getString(R.string.information_share));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The receiving app needs this grant to read the content URI attached as EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(Intent.createChooser(intent, "Select"));
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), isWhatsapp ? "Please Install Whatsup App" : "Please Install Share App", Toast.LENGTH_SHORT).show();
        }
    }

    /*
     * load advertisements from server
     * and parse the received json response
     * */
    public final void loadAdvertisements() {
        // A successful response replaces advertisementList's items. Offline, shows the retry dialog
        // instead of sending.
        if (AppUtils.isNetworkAvailable(rootView.getContext())) {
            ApiRequest request = new ApiRequest(new ApiRequest.ResponseCallback() {
                @Override
                public void onStart() {
                    // Only the initial load (loadState 1) calls loader.c(); a swipe refresh sets 2
                    // and relies on the spinner instead.
                    if (AppState.loadState == 1)
                        loader.c();
                }

                @Override
                public void onFinish() {
                    if (loader != null && loader.b()) loader.a();
                }

                @Override
                public void onSuccess(String response) {
                    try {
                        // Stopped before parsing, so a malformed body still ends the refresh.
                        swipetoRefresh.setRefreshing(false);
                        JSONObject mainJson = new JSONObject(response);
                        // When success is false the previous items are kept, and the visibility
                        // check below reflects them.
                        if (mainJson.getBoolean("success")) {
                            JSONArray advertisementArray = mainJson.getJSONArray("data");
                            // Cleared only after data parsed as an array. A bad entry midway
                            // through the loop leaves a partial list, which the catch still
                            // redraws.
                            advertisementList.clear();
                            for (int i = 0; i < advertisementArray.length(); i++) {
                                JSONObject json = advertisementArray.getJSONObject(i);
                                GalleryImage advertisement = new GalleryImage();
                                // The value is discarded, but getString still throws when id is
                                // missing, which ends the loop and goes to the catch.
                                json.getString("id");
                                advertisement.date = json.getString("image_date");
                                advertisement.imageUrl=json.getString("image_url");
                                // These keys must match the response's spelling exactly; a missing
                                // one throws in the same way.
                                advertisement.customText=json.getString("custome_text");
                                advertisement.customUrl=json.getString("custome_url");
                                advertisement.templeName=json.getString("temple_name");
                                advertisementList.add(advertisement);
                            }

                            JSONArray bannerArray = mainJson.getJSONArray("data_banner");
                            // Only the first banner entry is used. An empty array hides the whole
                            // banner row.
                            if (bannerArray.length()>0){
                                lienarBanner.setVisibility(View.VISIBLE);
                                JSONObject json = bannerArray.getJSONObject(0);
                                showBanner(json.getString("image_url"),json.getString("custome_text"),json.getString("custome_url"));
                            }else {
                                lienarBanner.setVisibility(View.GONE);
                            }

                            //the interstitial ad is shown only on the first successful load
                            if (showInterstitial) {
                                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                                if (interstitialAd.isAdLoaded()) interstitialAd.show();
                                // Cleared whether or not show() ran, so the interstitial is
                                // requested at most once per fragment instance.
                                showInterstitial = false;
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // After a successful response, an empty list swaps the RecyclerView for
                        // the center message; otherwise the list is shown and the message hidden.
                        if (advertisementList.size() > 0) {
                            recycleviewInformation.setVisibility(View.VISIBLE);
                            txtCenterMsg.setVisibility(View.GONE);
                        } else {
                            recycleviewInformation.setVisibility(View.GONE);
                            txtCenterMsg.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // On a parse failure the list is redrawn with whatever it holds, but the
                        // visibility of the list and the center message is left unchanged.
                        adapter.notifyDataSetChanged();
                        AppUtils.logError("ParseInformationResponse", e.toString());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // The view is gone, and its fields unbound, when the user left meanwhile.
                    if (swipetoRefresh == null) return;
                    swipetoRefresh.setRefreshing(false);
                    AppUtils.showSnackbar(rootView, errorMsg, 100);
                }
            });
            // district_id and category_id carry the current filter ids, which are empty strings
            // until set.
            HashMap<String, String> params = new HashMap<>();
            params.put("secure_token_key", "YOUR_SECURE_TOKEN_KEY");
            params.put("image_category_id", "4");
            params.put("application_id", "1");
            params.put("app_status", "user");
            params.put("district_id", districtId);
            params.put("category_id", categoryId);

            // the token is left out of the log
            HashMap<String, String> loggedParams = new HashMap<>(params);
            loggedParams.remove("secure_token_key");
            Log.e("Hashmap", String.valueOf(loggedParams));
            // execute receives the full map, token included; only the logged copy had it removed.
            request.execute(params);
        } else {
            // No request is sent, so the spinner is stopped here and the retry dialog offers to
            // load again.
            swipetoRefresh.setRefreshing(false);
            //show no internet connection dialog
            internetDialog.show();
        }
    }
    /**
     * Loads the banner image with Glide, caching both source and resized data on disk, and shows
     * its text. Each call replaces the banner's click listener. An empty customUrl makes taps do
     * nothing, and a URL no app can open shows a toast.
     */
    public final void showBanner(String imageUrl, String customText, String customUrl) {
        Activity activity = getActivity();
        Glide.with(activity).load(imageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imgBanner);
        txtAdvertisementText.setText(customText);
        imgBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customUrl.length()>0){
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(customUrl)));
                    } catch (Exception e) {
                        Toast.makeText(
                                getActivity(),
                                "Please Install Webbrowser",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Parses the category JSON cached in AppPrefs under categorydata into FilterItems carrying id
     * and name. A missing or malformed cache throws inside the try, which is logged and yields an
     * empty list; success false also yields an empty list. Items read before a bad entry stay in
     * the result.
     */
    public ArrayList<FilterItem> GetCategoryArrayListData() {
        ArrayList<FilterItem> CategoryList = new ArrayList<>();
        try {
            String jsonObjectdata = AppPrefs.prefs.getString("categorydata", "");
            JSONObject categoryobject = new JSONObject(jsonObjectdata);
            boolean success = categoryobject.getBoolean("success");
            if (success) {
                JSONArray categoryarray = categoryobject.getJSONArray("data");
                for (int i = 0; i < categoryarray.length(); i++) {
                    JSONObject itemobject = categoryarray.getJSONObject(i);
                    FilterItem category = new FilterItem();
                    category.id = itemobject.getString("id");
                    category.name = itemobject.getString("name");
                    CategoryList.add(category);
                }
            }
        } catch (Exception e) {
            AppUtils.logError("GetTempleArrayListData", e.toString());
        }
        return CategoryList;
    }
    /**
     * Does the same for the district JSON cached under districtdata, with the same empty-list
     * results on a missing cache, a parse error or success false.
     */
    public ArrayList<FilterItem> GetDistrictArrayListData() {
        ArrayList<FilterItem> DistrictList = new ArrayList<>();
        try {
            String jsonObjectdata = AppPrefs.prefs.getString("districtdata", "");
            JSONObject districtobject = new JSONObject(jsonObjectdata);
            boolean success = districtobject.getBoolean("success");
            if (success) {

                JSONArray districtarray = districtobject.getJSONArray("data");
                for (int i = 0; i < districtarray.length(); i++) {
                    JSONObject itemobject = districtarray.getJSONObject(i);
                    FilterItem district = new FilterItem();
                    district.id = itemobject.getString("id");
                    district.name = itemobject.getString("name");
                    DistrictList.add(district);
                }
            }
        } catch (Exception e) {
            AppUtils.logError("District", e.toString());
        }
        return DistrictList;
    }

    /**
     * Releases the view bindings, both activity receivers and the ad. Any request callback
     * arriving after this finds the bound views null, which is why onError checks swipetoRefresh
     * first.
     */
    @Override
    public void onDestroyView() {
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
