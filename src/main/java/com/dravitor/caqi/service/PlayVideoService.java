/*
 * onCreate adds a 1x1 overlay SurfaceView, and the surface's creation starts the rest.
 * surfaceCreated looks up the stored respondent and its project, opens the camera, records into a
 * file under VIDEOS and inserts the row. A main-thread handler sends the elapsed time to
 * MainVideosActivity each second. onDestroy stops the timer, finalizes the recorder and camera,
 * updates the row with a stop time, tells the screen, and always removes the overlay.
 */
package com.dravitor.caqi.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableProjectOpject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localdb.TableRespondentObject;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.page.MainVideosActivity;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;

/**
 * Records a video of the respondent saved in the preferences while it runs. The camera preview
 * sits in a small window over the screen; the row is stored when recording starts and set to
 * status 1 when the service stops.
 */
public class PlayVideoService extends Service implements SurfaceHolder.Callback {

    private WindowManager windowManager;
    private SurfaceView surfaceView;
    private Camera camera;
    private MediaRecorder mediaRecorder;
    /**
     * Bound to the main looper, so the ticks run on the UI thread, where the videos screen is
     * updated.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One timestamp that is the row's key, part of the file name, and the key onDestroy updates.
     */
    private String VideosCode;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock don't affect the shown time.
     */
    private long startTime;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        surfaceView = new SurfaceView(this);
        // The window is 1x1 pixel, so the recorder has a preview surface that hardly shows. From
        // Android O on, apps must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(1, 1,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.TOP;
        windowManager.addView(surfaceView, params);
        // Recording starts once the preview's surface exists.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The respondent ID is read from the preferences under this exact key.
            int RespondentID = Integer.valueOf(AppHelper.GetSharedPreferences(this, "RepondenID", ""));
            TableRespondentObject respondent = TableRespondent.with(getApplication()).getRespondent(RespondentID);
            TableProjectOpject project = TableProject.with(getApplication()).getProject(Integer.parseInt(respondent.getProjectID()));
            // The same millisecond value is passed twice to the insert, as the code and as the
            // start time.
            VideosCode = AppHelper.CurrentTimeMillis();
            // Named like the photos: projectID_cityID_projectCode_respondentCode_millis.mp4
            String label = respondent.getProjectID()+"_"+respondent.getCityID()+"_"+project.getProjectCode()+"_"+respondent.getRespondentCode()+"_"+VideosCode+".mp4";
            File file = AppHelper.getOutputMediaFile(this, "VIDEOS", label);

            camera = Camera.open();
            // unlock hands the camera to MediaRecorder, and it must come before setCamera.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder needs this order: sources, then profile, then output file and preview,
            // then prepare, then start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The stored quality name is mapped to a profile by quality(), with "Mid" as the
            // default.
            mediaRecorder.setProfile(CamcorderProfile.get(quality(AppHelper.GetSharedPreferences(this, "QUALITY_VIDEOS", "Mid"))));
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(holder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();

            // A missing UserID throws JSONException here, after recording has begun. The catch
            // stops the service, and onDestroy still stops the recorder because mediaRecorder is
            // already set.
            TableVideos.with(getApplication()).insertVideos(VideosCode, label, file.getAbsolutePath(), VideosCode, "",
                    0, 0, AppHelper.getUserInfo(this).getString("UserID"), respondent.getProjectID(), String.valueOf(RespondentID),
                    respondent.getProvinsiID(), respondent.getCityID(),
                    AppHelper.GetSharedPreferences(this, "Latitude", ""), AppHelper.GetSharedPreferences(this, "Longitude", ""));
            startTime = SystemClock.elapsedRealtime();
            // post runs the first tick at once, showing 00:00:00.
            handler.post(timeProcess);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    /**
     * "Low" maps to QUALITY_LOW and "High" to QUALITY_HIGH. Any other text, the default "Mid"
     * included, maps to QUALITY_480P.
     */
    private static int quality(String quality) {
        if (quality.equals("Low")) {
            return CamcorderProfile.QUALITY_LOW;
        }
        if (quality.equals("High")) {
            return CamcorderProfile.QUALITY_HIGH;
        }
        return CamcorderProfile.QUALITY_480P;
    }

    // Hands the elapsed time to the videos screen every second.
    private final Runnable timeProcess = new Runnable() {
        @Override
        public void run() {
            // For example, 3725 seconds gives 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5,
            // shown as 01:02:05.
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            // Null when the videos screen is not open, and the timer keeps ticking anyway.
            if (MainVideosActivity.instance != null) {
                MainVideosActivity.instance.refreshTimeProcess(String.format(Locale.ROOT, "%02d:%02d:%02d",
                        seconds / 3600, seconds / 60 % 60, seconds % 60));
            }
            // It reschedules itself and ends only through removeCallbacks in onDestroy.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onDestroy() {
        // The timer stops first, so no tick follows the finish notice.
        handler.removeCallbacks(timeProcess);
        // Null when surfaceCreated never got as far as creating the recorder.
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            // The camera is locked back from the recorder before it is released.
            camera.lock();
            camera.release();
            // The stop time is a new millisecond value, taken when the service ends.
            TableVideos.with(getApplication()).updateVideosStatus(VideosCode, 1, AppHelper.CurrentTimeMillis());
            if (MainVideosActivity.instance != null) {
                MainVideosActivity.instance.onFinishCompress();
            }
        }
        windowManager.removeView(surfaceView);
    }
}
