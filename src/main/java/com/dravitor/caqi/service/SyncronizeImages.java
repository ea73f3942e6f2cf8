/*
 * Runs as a started service that uploads the current user's pending images one at a time. Each
 * image goes in two steps: AddImages posts its metadata, and only if the JSON reply has success
 * above 0 is the file itself sent through UploadMultipleFile. A file reply with success equal to 1
 * marks the image in TableImages and re-enters getImagesProcess for the next one, so callbacks
 * drive the chain rather than a loop. A failed request, a non-success reply, a parse error or an
 * empty queue calls stopSelf.
 */
package com.dravitor.caqi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.liblary.UploadMultipleFile;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableImagesObject;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncronizeImages extends Service {

    APIUrl mAPI;
    CustomProgress customProgress;
    CustomAlert customAlert;
    private Realm realmTableImages, realmTableProject, realmTableRespondent;
    /**
     * Read once in onCreate; its UserID picks which pending images are fetched and is also sent
     * with each one.
     */
    JSONObject infoUser;
    // True from the first start until the service stops.
    boolean uploading = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it runs only through start requests.
        return null;
    }

    @Override
    public void onCreate() {
        // Set up once per service instance, so every start and every callback reuses the same user
        // info, Realm handles and API client.
        infoUser            = AppHelper.getUserInfo(this);
        realmTableImages    = TableImages.with(getApplication()).getRealm();
        realmTableProject   = TableProject.with(getApplication()).getRealm();
        realmTableRespondent= TableRespondent.with(getApplication()).getRealm();
        mAPI                = APIConfig.getClient().create(APIUrl.class);
        customProgress      = CustomProgress.getInstance();
        customAlert         = CustomAlert.getInstance();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Shown on every start, including starts that are ignored because a chain is already
        // running.
        Toast.makeText(this, "Service Started", Toast.LENGTH_LONG).show();
        // A start while the chain runs leaves it to that chain, which picks up every pending image.
        if (!uploading) {
            // Set before the first request goes out, so it stays true while the asynchronous calls
            // are outstanding.
            uploading = true;
            getImagesProcess();
        }
    }

    // Uploads the next pending image of the user, or stops the service when none is left
    public void getImagesProcess(){
        try{
            // The pending check runs again on each pass instead of working from a stored list. The
            // chain advances only because a successful upload updates the record before coming
            // back here.
            if (TableImages.with(getApplication()).hasImagesNotUpload(infoUser.getString("UserID"), 0)){
                prosessUpload(TableImages.with(getApplication()).getImageNotUpload(infoUser.getString("UserID"), 0).getImagesCode());
            }
            else{
                // With nothing left the service ends. A later start creates a fresh instance whose
                // flag begins false again.
                stopSelf();
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public void prosessUpload(final String ImagesCode){
        try{
            final ArrayList<String> uploadFiles = new ArrayList<String>();

            // Takes the first record with this code. The same object is read again inside the
            // response callback for its file path.
            final TableImagesObject result = realmTableImages.where(TableImagesObject.class)
                    .equalTo("ImagesCode", ImagesCode)
                    .findFirst();

            // Status values pass through String.valueOf because every form field is a String, and
            // the user id comes from infoUser rather than from the record. The call is enqueued,
            // so this method returns before the server answers.
            mAPI.AddImages(
                    ImagesCode,
                    result.getImagesLabel(),
                    result.getImagesPath(),
                    result.getImagesCreate(),
                    String.valueOf(result.getImagesStatus()),
                    String.valueOf(result.getImagesUploadStatus()),
                    infoUser.getString("UserID"),
                    result.getProjectID(),
                    result.getRespondentID(),
                    result.getProvinsiID(),
                    result.getCityID(),
                    result.getImagesLatitude(),
                    result.getImagesLongitude()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // If the response is not successful, or "success" is not above 0, the file is
                    // not sent and the service stops; the image stays pending for the next start.
                    if(response.isSuccessful()) {
                        try {
                            // A ResponseBody can be consumed only once, so the text is kept in
                            // json for both the log and the parse.
                            String json = response.body().string();
                            Log.d("BODY_USER", json);

                            try {
                                JSONObject obj = new JSONObject(json);
                                // getInt throws if success is missing or not numeric, which falls
                                // into the catch below and stops the service.
                                int success = obj.getInt("success");
                                // The value is unused, yet a reply without message still throws
                                // here and stops the service even when success is positive.
                                obj.getString("message");

                                // Metadata accepted, now upload the file itself
                                if(success > 0){
                                    // The list holds only this one path, so the file upload
                                    // carries a single file for this image.
                                    uploadFiles.add(result.getImagesPath());
                                    uploadFiles(uploadFiles, ImagesCode);
                                } else {
                                    stopSelf();
                                }

                            }catch (JSONException e)
                            {
                                Log.e("ERROR", "JSONObject Convert : ", e);
                                stopSelf();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("error app", "post submitted to API.", e);
                            stopSelf();
                        }
                    } else {
                        stopSelf();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A transport failure ends the service and leaves this image pending.
                    stopSelf();
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Turns each path into a File and sends them to UploadMedia/Images under the part name file.
     * ImageCode is captured so the callback marks the right record.
     */
    public void uploadFiles(ArrayList<String> uploadFiles, final String ImageCode){

        File[] files = new File[uploadFiles.size()];
        for (int i = 0; i < uploadFiles.size(); i++){
            files[i] = new File(uploadFiles.get(i));
        }

        new UploadMultipleFile().uploadFiles("UploadMedia/Images", "file", files, new
                UploadMultipleFile.FileUploaderCallback() {
            @Override
            public void onError() {
                Toast.makeText(SyncronizeImages.this.getApplicationContext(), "Error uploading, please try again..", Toast.LENGTH_SHORT).show();
                stopSelf();
            }

            @Override
            public void onFinish(String[] responses) {
                try{
                    // One file was sent, so in practice there is one response; its success decides
                    // whether the chain continues.
                    for (int i = 0; i < responses.length; i++) {

                        Log.d("RESPONSE "+i, responses[i]);

                        JSONObject jObj = new JSONObject(responses[i]);
                        // Only exactly 1 counts here, unlike the metadata step, which accepts
                        // anything above 0. For example, success 2 passes that earlier check but
                        // stops the service at this point.
                        if(jObj.getInt("success") == 1){
                            // Updated before getImagesProcess runs, so the next pending lookup
                            // sees the new status.
                            TableImages.with(SyncronizeImages.this.getApplication()).updateImagesUploadStatus(ImageCode, 1);
                            getImagesProcess();
                        } else {
                            stopSelf();
                        }
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    stopSelf();
                }
            }

            @Override
            public void onProgressUpdate(int uploadedFile, int totalFiles,
                                         int currentFileProgress) {

            }

        });
    }

    @Override
    public void onDestroy() {
    }
}
