/*
 * onStart begins the chain once. getVideosProcess picks the signed-in user's next row with upload
 * status 0, and prosessUpload posts its metadata through Retrofit. When the reply is accepted,
 * uploadFile sends the file through UploadMultipleFile; a success there sets the row to 1 and
 * loops back to getVideosProcess. Any refusal, failure or unreadable reply stops the service and
 * leaves the row pending. Since uploading is never reset, only a new instance of the service
 * starts the chain again.
 */
package com.dravitor.caqi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.UploadMultipleFile;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.localdb.TableVideosObject;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads the user's pending videos one at a time, as SyncronizeImages does for images: the
 * metadata, then the file, then the row is marked uploaded and the next one starts.
 */
public class SyncronizeVideos extends Service {

    /**
     * Built once in onCreate, so this instance keeps the "caqi.api" address that was set at that
     * moment.
     */
    APIUrl mAPI;
    /**
     * Read once at creation, so a sign-in that changes afterwards is not seen.
     */
    JSONObject infoUser;
    // True from the first start until the service stops.
    boolean uploading = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        infoUser = AppHelper.getUserInfo(this);
        mAPI     = APIConfig.getClient().create(APIUrl.class);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The toast shows on every start, even when a chain is already running.
        Toast.makeText(this, "Service Started", Toast.LENGTH_LONG).show();
        // A start while the chain runs leaves it to that chain, which picks up every pending video.
        if (!uploading) {
            uploading = true;
            getVideosProcess();
        }
    }

    // Uploads the next pending video of the user, or stops the service when none is left
    public void getVideosProcess(){
        try{
            // Rows set to 1 in uploadFile no longer match status 0, which is what finally empties
            // the queue.
            TableVideosObject video = TableVideos.with(getApplication()).getVideoNotUpload(infoUser.getString("UserID"), 0);
            if (video != null){
                prosessUpload(video);
            }
            else{
                stopSelf();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void prosessUpload(final TableVideosObject video){
        try{
            // The metadata is sent as strings, with the integer statuses turned into text.
            mAPI.AddVideos(
                    video.getVideosCode(),
                    video.getVideosLabel(),
                    video.getVideosPath(),
                    video.getVideosCreate(),
                    video.getVideosCreateStop(),
                    String.valueOf(video.getVideosStatus()),
                    String.valueOf(video.getVideosUploadStatus()),
                    infoUser.getString("UserID"),
                    video.getProjectID(),
                    video.getRespondentID(),
                    video.getProvinsiID(),
                    video.getCityID(),
                    video.getVideosLatitude(),
                    video.getVideosLongitude()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Metadata refused: the row stays pending and the service stops.
                    if(response.isSuccessful()) {
                        try {
                            // The body can be read only once, so it is kept in json.
                            String json = response.body().string();
                            Log.d("BODY_USER", json);
                            // Any "success" above 0 counts as accepted: {"success":1} leads to the
                            // file upload, while 0 stops the service.
                            if(new JSONObject(json).getInt("success") > 0){
                                uploadFile(video);
                            } else {
                                stopSelf();
                            }
                        } catch (IOException | JSONException e) {
                            Log.e("ERROR", "post submitted to API.", e);
                            stopSelf();
                        }
                    } else {
                        stopSelf();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    stopSelf();
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void uploadFile(final TableVideosObject video){
        // The code is captured before the asynchronous upload, for the update in onFinish.
        final String videosCode = video.getVideosCode();
        // A one-element array with the file at the row's stored path.
        new UploadMultipleFile().uploadFiles("UploadMedia", "file", new File[]{new File(video.getVideosPath())}, new
                UploadMultipleFile.FileUploaderCallback() {
            @Override
            public void onError() {
                // The row keeps status 0, so a later start retries it.
                Toast.makeText(SyncronizeVideos.this.getApplicationContext(), "Error uploading, please try again..", Toast.LENGTH_SHORT).show();
                stopSelf();
            }

            @Override
            public void onFinish(String[] responses) {
                try{
                    Log.d("RESPONSE 0", responses[0]);
                    // Here exactly 1 is required, unlike above 0 for the metadata: {"success":2}
                    // passes the metadata step but stops the service here.
                    if(new JSONObject(responses[0]).getInt("success") == 1){
                        TableVideos.with(SyncronizeVideos.this.getApplication()).updateVideosUploadStatus(videosCode, 1);
                        getVideosProcess();
                    } else {
                        stopSelf();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            public void onProgressUpdate(int currentpercent, int totalpercent, int filenumber) {

            }
        });
    }
}
