/*
 * Fetches the respondents near the device's position for one project from the server, stores each
 * one in the local respondent table, and shows them in a list that can be searched. onCreate gets
 * a first position through AppHelper, asking for location permission if needed, and then calls
 * onReloadRespondent. That method posts the user ID, project ID and the Latitude/Longitude
 * strings, then rebuilds the list through reloadListViewRespondent. A one-second timer polls the
 * fused provider's last known location. When there is none, the timer either ends the screen
 * because GPS is off or asks for a fresh fix and shows a loader; the next tick that finds a
 * location hides the loader and reloads. Latitude, Longitude, showLoader and respondenList are
 * shared by all these callbacks.
 */
package com.dravitor.caqi.page;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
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
import com.dravitor.caqi.actions.OnLocation;
import com.dravitor.caqi.actions.OnRespondenList;
import com.dravitor.caqi.actions.RequestPermissions;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localgs.RespondentAdapter;
import com.dravitor.caqi.localgs.RespondentGS;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists respondents near the device's current position for one project. A tap opens the capture
 * screen chosen by ExecuteType. A timer keeps the coordinates up to date every second until the
 * screen is destroyed.
 */
public class RespondentActivity extends AppCompatActivity {

    @BindView(R.id.listViewResponden) ListView listViewResponden;
    APIUrl mAPI;
    /**
     * Logged-in user's info; its "UserID" string is sent with every respondent request.
     */
    JSONObject infoUser;
    CustomProgress customProgress;
    CustomAlert customAlert;

    @BindView(R.id.editSearchResponden) EditText searchResponden;

    private Realm realmTableRespondent;
    /**
     * Full result of the last load, which backs both the adapter and the search filter; each
     * reload or wait for a fix gives it a new list instead of clearing it in place.
     */
    private ArrayList<RespondentGS> respondenList;

    private RespondentAdapter respondentAdapter;
    /**
     * Reassigned on every timer tick and in requestNewLocationData, so it only ever holds the most
     * recent client.
     */
    FusedLocationProviderClient mFusedLocation;

    /**
     * Read from the launching intent; it chooses which capture screen a tap opens and is passed on
     * to that screen together with ProjectID.
     */
    String ExecuteType="";
    String ProjectID="";
    /**
     * Coordinates kept as decimal strings and sent to the server as they are; an empty string
     * means no fix is known yet.
     */
    public String Latitude="";
    public String Longitude="";

    /**
     * Set to null once stopped, which lets a tick that is already queued see that polling has
     * ended.
     */
    Timer taskLocation;

