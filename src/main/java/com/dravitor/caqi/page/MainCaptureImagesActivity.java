/*
 * Shows one respondent's captured photos and lets the user take new ones with the camera app,
 * preview them, delete them and upload them. onCreate loads the respondent's details, starts a
 * one-second timer that polls the fused location provider (or asks for GPS permission first), and
 * fills the list from the local Realm image table. A capture builds a file name, launches the
 * camera with an output Uri, and on RESULT_OK inserts a row tagged with the current Latitude and
 * Longitude. Syncing posts the row's metadata to the API first and, only on a positive "success",
 * uploads the file itself, then marks the row uploaded and drives per-row progress bars found by
 * tag. Latitude and Longitude are shared string fields written by the timer, the location callback
 * and the permission callback, where empty strings mean no fix yet.
 */
package com.dravitor.caqi.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dravitor.caqi.R;
import com.dravitor.caqi.actions.AlertActions;
import com.dravitor.caqi.actions.AlertYesNoActions;
import com.dravitor.caqi.actions.OnImagesList;
import com.dravitor.caqi.actions.OnLocation;
import com.dravitor.caqi.actions.RequestPermissions;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.liblary.UploadMultipleFile;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableImagesObject;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableProjectOpject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localdb.TableRespondentObject;
import com.dravitor.caqi.localgs.ImagesAdapter;
import com.dravitor.caqi.localgs.ImagesGS;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainCaptureImagesActivity extends AppCompatActivity {

    @BindView(R.id.LtextDistanceImages)
    TextView LtextDistance;
    @BindView(R.id.LtextRespondenLabelImages)
    TextView LtextRespondenLabel;
    @BindView(R.id.LtextRespondenAddressImages)
    TextView LtextRespondenAddress;
    @BindView(R.id.LtextRespondenCodeImages)
    TextView LtextRespondenCode;
    @BindView(R.id.editSearchImages)
    EditText editSearchImages;
    @BindView(R.id.listViewImages)
    ListView listViewImages;
    /**
     * The popup shows a photo preview; mRelativeLayoutImages is the anchor view it is centred on
     * in showPlayImages.
     */
    private PopupWindow mPopupWindowImages;
    private RelativeLayout mRelativeLayoutImages;
    // Camera activity request codes
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    /**
     * Logged-in user's data; its "UserID" is read for queries, inserts and sync calls, and
     * getString throws JSONException when the key is absent, which is why those paths catch it.
     */
    JSONObject infoUser;
    /**
     * Both are set in captureImage before the camera starts and read back in onActivityResult, so
     * they must survive the round trip; onSaveInstanceState keeps them.
     */
    String imageStoragePath,imageLabel;
    /**
     * Parsed once from the "RepondenID" intent extra; every lookup of the respondent and its
     * images uses it.
     */
    int RespondentID;
    CustomAlert customAlert;
    CustomProgress customProgress;
    APIUrl mAPI;

    /**
     * realmTableImages is the instance queried by ImagesCode in the preview, sync and delete
     * handlers and the one whose transaction removes rows.
     */
    private Realm realmTableImages,realmTableRespondent,realmTableProject;
    /**
     * Full, unfiltered rows for this respondent; replaced wholesale by each onReloadImages rather
     * than edited in place.
     */
    private ArrayList<ImagesGS> imagesList;
    private ImagesAdapter imagesAdapter;

    FusedLocationProviderClient mFusedLocation;

    /**
     * Empty strings mean no known position; the timer task and the one-shot location callback
     * overwrite them as fixes arrive.
     */
    public String Latitude = "",Longitude = "";
    /**
     * Null means polling has stopped; the posted runnables and the location listener check this
     * before doing anything.
     */
    Timer taskLocation;
    /**
     * True while the "checking location" progress is on screen, so it is shown once and hidden
     * once, with one list reload when a fix arrives.
     */
    boolean showLoader = false;
    boolean showStopVideos = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_capture_images);
        ButterKnife.bind(this);

        infoUser            = AppHelper.getUserInfo(this);
        mAPI                = APIConfig.getClient().create(APIUrl.class);
        customProgress      = CustomProgress.getInstance();
        customAlert         = CustomAlert.getInstance();
        realmTableImages      = TableImages.with(this).getRealm();
        realmTableRespondent = TableRespondent.with(this).getRealm();
        realmTableProject = TableProject.with(this).getRealm();
        // Integer.valueOf throws NumberFormatException if the extra is missing or not a whole
        // number, so the screen needs a numeric respondent id to open.
        RespondentID        = Integer.valueOf(getIntent().getStringExtra("RepondenID"));
        // The camera app may outlive this screen: the photo's path and label come back with it.
        if (savedInstanceState != null) {
            imageStoragePath = savedInstanceState.getString("imageStoragePath");
            imageLabel = savedInstanceState.getString("imageLabel");
        }

        mRelativeLayoutImages       = (RelativeLayout) findViewById(R.id.viewPopupImages);

        TableRespondentObject trespondent = TableRespondent.with(this).getRespondent(RespondentID);
        // The distance is parsed as a float and shown with two decimals, e.g. "3.456" becomes
        // "3.46KM"; String.format uses the default locale, so the decimal separator follows device
        // settings.
        LtextDistance.setText(String.format("%.2f", Float.valueOf(trespondent.getDistance()))+"KM");
        LtextRespondenCode.setText(trespondent.getRespondentCode());
        LtextRespondenLabel.setText(trespondent.getLabel());
        LtextRespondenAddress.setText(trespondent.getAlamat());

        imagesList = new ArrayList<>();
        listViewImages.setDivider(null);

        // With GPS permission already held, the location task runs immediately and then every 1000
        // ms; otherwise permission is requested, and on grant a single position is read through
        // AppHelper with no timer started.
        if (AppHelper.checkPermissionsGps(getApplicationContext())) {
            taskLocation = new Timer();
            taskLocation.schedule(new getLocationTask(), 0, 1000);
        } else {
            AppHelper.requestPermissionGps(this, new RequestPermissions() {
                @Override
                public void OnPermission() {
                    AppHelper.getCurrentPotition(MainCaptureImagesActivity.this, new OnLocation() {
                        @Override
                        public void updateLocation(String latitude, String longitude) {
                            Latitude = latitude;
                            Longitude = longitude;
                            // Reloading after the position arrives refreshes the list once the
                            // coordinates are known.
                            onReloadImages();
                        }
                    });
                }

                @Override
                public void OnDeniedPermission() {
                    // On denial the user is offered a jump to the app settings.
                    showPermissionsAlert();
                }
            });
        }

        // Runs regardless of location state so rows already stored appear at once.
        onReloadImages();

        editSearchImages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke hands the whole query and the current full list to the adapter's
                // filter, so the result depends only on the text now in the box.
                String query = String.valueOf(charSequence);
                imagesAdapter.filter(query,imagesList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The bottom bar is the only entry point for capture and refresh; see
        // mOnNavigationItemSelectedListener.
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigationImages);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }


    ///
    /// FUNGSI YANG DIPAKAI DALM MENGAMBIL POTISII REALTIME LATITUDE DAN LONGITUDE
    ///
    private void requestNewLocationData() {

        // High accuracy with setNumUpdates(1) asks for exactly one fresh fix, after which updates
        // stop by themselves; the 10 s and 5 s intervals bound how soon it may be delivered.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setNumUpdates(1);

        // Looper.myLooper() is the looper of the calling thread; this is called from a task
        // listener on the main thread, so the callback also runs there and can write the fields
        // without locking.
        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocation.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper());
    }

    /**
     * Writes the fresh fix into the shared fields; the next timer tick then sees non-empty values,
     * hides the loader and reloads the list.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
            Latitude = String.valueOf(mLastLocation.getLatitude());
            Longitude = String.valueOf(mLastLocation.getLongitude());
        }
    };



    /**
     * Queries the stored rows for this respondent and user, copies each into an ImagesGS, then
     * rebuilds the adapter; a missing UserID skips the rebuild and leaves the previous list on
     * screen.
     */
    public void onReloadImages(){
        try {
            imagesList     = new ArrayList<>();
            // Both ids are passed as strings, so the respondent id is converted from its int form
            // here.
            List<TableImagesObject> list = TableImages.with(this).getImage(String.valueOf(RespondentID), infoUser.getString("UserID"));
            for (TableImagesObject videoObject : list) {
                ImagesGS data = new ImagesGS();
                data.setCityID(videoObject.getCityID());
                data.setProjectID(videoObject.getProjectID());
                data.setProvinsiID(videoObject.getProvinsiID());
                data.setRespondentID(videoObject.getRespondentID());
                data.setUserID(videoObject.getUserID());
                data.setImagesCode(videoObject.getImagesCode());
                data.setImagesCreate(videoObject.getImagesCreate());
                data.setImagesID(videoObject.getImagesID());
                data.setImagesLabel(videoObject.getImagesLabel());
                data.setImagesLatitude(videoObject.getImagesLatitude());
                data.setImagesLongitude(videoObject.getImagesLongitude());
                data.setImagesPath(videoObject.getImagesPath());
                data.setImagesStatus(videoObject.getImagesStatus());
                data.setImagesUploadStatus(videoObject.getImagesUploadStatus());
                imagesList.add(data);
            }
            reloadListViewImages();

        } catch (JSONException e){
            e.printStackTrace();
        }

    }

    /**
     * A new adapter is built on every reload, carrying the preview, sync and delete handlers;
     * setting it recreates the row views, which also resets any upload progress bars.
     */
    public void reloadListViewImages() {
        imagesAdapter = new ImagesAdapter(getApplicationContext(), imagesList, new OnImagesList() {
            @Override
            public void OnPreview(String ImagesCode) {
                // findFirst returns the first row with that code, and its stored file path is what
                // gets previewed.
                TableImagesObject object = realmTableImages.where(TableImagesObject.class).equalTo("ImagesCode",ImagesCode).findFirst();
                showPlayImages(object.getImagesPath());
            }

            @Override
            public void OnSync(final String ImagesCode, final ProgressBar progressVideo) {
                try {

                    final ArrayList<String> files = new ArrayList<String>();
                    final TableImagesObject dt = realmTableImages.where(TableImagesObject.class).equalTo("ImagesCode", ImagesCode).findFirst();
                    // The modal progress is hidden in every branch of both callbacks below, so no
                    // outcome leaves it on screen.
                    customProgress.showProgress(MainCaptureImagesActivity.this, "Please Wait", false);
                    // The row's fields go to the API as strings; the two status ints are converted
                    // with String.valueOf, and the user id comes from infoUser rather than the
                    // row.
                    Call<ResponseBody> call = mAPI.AddImages(
                            ImagesCode,
                            dt.getImagesLabel(),
                            dt.getImagesPath(),
                            dt.getImagesCreate(),
                            String.valueOf(dt.getImagesStatus()),
                            String.valueOf(dt.getImagesUploadStatus()),
                            infoUser.getString("UserID"),
                            dt.getProjectID(),
                            dt.getRespondentID(),
                            dt.getProvinsiID(),
                            dt.getCityID(),
                            dt.getImagesLatitude(),
                            dt.getImagesLongitude());
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            // A non-2xx reply only hides the progress, with no message to the
                            // user.
                            if (response.isSuccessful()) {
                                try {
                                    String result = response.body().string();
                                    Log.d("BODY_USER", result);
                                    try {
                                        customProgress.hideProgress();
                                        JSONObject obj = new JSONObject(result);
                                        int success = obj.getInt("success");
                                        String message = obj.getString("message");

                                        // Any value above zero counts as accepted; otherwise the
                                        // server's own message is shown and nothing is uploaded.
                                        if (success>0){
                                            // The list holds just this one path; uploadFiles
                                            // accepts several but is given a single file here.
                                            files.add(dt.getImagesPath());
                                            uploadFiles(files,progressVideo,ImagesCode);
                                        } else {
                                            customAlert.AlertSimple(MainCaptureImagesActivity.this, "", message, new AlertActions() {
                                                @Override
                                                public void OnYes() {

                                                }
                                            });
                                        }


                                    } catch (JSONException e) {
                                        Log.e("ERROR", "JSONObject Convert : ", e);
                                        customProgress.hideProgress();
                                    }
                                }  catch (IOException e) {
                                    e.printStackTrace();
                                    Log.e("error app", "post submitted to API.", e);
                                    customProgress.hideProgress();
                                }

                            } else {
                                customProgress.hideProgress();
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            customProgress.hideProgress();
                            // onFailure means the request never got a reply (for example no
                            // network), so a connectivity message is shown.
                            customAlert.AlertSimple(MainCaptureImagesActivity.this, "", "Please check your internet access", new AlertActions() {
                                @Override
                                public void OnYes() {

                                }
                            });
                        }
                    });
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnDelete(final String ImagesCode) {

                // Deletion needs a Yes in the confirmation dialog; No does nothing.
                customAlert.AlertSimpleYesNo(MainCaptureImagesActivity.this, "Yes", "No", "Delete", "Are you sure delete this videos !", new AlertYesNoActions() {
                    @Override
                    public void OnYes() {
                        // Inside the transaction the file is removed first and the Realm row only
                        // if File.delete returns true; when the file cannot be deleted, for
                        // example because it no longer exists, the row and the list stay as they
                        // are.
                        realmTableImages.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                TableImagesObject object = realmTableImages.where(TableImagesObject.class).equalTo("ImagesCode",ImagesCode).findFirst();
                                File fdelete = new File(object.getImagesPath());
                                if (fdelete.delete()) {
                                    object.deleteFromRealm();
                                    onReloadImages();
                                }
                            }
                        });
                    }

                    @Override
                    public void OnNo() {

                    }
                });
            }
        });
        imagesAdapter.notifyDataSetChanged();
        listViewImages.setAdapter(imagesAdapter);
    }

    /**
     * Bound to the refresh item in the bottom bar; it simply reruns the full reload.
     */
    public  void _RefreshImages(){
        onReloadImages();
    }

    /**
     * Uses AppHelper's permission check and request for the camera flow; capture starts either at
     * once or after a grant, and a denial leads to the settings alert.
     */
    public void _CaptureImages() {
        if(AppHelper.checkPermissionsVideos(getApplicationContext())){
            captureImage();
        } else {
            AppHelper.requestPermissionVideos(MainCaptureImagesActivity.this, new RequestPermissions() {
                @Override
                public void OnPermission() {
                    captureImage();
                }

                @Override
                public void OnDeniedPermission() {
                    showPermissionsAlert();
                }
            });
        }
    }

    private void captureImage() {
        TableRespondentObject respondenObject = TableRespondent.with(this).getRespondent(RespondentID);
        TableProjectOpject projectOpject = TableProject.with(this).getProject(Integer.parseInt(respondenObject.getProjectID()));
        // The file name joins project id, city id, project code, respondent code and
        // AppHelper.CurrentTimeMillis(), e.g. project "7", city "12", code "PC", respondent "R01"
        // and time T give "7_12_PC_R01_T.jpg".
        imageLabel = respondenObject.getProjectID()+"_"+respondenObject.getCityID()+"_"+projectOpject.getProjectCode()+"_"+respondenObject.getRespondentCode()+"_"+AppHelper.CurrentTimeMillis()+".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = AppHelper.getOutputMediaFile(getApplicationContext(), "IMAGES", imageLabel);
        // When no file can be made, imageStoragePath keeps whatever value it had before.
        if (file != null) {
            imageStoragePath = file.getAbsolutePath();
        }
        Uri fileUri = AppHelper.getOutputMediaFileUri(getApplicationContext(), file);
        // With EXTRA_OUTPUT the camera writes the full image to this Uri and the result intent
        // need not carry it, which is why the path is kept in a field.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The request code is what onActivityResult matches to recognise this capture.
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    private void showPermissionsAlert() {
        customAlert.AlertSimpleYesNo(MainCaptureImagesActivity.this, "GOTO SETTINGS", "CANCEL", "Permissions required!", "Camera needs few permissions to work properly. Grant them in settings.", new AlertYesNoActions() {
            @Override
            public void OnYes() {
                AppHelper.openSettings(getApplicationContext());
            }

            @Override
            public void OnNo() {

            }
        });
    }

    /**
     * Stores a new image row for the respondent with upload status pending, then reloads the list
     * so the photo appears.
     */
    public void insertImages(String ImagesPath, String ImagesLabel){
        try {
            String TodayCurrentTime = AppHelper.CurrentTimeMillis();
            TableRespondentObject respondenObject = TableRespondent.with(this).getRespondent(RespondentID);
            TableProjectOpject projectOpject = TableProject.with(this).getProject(Integer.parseInt(respondenObject.getProjectID()));
            TableImages.with(this).insertImages(
                    0,
                    TodayCurrentTime,
                    ImagesLabel,
                    ImagesPath,
                    TodayCurrentTime,
                    1,
                    0,
                    infoUser.getString("UserID"),
                    String.valueOf(projectOpject.getProjectID()),
                    String.valueOf(respondenObject.getRespondentID()),
                    respondenObject.getProvinsiID(),
                    respondenObject.getCityID(),
                    this.Latitude,
                    this.Longitude
            );
            onReloadImages();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a full-screen popup showing the photo at the given path, with a close button.
     */
    public void showPlayImages(String ImagesPath){
        LayoutInflater inflater = (LayoutInflater)
                getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_preview, null);

        // The popup is focusable, so it takes key and touch input while it is open.
        mPopupWindowImages = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindowImages.setElevation(5.0f);
        }

        ImageView imagesPreview = (ImageView) popupView.findViewById(R.id.imagesPreview);
        Button backButton = (Button) popupView.findViewById(R.id.btn_close_preview);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 decodes at one eighth of the width and height, e.g. 4000x3000 becomes
        // 500x375, using 1/64 of the pixel memory of a full decode.
        options.inSampleSize = 8;
        // decodeFile returns null when the file cannot be decoded, and the ImageView then shows
        // nothing.
        final Bitmap bitmap = BitmapFactory.decodeFile(ImagesPath, options);
        imagesPreview.setImageBitmap(bitmap);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPopupWindowImages.dismiss();
            }
        });

        mPopupWindowImages.showAtLocation(mRelativeLayoutImages, Gravity.CENTER, 0, 0);
        mPopupWindowImages.setOutsideTouchable(false);
        mPopupWindowImages.setFocusable(true);
        mPopupWindowImages.update();
    }

    /**
     * Keeps the pending capture's path and label in case the activity is recreated while the
     * camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageStoragePath", imageStoragePath);
        outState.putString("imageLabel", imageLabel);
    }

    @Override
    protected void onDestroy() {
        // Cancelling and nulling the timer stops further ticks, and runnables already queued see
        // null and return early.
        super.onDestroy();
        if (taskLocation != null) {
            taskLocation.cancel();
            taskLocation = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK inserts a row; cancel and failure just show a toast, and the file path
        // is left unused.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                insertImages(imageStoragePath, imageLabel);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Wraps each path in a File and uploads them to "UploadMedia/Images" under the multipart field
     * "file", with the callbacks below reporting progress and results for the row identified by
     * ImagesCode.
     */
    public void uploadFiles(ArrayList<String> filePath, final ProgressBar progressVideo,final String ImagesCode){
        // The bar comes from the row that triggered the sync and is shown as soon as the upload
        // starts.
        progressVideo.setVisibility(View.VISIBLE);
        File[] files = new File[filePath.size()];
        for (int i = 0; i < filePath.size(); i++) {
            File vidfile = new File(filePath.get(i));
            files[i] = vidfile;
        }

        UploadMultipleFile uploadMultipleFile = new UploadMultipleFile();
        uploadMultipleFile.uploadFiles("UploadMedia/Images", "file", files, new UploadMultipleFile.FileUploaderCallback() {
            @Override
            public void onError() {
                try {
                    Toast.makeText(MainCaptureImagesActivity.this.getApplicationContext(), "Error uploading, please try again..", Toast.LENGTH_SHORT).show();
                    // On error the matching row's bar is hidden and its progress reset to 0; the
                    // row's upload status is left unchanged.
                    updateUploadImages(ImagesCode,0,0);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(String[] responses) {
                try {
                    // Each server reply is parsed; a "success" of exactly 1 marks this ImagesCode
                    // as uploaded, so with several replies any single success sets the flag.
                    for (int i = 0; i < responses.length; i++) {
                        Log.d("RESPONSE " + i, responses[i]);
                        JSONObject jo = new JSONObject(responses[i]);
                        int Status = jo.getInt("success");
                        if (Status == 1) {
                            TableImages.with(MainCaptureImagesActivity.this).updateImagesUploadStatus(ImagesCode, 1);
                        }
                    }
                    // The list is reloaded first so the new upload status shows, then any
                    // still-visible bar for this code is hidden.
                    onReloadImages();
                    try {
                        updateUploadImages(ImagesCode,0,0);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A new list hides the bar.
                    onReloadImages();
                }
            }

            @Override
            public void onProgressUpdate(int currentpercent, int totalpercent, int filenumber) {
                try {
                    // Shows the bar and sets it to the current percent reported for the file being
                    // sent.
                    updateUploadImages(ImagesCode,1,currentpercent);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks only the row views currently attached to the ListView, so rows scrolled out of view
     * are not touched; a bar matches when its tag equals the image code, visible 0 hides it and
     * any other value shows it, both setting the given percent.
     */
    public void updateUploadImages(String ImagesCode,int visible,int progressPercent){
        for (int i = 0; i < listViewImages.getChildCount(); i++) {
            View view = listViewImages.getChildAt(i);
            ProgressBar progressVideo = (ProgressBar) view.findViewById(R.id.progressImagesUpload);
            if (progressVideo.getTag().equals(ImagesCode)) {
                if (visible == 0){
                    progressVideo.setVisibility(View.GONE);
                    progressVideo.setProgress(progressPercent);
                } else {
                    progressVideo.setVisibility(View.VISIBLE);
                    progressVideo.setProgress(progressPercent);
                }

            }
        }
    }

    /**
     * Returning true for the two handled items lets the bar mark them selected; any other item
     * returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.capture_images:
                    _CaptureImages();
                    return true;
                case R.id.refresh_images:
                    _RefreshImages();
                    return true;
            }
            return false;
        }
    };

    /**
     * Timer ticks run on a background thread, so each tick posts its work to the UI thread, where
     * the fields and dialogs are used.
     */
    class getLocationTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A tick queued before the timer stopped is dropped.
                    if (taskLocation == null) {
                        return;
                    }
                    // getLastLocation is asynchronous: its listener runs later, so the loader
                    // check below in the same tick still sees the values written by earlier ticks.
                    mFusedLocation = LocationServices.getFusedLocationProviderClient(MainCaptureImagesActivity.this);
                    mFusedLocation.getLastLocation().addOnCompleteListener(
                            new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    if (taskLocation == null) {
                                        return;
                                    }
                                    Location location = task.getResult();
                                    // No cached fix: if the GPS provider is off the screen cannot
                                    // continue; if it is on, a fresh one-shot fix is requested.
                                    if (location == null) {

                                        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                                        boolean gpsEnabled = false;
                                        try {
                                            gpsEnabled = locationManager
                                                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        if (!gpsEnabled) {

                                            // Polling stops before the alert so later ticks do not
                                            // stack more alerts; confirming it closes the
                                            // activity.
                                            taskLocation.cancel();
                                            taskLocation.purge();
                                            taskLocation = null;

                                            customAlert.AlertSimple(MainCaptureImagesActivity.this, "", "GPS Disabled, please on gps !", new AlertActions() {
                                                @Override
                                                public void OnYes() {
                                                    finish();
                                                }
                                            });

                                        } else {
                                            // Clearing the coordinates makes the loader show again
                                            // until requestNewLocationData's callback delivers a
                                            // fix; every tick that finds no cached fix requests
                                            // another one.
                                            Latitude = "";
                                            Longitude = "";
                                            requestNewLocationData();
                                        }

                                    } else {
                                        Latitude = String.valueOf(location.getLatitude());
                                        Longitude = String.valueOf(location.getLongitude());
                                    }
                                }
                            }
                    );
                    // While both coordinates are empty the loader is shown once; when they become
                    // known the loader is hidden and the list reloaded, and the flag is then
                    // cleared so later ticks do nothing more.
                    if (Latitude.equals("") && Longitude.equals("")){
                        if (!showLoader) {
                            showLoader = true;
                            customProgress.showProgress(MainCaptureImagesActivity.this, "Please wait checking location...", false);
                        }
                    } else {
                        if (showLoader){
                            customProgress.hideProgress();
                            onReloadImages();
                        }
                        showLoader = false;
                    }
                }
            });
        }
    }

}
