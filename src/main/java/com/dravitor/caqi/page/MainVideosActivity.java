/*
 * Lists the videos stored locally for one respondent, lets the user play, upload, delete or
 * compress each one, and starts or stops PlayVideoService from a timer popup. onCreate reads the
 * respondent id from the intent, fills the header, and starts a one-second location timer, or asks
 * for GPS permission instead. onReloadVideos turns TableVideos rows into VideosGS items and hands
 * them to a new VideosAdapter, whose callbacks carry out the per-row actions. The location ticks
 * and the upload and compress callbacks all reload the list through that same method. Latitude,
 * Longitude, mTimeProcess and the shared popup field are read and written from several of these
 * callbacks, and other classes can reach the public methods through the static instance field.
 */
package com.dravitor.caqi.page;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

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
import com.dravitor.caqi.actions.OnLocation;
import com.dravitor.caqi.actions.OnVideosList;
import com.dravitor.caqi.actions.RequestPermissions;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.liblary.UploadMultipleFile;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localdb.TableRespondentObject;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.localdb.TableVideosObject;
import com.dravitor.caqi.localgs.VideosAdapter;
import com.dravitor.caqi.localgs.VideosGS;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;
import com.dravitor.caqi.service.PlayVideoService;
import com.vincent.videocompressor.VideoCompress;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainVideosActivity extends AppCompatActivity {

    /**
     * Public static reference, assigned in onCreate to the most recently created instance of this
     * activity, and cleared when that instance is destroyed.
     */
    public static MainVideosActivity instance;

    /**
     * Header views bound by ButterKnife in onCreate and filled once from the respondent record.
     */
    @BindView(R.id.LtextRespondenLabel)
    TextView LtextRespondenLabel;

    @BindView(R.id.LtextRespondenCode)
    TextView LtextRespondenCode;

    @BindView(R.id.LtextRespondenAddress)
    TextView LtextRespondenAddress;

    @BindView(R.id.LtextDistance)
    TextView LtextDistance;

    /**
     * Search box whose text changes filter the adapter.
     */
    @BindView(R.id.editSearchVideos)
    EditText editSearchVideos;

    @BindView(R.id.listViewVideos)
    ListView listViewVideos;

    /**
     * Rebuilt on every reload, so it always wraps the current videosList.
     */
    private VideosAdapter videosAdapter;
    /**
     * Full list from the last reload; the search watcher filters against it, and reloads replace
     * it with a new list.
     */
    private ArrayList<VideosGS> videosList;

    /**
     * An empty string means no fix yet: the location tick shows the wait dialog while both are
     * empty, and startQualityVideos saves whatever they hold to shared preferences.
     */
    public String Latitude = "";
    public String Longitude = "";

    /**
     * True while the "checking location" dialog is up, so each tick shows it once and the first
     * tick with a fix hides it and reloads exactly once.
     */
    boolean showLoader = false;
    /**
     * While false, the first fix after the wait dialog reopens the time popup if PlayVideoService
     * is already running.
     */
    boolean showStopVideos = false;
    /**
     * Text for the time popup: refreshTimeProcess writes it, getVideoTimes copies it to the label
     * each second, and showTimePlay resets it.
     */
    String mTimeProcess = "00:00:00";
    String[] qty_videos = {"Mid", "Low", "High"};
    /**
     * Last quality picked in the popup spinner; it starts as "Mid" and is reused when
     * onActivityResult retries after the overlay permission screen.
     */
    String QualityVideosSelect = "Mid";
    /**
     * Allows only one compression at a time. It becomes true in the compressor's onStart and false
     * again after onSuccess or onFail.
     */
    boolean prosessCompress = false;

    /**
     * Drives getVideoTimes; stays null until showTimePlay first runs.
     */
    Timer taskVideoTime;
    /**
     * Both popups store into this one field, and their stop and close buttons dismiss whatever it
     * refers to at click time.
     */
    private PopupWindow mPopupWindowTimePlay;
    /**
     * Anchor view whose window is used to show both full-screen popups.
     */
    private RelativeLayout mRelativeLayoutTimePlay;

    /**
     * Parsed from the "RepondenID" extra; it selects the header record and the videos, and is
     * saved to preferences before the service starts.
     */
    int RespondentID;
    APIUrl mAPI;
    /**
     * User record from AppHelper; its "UserID" string filters the videos and is sent with each
     * sync.
     */
    JSONObject infoUser;
    /**
     * Realm used for the per-row lookups by VideosCode and for the delete transaction.
     */
    private Realm realmTableVideos;
    private Realm realmTableRespondent;
    private Realm realmTableProject;
    CustomAlert customAlert;
    CustomProgress customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks the @BindView
        // ids up in it.
        setContentView(R.layout.activity_main_media);
        ButterKnife.bind(this);

        // Overwritten by each new instance; onDestroy clears it only if it still points here.
        instance = this;

        infoUser = AppHelper.getUserInfo(this);

        // Retrofit service used by OnSync to post video metadata.
        mAPI = APIConfig.getClient().create(APIUrl.class);
        customProgress = CustomProgress.getInstance();
        customAlert = CustomAlert.getInstance();
        realmTableVideos = TableVideos.with(this).getRealm();
        realmTableRespondent = TableRespondent.with(this).getRealm();
        realmTableProject = TableProject.with(this).getRealm();

        // The extra must be a decimal integer string; a missing or non-numeric value throws here
        // and the activity fails to start.
        RespondentID = Integer.valueOf(getIntent().getStringExtra("RepondenID"));

        mRelativeLayoutTimePlay = (RelativeLayout)findViewById(R.id.viewTimePlay);

        TableRespondentObject mRespondent = TableRespondent.with(this).getRespondent(RespondentID);
        // The distance string is parsed as a float and shown with two decimals in the default
        // locale, so "3.14159" becomes "3.14KM".
        LtextDistance.setText(String.format("%.2f", Float.valueOf(mRespondent.getDistance())) + "KM");
        LtextRespondenCode.setText(mRespondent.getRespondentCode());
        LtextRespondenLabel.setText(mRespondent.getLabel());
        LtextRespondenAddress.setText(mRespondent.getAlamat());

        // With permission granted, ticks start at once and repeat every 1000 ms. Otherwise a grant
        // fetches one position through getCurrentPotition and reloads, and no timer is started in
        // that branch.
        if (AppHelper.checkPermissionsGps(getApplicationContext())) {
            taskLocation = new Timer();
            taskLocation.schedule(new MainVideosActivity.getLocationTask(), 0, 1000);
        } else {
            // A denial only shows the settings alert, so Latitude and Longitude stay empty.
            AppHelper.requestPermissionGps(this, new RequestPermissions() {
                @Override
                public void OnPermission() {

                    AppHelper.getCurrentPotition(MainVideosActivity.this, new OnLocation() {
                        @Override
                        public void updateLocation(String Latitude, String Longitude) {
                            MainVideosActivity.this.Latitude = Latitude;
                            MainVideosActivity.this.Longitude = Longitude;
                            onReloadVideos();
                        }
                    });


                }

                @Override
                public void OnDeniedPermission() {
                    showPermissionsAlert();
                }
            });
        }

        // Created before the first reload so the field is never null, although onReloadVideos
        // replaces it.
        videosList = new ArrayList<>();
        listViewVideos.setDivider(null);

        // Builds videosAdapter, which the search watcher below needs when the first character is
        // typed.
        onReloadVideos();

        editSearchVideos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the typed text together with the full unfiltered list, so each keystroke
                // filters from scratch rather than narrowing the previous result.
                videosAdapter.filter(String.valueOf(s), videosList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

    /**
     * Maps the bottom bar items to the time popup and to a reload. Returning true marks the item
     * as handled; any other id returns false.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.play_videos:
                    playVideos();
                    return true;
                case R.id.refresh_videos:
                    refreshVideos();
                    return true;
            }
            return false;
        }

    };

    /**
     * Each timer tick moves to the UI thread and starts an asynchronous last-location lookup. The
     * wait-dialog check below reads Latitude and Longitude before this tick's lookup completes, so
     * it reflects earlier ticks. For example, the first tick sees both empty and shows the dialog.
     * A later tick, after a fix arrived, hides it, may reopen the time popup and reloads, and
     * every tick after that does nothing visible.
     */
    class getLocationTask extends TimerTask {
        public void run() {
            MainVideosActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A tick queued before the timer stopped is dropped.
                    if (taskLocation == null) {
                        return;
                    }
                    // The task's completion listener runs on the main thread, so the fields are
                    // only written from the UI thread.
                    mFusedLocation = LocationServices.getFusedLocationProviderClient(MainVideosActivity.this);
                    mFusedLocation.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            // The timer may have been cancelled, because GPS was found off or
                            // onDestroy ran, while this lookup was still pending.
                            if (taskLocation == null) {
                                return;
                            }
                            // Structure to contain the location if it exists
                            Location location = task.getResult();
                            // Checks if the location doesn't exists for some reason
                            if(location == null){
                                // GPS disable?
                                LocationManager lm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
                                // If the provider check throws, GPS counts as disabled and the
                                // screen closes.
                                boolean gps_enabled = false;
                                try {
                                    gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }
                                if(!gps_enabled) {

                                    // The null set below is what stops queued ticks and pending
                                    // completions, since both check it first.
                                    taskLocation.cancel();
                                    taskLocation.purge();

                                    taskLocation = null;

                                    // Acknowledging the alert closes the screen, because nothing
                                    // restarts the location timer afterwards.
                                    customAlert.AlertSimple(MainVideosActivity.this, "", "GPS Disabled, please on gps !", new AlertActions() {
                                        @Override
                                        public void OnYes() {
                                            finish();
                                        }
                                    });
                                } else {
                                    // To request a new location
                                    Latitude = "";
                                    Longitude = "";

                                    // Calling the method defined afterwards
                                    requestNewLocationData();
                                }
                            } else {
                                // Getting the latitude and longitude
                                // from the location
                                Latitude = String.valueOf(location.getLatitude());
                                Longitude = String.valueOf(location.getLongitude());

                            }

                        }
                    });
                    // Both fields are set together everywhere in this class, so in practice either
                    // both are empty or both hold a fix.
                    if (Latitude.equals("") && Longitude.equals("")){
                        if (!showLoader) {
                            showLoader = true;
                            customProgress.showProgress(MainVideosActivity.this, "Please wait checking location...", false);
                        }
                    } else {
                        if (showLoader) {
                            customProgress.hideProgress();

                            if (!showStopVideos) {
                                if (AppHelper.isMyServiceRunning(getApplicationContext(), PlayVideoService.class)) {
                                    showTimePlay();
                                }
                            }

                            onReloadVideos();
                        }
                        showLoader = false;
                    }
                }
            });
        }
    }

    FusedLocationProviderClient mFusedLocation;
    Timer taskLocation;
    /**
     * Asks for one high-accuracy fix, with a 10 s interval and a 5 s fastest interval. Each tick
     * that finds no last location while GPS is on calls this again, so several one-shot requests
     * can be pending at once.
     */
    private void requestNewLocationData() {
        // Initializing LocationRequest
        // object with appropriate methods
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setNumUpdates(1);

        // Called from the completion listener on the main thread, so Looper.myLooper() is the main
        // looper and the callback below runs there too.
        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);

        mFusedLocation.requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                Looper.myLooper()
        );
    }

    /**
     * Only stores the coordinates; the next location tick notices the change, hides the wait
     * dialog and reloads.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Getting the Last Location
            Location mLastLocation = locationResult.getLastLocation();

            Latitude = String.valueOf(mLastLocation.getLatitude());
            Longitude = String.valueOf(mLastLocation.getLongitude());

        }
    };

    /**
     * Opens a full-screen popup showing elapsed time, starting from "00:00:00". Each call cancels
     * the previous one-second Timer and starts a new one in taskVideoTime.
     */
    public void showTimePlay(){
        mTimeProcess = "00:00:00";

        // The popup has its own layout, and its views are found in that view rather than in the
        // activity.
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View vPopupView = layoutInflaterAndroid.inflate(R.layout.popup_time_play, null);

        // Full-screen and focusable, so it takes touches until Stop dismisses it.
        mPopupWindowTimePlay = new PopupWindow(vPopupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindowTimePlay.setElevation(5.0f);
        }

        final TextView mVideo = (TextView)vPopupView.findViewById(R.id.LtextTimeVideos);
        final Spinner qualityVideos = (Spinner)vPopupView.findViewById(R.id.qvideos);
        final Button btnStop = (Button)vPopupView.findViewById(R.id.btn_StopVideos);
        final Button btnStart = (Button)vPopupView.findViewById(R.id.btn_StartVideos);

        // Cancels the previous timer so that only one task writes into a label; the old popup's
        // label simply freezes.
        if (taskVideoTime != null) {
            taskVideoTime.cancel();
        }
        taskVideoTime = new Timer();
        taskVideoTime.schedule(new MainVideosActivity.getVideoTimes(mVideo), 0, 1000);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner's choice is stored before starting, so a return from the overlay
                // permission screen retries with the same quality.
                String mQualityVideos = qualityVideos.getSelectedItem().toString();
                QualityVideosSelect = mQualityVideos;
                startQualityVideos(QualityVideosSelect);
            }
        });

        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop cancels the time timer and the service, then dismisses the popup currently
                // held in the shared field.
                stopVideos();
                mPopupWindowTimePlay.dismiss();
            }
        });
        mPopupWindowTimePlay.showAtLocation(mRelativeLayoutTimePlay, Gravity.CENTER, 0, 0);
        mPopupWindowTimePlay.setOutsideTouchable(false);
        mPopupWindowTimePlay.setFocusable(true);
        mPopupWindowTimePlay.update();
    }

    /**
     * Plays a local file in a full-screen popup with media controls; the file path comes from the
     * list row's record.
     */
    public void showPlayVideos(final String Videos){
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View vPopupView = layoutInflaterAndroid.inflate(R.layout.popup_play_video, null);

        mPopupWindowTimePlay = new PopupWindow(vPopupView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mPopupWindowTimePlay.setElevation(5.0f);
        }

        final VideoView playVideos = (VideoView)vPopupView.findViewById(R.id.videoPreview);
        final Button replay = (Button)vPopupView.findViewById(R.id.btn_replay);
        final Button cl = (Button)vPopupView.findViewById(R.id.btn_close_play);

        MediaController mMediaController = new MediaController(this);

        // The MediaController is anchored to the VideoView so its controls appear over the
        // preview.
        playVideos.setVideoPath(Videos);
        mMediaController.setAnchorView(playVideos);

        playVideos.setMediaController(mMediaController);
        playVideos.requestFocus();
        playVideos.start();

        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting the path restarts playback from the beginning instead of resuming.
                playVideos.setVideoPath(Videos);
                playVideos.start();
            }
        });

        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowTimePlay.dismiss();
            }
        });
        mPopupWindowTimePlay.showAtLocation(mRelativeLayoutTimePlay, Gravity.CENTER, 0, 0);
        mPopupWindowTimePlay.setOutsideTouchable(false);
        mPopupWindowTimePlay.setFocusable(true);
        mPopupWindowTimePlay.update();
    }

    /**
     * Copies mTimeProcess into the popup label once a second on the UI thread. It keeps the label
     * it was created with, so a popup from an earlier call keeps its own frozen label.
     */
    class getVideoTimes extends TimerTask {

        TextView mVideo;

        public getVideoTimes(TextView mVideo){
            this.mVideo = mVideo;
        }

        public void run() {
            MainVideosActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // Errors while setting the text are printed and the timer keeps running.
                        mVideo.setText(mTimeProcess);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;

    /**
     * Steps run in order: the overlay permission on API 23+, then a check that the service is not
     * already running, then saving preferences, then the video permissions. If the overlay is
     * missing, the system settings screen opens with request code 2038 and the method returns;
     * onActivityResult calls it again.
     */
    public void startQualityVideos(String qualityVideo) {
            // check for permission to draw over screen
            // for marshmallow +
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(MainVideosActivity.this)) {

                    //need permission
                    startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName())), 2038);
                    return;
                }
            }

            // permission already granted run the service
            if (!AppHelper.isMyServiceRunning(getApplicationContext(), PlayVideoService.class)) {
                // The preferences are written before the video permission check, so they are saved
                // even when that permission is later denied; with no fix yet, Latitude and
                // Longitude are saved as empty strings.
                AppHelper.SaveSharedPreferences(getApplicationContext(), "RepondenID", String.valueOf(RespondentID));
                AppHelper.SaveSharedPreferences(getApplicationContext(), "Latitude", Latitude);
                AppHelper.SaveSharedPreferences(getApplicationContext(), "Longitude", Longitude);

                AppHelper.SaveSharedPreferences(getApplicationContext(), "QUALITY_VIDEOS", qualityVideo);

                if (AppHelper.checkPermissionsVideos(getApplicationContext())) {
                    // Both branches start the same service intent; the second one waits for the
                    // permission grant first.
                    Intent svc = new Intent(MainVideosActivity.this, PlayVideoService.class);
                    svc.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
                    startService(svc);
                } else {
                    AppHelper.requestPermissionVideos(this, new RequestPermissions() {
                        @Override
                        public void OnPermission() {
                            Intent svc = new Intent(MainVideosActivity.this, PlayVideoService.class);
                            svc.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK));
                            startService(svc);
                        }

                        @Override
                        public void OnDeniedPermission() {
                            showPermissionsAlert();
                        }
                    });
                }
            }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; the grant is checked again directly, and if it is still
        // missing nothing happens.
        if(requestCode == 2038){

            // if so check once again if we have permission
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(Settings.canDrawOverlays(this)){

                    // continue here - permission was granted
                    startQualityVideos(QualityVideosSelect);
                }
            }
        }
    }

    /**
     * Bottom-bar entry point; the service itself starts only from the popup's Start button.
     */
    public void playVideos(){
        showTimePlay();
    }

    /**
     * Public hook that rebuilds the list from the database.
     */
    public void onFinishCompress() {
        onReloadVideos();
    }

    /**
     * Only stores the text; the label shows it on the next getVideoTimes tick, up to a second
     * later.
     */
    public void refreshTimeProcess(String time){
        mTimeProcess = time;
    }

    /**
     * Cancels the time-display timer, and stops the service when it is running.
     */
    public void stopVideos(){
        // Expects showTimePlay to have created taskVideoTime; the only caller in this class is
        // that popup's Stop button.
        taskVideoTime.purge();
        taskVideoTime.cancel();
        if (AppHelper.isMyServiceRunning(getApplicationContext(), PlayVideoService.class)) {
            Intent svc = new Intent(MainVideosActivity.this, PlayVideoService.class);
            stopService(svc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the field to null also makes any queued location tick or pending lookup return
        // early.
        if (taskLocation != null) {
            taskLocation.cancel();
            taskLocation = null;
        }
        if (taskVideoTime != null) {
            taskVideoTime.cancel();
        }
        // A newer instance may already have replaced the static reference, and it must not be
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Same as onFinishCompress: a full rebuild of the list.
     */
    public void refreshVideos(){
        onReloadVideos();
    }

    public void onReloadVideos(){
        try {
            // A fresh list each time, so filtering never sees stale rows.
            videosList = new ArrayList<>();

            // Throws JSONException if infoUser has no "UserID"; in that case the catch below
            // leaves the list and adapter unchanged.
            for (TableVideosObject m : TableVideos.with(this).getVideo(String.valueOf(RespondentID), infoUser.getString("UserID"))) {

                File mFileDataVideos = new File(m.getVideosPath());

                // Integer division by 1024 rounds down: 1,536,000 bytes gives 1500 KB. A missing
                // file has length 0 and shows "0 KB".
                long sizeOfVideos = mFileDataVideos.length() / 1024 ;
                int intSizeVideos = Integer.parseInt(String.valueOf(sizeOfVideos));

                VideosGS mVideosGS = new VideosGS();

                mVideosGS.setCityID(m.getCityID());
                mVideosGS.setProjectID(m.getProjectID());
                mVideosGS.setProvinsiID(m.getProvinsiID());
                mVideosGS.setRespondentID(m.getRespondentID());
                mVideosGS.setUserID(m.getUserID());
                mVideosGS.setVideosCode(m.getVideosCode());
                mVideosGS.setVideosCreate(m.getVideosCreate());
                mVideosGS.setVideosCreateStop(m.getVideosCreateStop());
                mVideosGS.setVideosID(m.getVideosID());

                // The size is added to the label after a ";", so a label "clip.mp4" of 1500 KB
                // becomes "clip.mp4;1500 KB".
                mVideosGS.setVideosLabel(m.getVideosLabel() + ";" + intSizeVideos + " KB");


                mVideosGS.setVideosLatitude(m.getVideosLatitude());
                mVideosGS.setVideosLongitude(m.getVideosLongitude());
                mVideosGS.setVideosPath(m.getVideosPath());
                mVideosGS.setVideosStatus(m.getVideosStatus());
                mVideosGS.setVideosUploadStatus(m.getVideosUploadStatus());

                videosList.add(mVideosGS);
            }

            reloadListViewVideos();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reloadListViewVideos() {

        // A new adapter is built on every reload, and its callbacks below carry out the row
        // buttons by looking records up by VideosCode.
        videosAdapter = new VideosAdapter(getApplicationContext(), videosList, new OnVideosList(){
            @Override
            public void OnPlay(String VideoCode){
                // While PlayVideoService runs, the alert is shown and nothing plays.
                if (!AppHelper.isMyServiceRunning(getApplicationContext(), PlayVideoService.class)) {
                    TableVideosObject mLVideos = realmTableVideos.where(TableVideosObject.class).equalTo("VideosCode", VideoCode).findFirst();
                    showPlayVideos(mLVideos.getVideosPath());
                } else {
                    customAlert.AlertSimple(MainVideosActivity.this, "", "Can't delete if Video on running...", new AlertActions() {
                        @Override
                        public void OnYes() {

                        }
                    });
                }
            }

            @Override
            public void OnSync(final String VideoCode, final ProgressBar progress){
                if (!AppHelper.isMyServiceRunning(getApplicationContext(), PlayVideoService.class)) {
                    try {

                        final ArrayList<String> uploadFiles = new ArrayList<>();

                        final TableVideosObject mLVideos = realmTableVideos.where(TableVideosObject.class).equalTo("VideosCode", VideoCode).findFirst();

                        customProgress.showProgress(MainVideosActivity.this, "Please Wait", false);
                        mAPI.AddVideos(VideoCode,
                                mLVideos.getVideosLabel(),
                                mLVideos.getVideosPath(),
                                mLVideos.getVideosCreate(),
                                mLVideos.getVideosCreateStop(),
                                "2",
                                "0",
                                infoUser.getString("UserID"),
                                mLVideos.getProjectID(),
                                mLVideos.getRespondentID(),
                                mLVideos.getProvinsiID(),
                                mLVideos.getCityID(),
                                mLVideos.getVideosLatitude(),
                                mLVideos.getVideosLongitude()
                        ).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                if(response.isSuccessful()) {
                                    try {
                                        // The body can be read only once, so it is kept in a
                                        // string for both the log and the parse.
                                        String MResponse = response.body().string();
                                        Log.d("BODY_USER", MResponse);
                                        try {
                                            customProgress.hideProgress();

                                            JSONObject dParse = new JSONObject(MResponse);

                                            int success = dParse.getInt("success");
                                            String message = dParse.getString("message");

                                            if(success > 0) {

                                                // A one-element list holding the file path, since
                                                // uploadFiles takes a list.
                                                uploadFiles.add(mLVideos.getVideosPath());

                                                uploadFiles(uploadFiles, progress, VideoCode);

                                            } else {
                                                customAlert.AlertSimple(MainVideosActivity.this, "", message, new AlertActions() {
                                                    @Override
                                                    public void OnYes() {

                                                    }
                                                });
                                            }

                                        } catch (JSONException e) {
                                            Log.e("ERROR", "JSONObject Convert : ", e);
                                            customProgress.hideProgress();
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        Log.e("error app", "post submitted to API.", e);
                                        customProgress.hideProgress();
                                    }
                                } else {
                                    // A non-2xx reply only closes the dialog.
                                    customProgress.hideProgress();
                                }

                            }

                            // Network failure: the dialog closes and a connectivity alert is
                            // shown; the record is left unchanged.
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                customProgress.hideProgress();
                                customAlert.AlertSimple(MainVideosActivity.this, "", "Please check your internet access", new AlertActions() {
                                    @Override
                                    public void OnYes() {

                                    }
                                });
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    customAlert.AlertSimple(MainVideosActivity.this, "", "Can't delete if Video on running...", new AlertActions() {
                        @Override
                        public void OnYes() {

                        }
                    });
                }
            }

            @Override
            public void OnDelete(final String VideoCode){
                if (!AppHelper.isMyServiceRunning(getApplicationContext(), PlayVideoService.class)) {
                    customAlert.AlertSimpleYesNo(MainVideosActivity.this, "Yes", "No", "Delete", "Are you sure delete this videos !", new AlertYesNoActions() {
                        @Override
                        public void OnYes() {
                            realmTableVideos.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    TableVideosObject mVideos = realmTableVideos.where(TableVideosObject.class).equalTo("VideosCode", VideoCode).findFirst();
                                    File mImages = new File(mVideos.getVideosPath());
                                    // The file is deleted before the row, and the row is removed
                                    // only if the deletion succeeded; a file that is already
                                    // missing makes delete return false, so its row stays.
                                    if (mImages.delete()) {
                                        mVideos.deleteFromRealm();
                                        onReloadVideos();
                                    }
                                }
                            });
                        }

                        @Override
                        public void OnNo() {

                        }
                    });
                } else {
                    customAlert.AlertSimple(MainVideosActivity.this, "", "Can't delete if Video on running...", new AlertActions() {
                        @Override
                        public void OnYes() {

                        }
                    });
                }
            }

            @Override
            public void OnCompress(String VideoCode, final ProgressBar progress){

                if (!prosessCompress) {

                    final TableVideosObject mLVideos = realmTableVideos.where(TableVideosObject.class).equalTo("VideosCode", VideoCode).findFirst();

                    final String videoPath = mLVideos.getVideosPath();
                    // The output name is the label alone, so two videos with the same label would
                    // write to the same compressed path.
                    final String compressVideoPath = Environment.getExternalStorageDirectory() + "/_CAQI_/" + "VIDEOS/" + "compress/" + mLVideos.getVideosLabel();

                    File dir = new File(Environment.getExternalStorageDirectory(),"/_CAQI_/VIDEOS/compress/");

                    if (!dir.exists()) {
                        // If the folder can't be created, a toast is shown and the method returns
                        // before any compression starts.
                        if (!dir.mkdirs()) {
                            Toast.makeText(MainVideosActivity.this.getApplicationContext(), "Oops! Failed create directory", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    VideoCompress.compressVideoHigh(videoPath, compressVideoPath, new VideoCompress.CompressListener() {
                        @Override
                        public void onStart() {
                            progress.setVisibility(View.VISIBLE);
                            prosessCompress = true;
                            progress.setProgress(0);
                        }
                        @Override
                        public void onSuccess() {

                            // The original is deleted first; only if that works are the status set
                            // to 2 and the path switched. Otherwise the record still points at the
                            // original and the compressed file stays in the folder.
                            File mOriginalVideos = new File(mLVideos.getVideosPath());
                            if (mOriginalVideos.delete()) {
                                TableVideos.with(getApplication()).updateVideosStatus(mLVideos.getVideosCode(), 2, AppHelper.CurrentTimeMillis());
                                TableVideos.with(getApplication()).updateVideosPath(mLVideos.getVideosCode(), compressVideoPath);

                                onReloadVideos();
                            }

                            // Cleared on every success, whether or not the original was deleted,
                            // so another compression can start.
                            prosessCompress = false;
                            progress.setProgress(0);
                        }
                        @Override
                        public void onFail() {
                            prosessCompress = false;
                            progress.setVisibility(View.GONE);
                        }
                        @Override
                        public void onProgress(float percent) {
                            // The percent is truncated, so 42.7 shows as 42.
                            progress.setProgress(Integer.valueOf((int)percent));
                        }
                    });
                } else {
                    Toast.makeText(MainVideosActivity.this.getApplicationContext(), "Please wailt !!, Compres video already running other videos.", Toast.LENGTH_SHORT).show();
                }
            }

        });

        videosAdapter.notifyDataSetChanged();
        listViewVideos.setAdapter(videosAdapter);
    }

    /**
     * Uploads the given paths to "UploadMedia" under the form field "file", and shows progress in
     * the row whose bar is tagged with VideoCode.
     */
    public void uploadFiles(final ArrayList<String> fileAttachment, ProgressBar mProgress, final String VideoCode) {

        mProgress.setVisibility(View.VISIBLE);

        // The paths are copied into a File array in the same order.
        File[] files = new File[fileAttachment.size()];
        for (int v = 0 ; v < fileAttachment.size() ; v++){
            files[v] = new File(fileAttachment.get(v));
        }
        new UploadMultipleFile().uploadFiles("UploadMedia", "file", files, new UploadMultipleFile.FileUploaderCallback() {
        @Override
        public void onError() {
            try {
                Toast.makeText(getApplicationContext(), "Error uploading, please try again..", Toast.LENGTH_SHORT).show();
                // On error, the row's bar is hidden and reset to 0; the upload status stays
                // unchanged.
                updateUploadVideos(VideoCode, 0, 0);
            } catch (Exception e){e.printStackTrace();}
        }

        @Override
        public void onFinish(String[] responses) {

            try {
                // One JSON response per file. A "success" of 1 sets the upload status of VideoCode
                // to 1. A response that is not valid JSON stops the loop, and the list is reloaded
                // in the catch below.
                for (int i = 0; i < responses.length; i++) {
                    Log.d("RESPONSE " + i, responses[i]);

                    JSONObject jResponse = new JSONObject(responses[i]);
                    int Success = jResponse.getInt("success");

                    if (Success == 1) {
                        TableVideos.with(MainVideosActivity.this).updateVideosUploadStatus(VideoCode, 1);
                    }
                }

                // The reload builds new row views that show the new upload status; the call below
                // then hides the bar on the matching row.
                onReloadVideos();

                try {
                    updateUploadVideos(VideoCode, 0, 0);
                } catch (Exception e){e.printStackTrace();}

            } catch (JSONException e) {
                e.printStackTrace();
                // A new list hides the bar.
                onReloadVideos();
            }

        }

        @Override
        public void onProgressUpdate(int currentpercent, int totalpercent, int filenumber) {
            try {
                // Only the current percent is used, so with several files each file's progress
                // restarts the bar.
                updateUploadVideos(VideoCode, 1, currentpercent);
            } catch (Exception e){e.printStackTrace();}

        }
            });

    }

    /**
     * showBar 0 hides the matching bar, and any other value shows it; pValue is set in both cases.
     * For example (code, 1, 40) shows the bar at 40.
     */
    public void updateUploadVideos(String VideoCode, int showBar, int pValue){
        int lv;

        // Only the rows currently attached to the ListView are walked, so a row scrolled out of
        // view is not updated.
        lv = listViewVideos.getChildCount();

        for (int i = 0; i < lv; i++) {
            View child = (View) listViewVideos.getChildAt(i);
            ProgressBar mBarUpload = (ProgressBar) child.findViewById(R.id.progressVideosUpload);
            // A row matches when its progressVideosUpload bar's tag equals VideoCode.
            if (mBarUpload.getTag().equals(VideoCode)) {
                if (showBar == 0) {
                    mBarUpload.setVisibility(View.GONE);
                    mBarUpload.setProgress(pValue);
                } else {
                    mBarUpload.setVisibility(View.VISIBLE);
                    mBarUpload.setProgress(pValue);
                }

            }
        }
    }

    /**
     * Shown when the GPS or video permissions are denied. "GOTO SETTINGS" opens the app settings;
     * "CANCEL" does nothing.
     */
    private void showPermissionsAlert() {
        customAlert.AlertSimpleYesNo(MainVideosActivity.this, "GOTO SETTINGS", "CANCEL", "Permissions required!", "Camera needs few permissions to work properly. Grant them in settings.", new AlertYesNoActions() {
            @Override
            public void OnYes() {
                AppHelper.openSettings(getApplicationContext());
            }

            @Override
            public void OnNo() {

            }
        });
    }

}