    /**
     * True while the "checking location" loader shown by the timer is up; it makes sure the loader
     * and the empty list are shown once, and that the reload happens once when a fix arrives.
     */
    boolean showLoader = false;
    boolean gps_enabled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_responden);
        ButterKnife.bind(this);

        infoUser = AppHelper.getUserInfo(this);
        mAPI = APIConfig.getClient().create(APIUrl.class);
        customProgress = CustomProgress.getInstance();
        customAlert = CustomAlert.getInstance();
        realmTableRespondent = TableRespondent.with(this).getRealm();


        // Both extras are null if the caller leaves them out; ExecuteType is compared with equals
        // on every tap, so callers are expected to supply it.
        ExecuteType = getIntent().getStringExtra("ExecuteType");
        ProjectID = getIntent().getStringExtra("ProjectID");

        respondenList = new ArrayList<>();
        // Removes the separator lines between rows.
        listViewResponden.setDivider(null);


        // With permission already granted, the first fix comes straight from AppHelper, and the
        // list loads only when both coordinates are non-empty; otherwise this callback leaves
        // loading to the timer.
        if(AppHelper.checkPermissionsGps(getApplicationContext()))
        {
            AppHelper.getCurrentPotition(this, new OnLocation() {
                @Override
                public void updateLocation(String latitude, String longitude) {
                    Latitude = latitude;
                    Longitude = longitude;

                    if(!Latitude.equals("") && !Longitude.equals(""))
                    {
                        onReloadRespondent();
                    }
                }
            });
        }else{
            // Without permission it is requested first. After a grant, the first fix reloads
            // without the empty check; a denial shows the prompt to open settings.
            AppHelper.requestPermissionGps(this, new RequestPermissions() {
                @Override
                public void OnPermission() {
                    AppHelper.getCurrentPotition(RespondentActivity.this, new OnLocation() {
                        @Override
                        public void updateLocation(String latitude, String longitude) {
                            Latitude = latitude;
                            Longitude = longitude;

                            onReloadRespondent();
                        }
                    });
                }

                @Override
                public void OnDeniedPermission() {
                    showPermissionsAlert();
                }
            });
        }


        // Starts immediately and repeats every 1000 ms on the Timer's own thread, which is why
        // getLocationTask moves its work to the UI thread; it stops in onDestroy or when GPS is
        // found to be off.
        taskLocation = new Timer();
        taskLocation.schedule(new getLocationTask(), 0, 1000);


        // Each keystroke filters against the full respondenList, so deleting characters brings
        // back entries that were hidden.
        searchResponden.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter only exists once the list has been loaded
                if (respondentAdapter != null) {
                    respondentAdapter.filter(String.valueOf(s), respondenList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Receives the single fix asked for by requestNewLocationData and only stores it; reloading is
     * left to the timer, which calls onReloadRespondent once a location turns up while showLoader
     * is set.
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
     * Asks for one high-accuracy update (setNumUpdates(1)), so the request ends by itself after
     * the first fix; 10000 ms and 5000 ms are the normal and fastest intervals. Results are
     * delivered on the caller's Looper, which is the main thread when the timer's UI runnable
     * calls this.
     */
    private void requestNewLocationData(){

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setNumUpdates(1);

        mFusedLocation = LocationServices.getFusedLocationProviderClient(this);

        mFusedLocation.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }


    /**
     * Shows a blocking progress dialog, then sends the user, project and current coordinates. When
     * the success flag is above zero it rebuilds respondenList from "datas" and writes each row to
     * TableRespondent; any other flag shows an empty list. Each response path hides the progress
     * dialog, and a network failure also shows an alert.
     */
    public void onReloadRespondent(){
        try {
            customProgress.showProgress(RespondentActivity.this, "Please Wait",false);

            // Kept because inside the anonymous Callback "this" refers to the callback, not to the
            // activity.
            final Context cxThis = this;

            // infoUser.getString throws JSONException when "UserID" is missing, and the outer
            // catch handles it before any request is made.
            mAPI.DaftarResponden(infoUser.getString("UserID"),ProjectID, Latitude, Longitude).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful())
                    {
                        try {
                            // Reads the whole body into memory; this can throw IOException, which
                            // is caught below.
                            String bodyString = response.body().string();
                            Log.d("BODY_USER", bodyString);

                            try {
                                customProgress.hideProgress();

                                JSONObject jsonRootObject = new JSONObject(bodyString);
                                // For example, "success": 1 loads "datas", while 0 or a negative
                                // value gives an empty list. getString makes "message" a required
                                // key: a reply without it goes to the JSONException catch and the
                                // list on screen stays as it was.
                                int status = jsonRootObject.getInt("success");
                                jsonRootObject.getString("message");

                                if(status>0)
                                {
                                    respondenList = new ArrayList<>();

                                    // If any field read in this loop throws, the rows already
                                    // written to the table stay there, but the list on screen is
                                    // not rebuilt.
                                    JSONArray jsonArray = jsonRootObject.getJSONArray("datas");
                                    for(int i=0;i<jsonArray.length();i++)
                                    {
                                        JSONObject jsonObjectResponden = jsonArray.getJSONObject(i);
                                        RespondentGS gsRespondent = new RespondentGS();

                                        // The list takes RespondentID with getInt, while the table
                                        // gets Integer.valueOf(getString(...)); for a numeric JSON
                                        // value 42 getString returns "42", so both give 42.
                                        gsRespondent.setRepondentID(jsonObjectResponden.getInt("RespondentID"));
                                        gsRespondent.setRepondentCode(jsonObjectResponden.getString("RespondentCode"));
                                        gsRespondent.setLabel(jsonObjectResponden.getString("Label"));
                                        gsRespondent.setAlamat(jsonObjectResponden.getString("Alamat"));
                                        gsRespondent.setLatitude(jsonObjectResponden.getString("Latitude"));
                                        gsRespondent.setLongitude(jsonObjectResponden.getString("Longitude"));
                                        gsRespondent.setDistance(jsonObjectResponden.getString("Distance"));
                                        gsRespondent.setProjectID(jsonObjectResponden.getString("ProjectID"));
                                        gsRespondent.setProvinsiID(jsonObjectResponden.getString("ProvinsiID"));
                                        gsRespondent.setCityID(jsonObjectResponden.getString("CityID"));
                                        gsRespondent.setRespondentStatus(jsonObjectResponden.getInt("RespondentStatus"));
                                        gsRespondent.setCollectInfo(jsonObjectResponden.getInt("CollectInfo"));

                                        respondenList.add(gsRespondent);

                                        // Looks up by RespondentID, so an ID that is already
                                        // stored is updated rather than inserted again; the table
                                        // row gets the same fields as the list entry.
                                        if(TableRespondent.with(RespondentActivity.this).hasRespondent(Integer.valueOf(jsonObjectResponden.getString("RespondentID")))){
                                            TableRespondent.with(RespondentActivity.this).updateRespondent(
                                                    Integer.valueOf(jsonObjectResponden.getString("RespondentID")),
                                                    jsonObjectResponden.getString("RespondentCode"),
                                                    jsonObjectResponden.getString("Label"),
                                                    jsonObjectResponden.getString("Alamat"),
                                                    jsonObjectResponden.getString("Latitude"),
                                                    jsonObjectResponden.getString("Longitude"),
                                                    jsonObjectResponden.getString("Distance"),
                                                    jsonObjectResponden.getString("ProjectID"),
                                                    jsonObjectResponden.getString("ProvinsiID"),
                                                    jsonObjectResponden.getString("CityID"),
                                                    Integer.valueOf(jsonObjectResponden.getString("RespondentStatus")),
                                                    Integer.valueOf(jsonObjectResponden.getString("CollectInfo"))
                                            );
                                        }else{
                                            TableRespondent.with(RespondentActivity.this).insertRespondent(
                                                    Integer.valueOf(jsonObjectResponden.getString("RespondentID")),
                                                    jsonObjectResponden.getString("RespondentCode"),
                                                    jsonObjectResponden.getString("Label"),
                                                    jsonObjectResponden.getString("Alamat"),
                                                    jsonObjectResponden.getString("Latitude"),
                                                    jsonObjectResponden.getString("Longitude"),
                                                    jsonObjectResponden.getString("Distance"),
                                                    jsonObjectResponden.getString("ProjectID"),
                                                    jsonObjectResponden.getString("ProvinsiID"),
                                                    jsonObjectResponden.getString("CityID"),
                                                    Integer.valueOf(jsonObjectResponden.getString("RespondentStatus")),
                                                    Integer.valueOf(jsonObjectResponden.getString("CollectInfo"))
                                            );
                                        }
                                    }

                                    // A new adapter is built over the new list, which also
                                    // replaces any filter that was active.
                                    reloadListViewRespondent();
                                }else{
                                    // A non-positive flag shows an empty list and drops entries
                                    // loaded before.
                                    respondenList = new ArrayList<>();

                                    reloadListViewRespondent();
                                }

                            } catch (JSONException e) {
                                Log.e("ERROR", "JSONObject Convert : ",e);
                                customProgress.hideProgress();
                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("error app", "post submitted to API.", e);
                            customProgress.hideProgress();
                        }
                    } else {
                        // A non-2xx reply only hides the progress; the list and the table stay
                        // unchanged and no alert is shown.
                        customProgress.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failure: the alert's button does nothing, and the previous list
                    // stays on screen.
                    customProgress.hideProgress();
                    customAlert.AlertSimple(cxThis, "", "Please check your internet access", new AlertActions() {
                        @Override
                        public void OnYes() {

                        }
                    });
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over the current respondenList on every call; until the first call the
     * search listener has no adapter to filter.
     */
    public void reloadListViewRespondent(){

        respondentAdapter = new RespondentAdapter(getApplicationContext(), respondenList, new OnRespondenList() {
            @Override
            public void OnClick(int i, JSONObject object) {

                // EXE_VIDEOS and EXE_IMAGES each start their screen with ExecuteType, ProjectID
                // and the adapter's int argument as the string extra "RepondenID"; EXE_AUDIOS only
                // shows a toast, and any other value does nothing.
                if(ExecuteType.equals("EXE_VIDEOS"))
                {
                    Intent intentMain = new Intent(getApplicationContext(), MainVideosActivity.class);
                    intentMain.putExtra("ExecuteType", ExecuteType);
                    intentMain.putExtra("ProjectID", ProjectID);
                    intentMain.putExtra("RepondenID", String.valueOf(i));
                    startActivity(intentMain);
                }

                if(ExecuteType.equals("EXE_IMAGES"))
                {
                    Intent intentMainImage = new Intent(getApplicationContext(), MainCaptureImagesActivity.class);
                    intentMainImage.putExtra("ExecuteType", ExecuteType);
                    intentMainImage.putExtra("ProjectID", ProjectID);
                    intentMainImage.putExtra("RepondenID", String.valueOf(i));
                    startActivity(intentMainImage);
                }

                if(ExecuteType.equals("EXE_AUDIOS"))
                {
                    Toast.makeText(getApplicationContext(), "AUDIO RECORDING", Toast.LENGTH_SHORT).show();
                }
            }
        });

        respondentAdapter.notifyDataSetChanged();
        listViewResponden.setAdapter(respondentAdapter);
    }


    /**
     * Cancelling stops future ticks, and the null is the value the tick's completion listener
     * checks before it does anything.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (taskLocation != null) {
            taskLocation.cancel();
            taskLocation = null;
        }
    }

    /* PERMISSIONS */
    private void showPermissionsAlert() {
        // Shown when location permission is denied. GOTO SETTINGS opens the app's settings through
        // AppHelper; CANCEL leaves the screen without a position.
        customAlert.AlertSimpleYesNo(this, "GOTO SETTINGS", "CANCEL", "Permissions required!", "Camera needs few permissions to work properly. Grant them in settings.", new AlertYesNoActions() {
            @Override
            public void OnYes() {
                AppHelper.openSettings(getApplicationContext());
            }
            @Override
            public void OnNo() {}
        });
    }

    /* CHECK LOCATION ENABLE */
    class getLocationTask extends TimerTask{

        @Override
        public void run() {
            // The Timer thread is not the UI thread, so the location client, the dialogs and the
            // list changes all run through runOnUiThread.
            RespondentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A new client is fetched on every tick and stored in the shared field.
                    mFusedLocation = LocationServices.getFusedLocationProviderClient(RespondentActivity.this);
                    mFusedLocation.getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    // Until the location permission is granted the task fails. A
                                    // tick queued before the timer stopped is dropped.
                                    if (taskLocation == null || !task.isSuccessful()) {
                                        return;
                                    }

                                    Location location = task.getResult();
                                    if (location == null) {
                                        // No last location is known, so the GPS provider is
                                        // checked; an exception from the check counts as disabled.
                                        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                        boolean providerEnabled;
                                        try {
                                            providerEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            providerEnabled = false;
                                        }

                                        // don't start listeners if no provider is enabled
                                        if (!providerEnabled) {
                                            // GPS off: polling stops for good, and pressing the
                                            // alert's button closes the screen.
                                            taskLocation.cancel();
                                            taskLocation.purge();
                                            taskLocation = null;

                                            customAlert.AlertSimple(RespondentActivity.this, "", "GPS Disabled, please on gps !", new AlertActions() {
                                                @Override
                                                public void OnYes() {
                                                    finish();
                                                }
                                            });

                                        }else{
                                            // GPS on but no fix yet: the coordinates are cleared
                                            // and a fresh fix is requested on every such tick. The
                                            // loader and an empty list appear only on the first
                                            // one, because showLoader is then true.
                                            Latitude="";
                                            Longitude="";
                                            requestNewLocationData();

                                            if(!showLoader)
                                            {
                                                showLoader = true;
                                                customProgress.showProgress(RespondentActivity.this, "Please wait checking location...",false);

                                                respondenList = new ArrayList<>();
                                                reloadListViewRespondent();
                                            }
                                        }
                                    } else {
                                        // A fix is available: it is stored on every tick. Only
                                        // when the no-fix branch showed the loader is the list
                                        // reloaded, once, after which showLoader is cleared.
                                        Latitude = String.valueOf(location.getLatitude());
                                        Longitude = String.valueOf(location.getLongitude());

                                        if(showLoader)
                                        {
                                            // The loader is hidden before onReloadRespondent shows
                                            // its own progress dialog.
                                            customProgress.hideProgress();
                                            onReloadRespondent();
                                            showLoader = false;
                                        }

                                    }
                                }
                            });
                }
            });
        }
    }
}
