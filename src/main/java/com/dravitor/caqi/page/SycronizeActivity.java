/*
 * Shows, once a second, whether the video and image sync services are running, and how many videos
 * and images of the logged-in user the local tables report for flag 0 and for flag 1. The bottom
 * navigation starts the matching sync service. Both actions call startService only when AppHelper
 * does not report that service as already running, so tapping again while it runs does nothing.
 * The timer started in onCreate runs until onDestroy cancels it.
 */
package com.dravitor.caqi.page;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravitor.caqi.R;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableImagesObject;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.localdb.TableVideosObject;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;
import com.dravitor.caqi.service.SyncronizeImages;
import com.dravitor.caqi.service.SyncronizeVideos;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SycronizeActivity extends AppCompatActivity {

    private Realm realmTableVideos;
    private Realm realmTableProject;
    private Realm realmTableRespondent;
    /**
     * Its "UserID" limits every count to the logged-in user.
     */
    JSONObject infoUser;

    APIUrl mAPI;
    CustomProgress customProgress;
    CustomAlert customAlert;

    @BindView(R.id.countImagesAvaliable) TextView countImagesAvaliable;
    @BindView(R.id.countImagesUploaded) TextView countImagesUploaded;
    @BindView(R.id.countImagesStatus) TextView countImagesStatus;

    @BindView(R.id.countVideoAvaliable) TextView countVideoAvaliable;
    @BindView(R.id.countVideosUploaded) TextView countVideosUploaded;
    @BindView(R.id.countVideosStatus) TextView countVideosStatus;

    /**
     * Refreshes the status and count labels; cancelled in onDestroy.
     */
    Timer taskInfoUpdate;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sycronize);
        ButterKnife.bind(this);

        infoUser = AppHelper.getUserInfo(this);

        realmTableVideos  = TableVideos.with(getApplication()).getRealm();
        realmTableProject = TableProject.with(getApplication()).getRealm();
        realmTableRespondent = TableRespondent.with(getApplication()).getRealm();

        mAPI = APIConfig.getClient().create(APIUrl.class);
        customProgress = CustomProgress.getInstance();
        customAlert = CustomAlert.getInstance();

        taskInfoUpdate = new Timer();
        // Starts now and repeats every 1000 ms, so the labels fill in right away and then follow
        // the services' progress.
        taskInfoUpdate.schedule(new getInfoTask(), 0, 1000);

        BottomNavigationView navigation = findViewById(R.id.navigation_syc);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Returning true marks the tapped item as selected; any other item ID returns false and is
     * left unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.syc_images:
                    sycImages();
                    return true;
                case R.id.syc_videos:
                    sycVideos();
                    return true;
            }
            return false;
        }
    };

    /**
     * Starts SyncronizeVideos only when AppHelper does not list it as running; the service then
     * works apart from this screen, which only reports on it.
     */
    public void sycVideos(){

        if(!AppHelper.isMyServiceRunning(getApplicationContext(), SyncronizeVideos.class)){
            Intent goIntent = new Intent(this, SyncronizeVideos.class);
            goIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(goIntent);
        }
    }

    /**
     * Same check and start as sycVideos, for SyncronizeImages.
     */
    public void sycImages(){

        if(!AppHelper.isMyServiceRunning(getApplicationContext(), SyncronizeImages.class)){
            Intent goIntent = new Intent(this, SyncronizeImages.class);
            goIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startService(goIntent);
        }
    }


    /**
     * Goes through the running services reported by ActivityManager, with Integer.MAX_VALUE as the
     * limit, and compares fully qualified class names; returns false when none of them matches.
     */
    public static boolean isMyServiceRunning(Context mContext, Class<?> serviceClass) {

        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; the labels are no longer updated after this.
        taskInfoUpdate.cancel();
    }

    /* CHECK DATA */
    class getInfoTask extends TimerTask{

        @Override
        public void run() {
            // The Realm queries and label updates run on the UI thread. Each count first asks
            // whether any rows exist and shows "0" if not; otherwise it fetches the rows and shows
            // their size, for example "3" for three matching videos.
            SycronizeActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        if(AppHelper.isMyServiceRunning(getApplicationContext(), SyncronizeVideos.class)){
                            countVideosStatus.setText("IS RUNNING...");
                        }else{
                            countVideosStatus.setText("NOT RUNNING...");
                        }

                        // Flag 0 rows fill the "available" label and flag 1 rows fill the
                        // "uploaded" label; the same pattern is repeated for images below.
                        if(TableVideos.with(getApplication()).hasVideoNotUpload(infoUser.getString("UserID"), 0)){
                            RealmResults<TableVideosObject> videosNotUpload = TableVideos.with(SycronizeActivity.this).getVideosNotUpload(infoUser.getString("UserID"), 0);
                            countVideoAvaliable.setText(String.valueOf(videosNotUpload.size()));
                        }else{
                            countVideoAvaliable.setText("0");
                        }

                        if(TableVideos.with(getApplication()).hasVideoNotUpload(infoUser.getString("UserID"), 1)){
                            RealmResults<TableVideosObject> videosNotUpload = TableVideos.with(SycronizeActivity.this).getVideosNotUpload(infoUser.getString("UserID"), 1);
                            countVideosUploaded.setText(String.valueOf(videosNotUpload.size()));
                        }else{
                            countVideosUploaded.setText("0");
                        }

                        if (AppHelper.isMyServiceRunning(getApplicationContext(), SyncronizeImages.class)) {
                            countImagesStatus.setText("IS RUNNING...");
                        } else {
                            countImagesStatus.setText("NOT RUNNING...");
                        }

                        if (TableImages.with(getApplication()).hasImagesNotUpload(infoUser.getString("UserID"), 0)) {
                            RealmResults<TableImagesObject> imagesNotUpload = TableImages.with(SycronizeActivity.this).getImagesNotUpload(infoUser.getString("UserID"), 0);
                            countImagesAvaliable.setText(String.valueOf(imagesNotUpload.size()));
                        } else {
                            countImagesAvaliable.setText("0");
                        }

                        if (TableImages.with(getApplication()).hasImagesNotUpload(infoUser.getString("UserID"), 1)) {
                            RealmResults<TableImagesObject> imagesNotUpload = TableImages.with(SycronizeActivity.this).getImagesNotUpload(infoUser.getString("UserID"), 1);
                            countImagesUploaded.setText(String.valueOf(imagesNotUpload.size()));
                        } else {
                            countImagesUploaded.setText("0");
                        }

                    }catch (Exception e){
                        // Any failure, such as a missing "UserID", leaves the remaining labels as
                        // they were for this tick; the next tick tries again.
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
