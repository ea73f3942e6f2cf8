/*
 * Tests the video screen for project 10 and respondent 100 with a signed-in user. Recording goes
 * through a popup that starts PlayVideoService; the test runs that service and fires its overlay
 * surface callbacks. It then checks the stored row, its status 0 while recording, 1 once stopped,
 * and 2 after compressing, which decides which actions a row shows. Other tests check timer
 * cancellation, the GPS alert, failed compress and upload, and a full compress, play, sync and
 * delete of one stored video.
 */
package com.dravitor.caqi.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import com.dravitor.caqi.AppTestCase;
import com.dravitor.caqi.R;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.localdb.TableVideosObject;
import com.dravitor.caqi.service.PlayVideoService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

public class VideosTest extends AppTestCase {

    @Before
    public void setUp() {
        signInWithRespondent();
    }

    private MainVideosActivity openVideos() {
        return start(MainVideosActivity.class, new Intent(app, MainVideosActivity.class)
                .putExtra("ExecuteType", "EXE_VIDEOS").putExtra("ProjectID", "10").putExtra("RepondenID", "100"));
    }

    /**
     * Row 0 is rebuilt from the adapter on every call, so it reflects the state after each action.
     */
    private static View row(ListView list) {
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void videoIsRecordedWithTheChosenQualityAndStored() throws Exception {
        // Overlay permission, camera 0 and a low-quality profile for it are registered so the
        // service can set up recording.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_LOW, 2, 2, 192000, 15, 176, 144, 3, 12200, 8000, 1));
        MainVideosActivity activity = openVideos();
        activity.findViewById(R.id.play_videos).performClick();
        final View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((Spinner) popup.findViewById(R.id.qvideos)).setSelection(1);
        popup.findViewById(R.id.btn_StartVideos).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PlayVideoService.class.getName(), intent.getComponent().getClassName());
        assertEquals("Low", AppHelper.GetSharedPreferences(app, "QUALITY_VIDEOS", ""));

        // The host runs the service and brings up its overlay's surface.
        ServiceController<PlayVideoService> service = Robolectric.buildService(PlayVideoService.class, intent).create().startCommand(0, 1);
        ShadowWindowManagerImpl windows = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        // The fake surface holder never reports creation on its own. Every SurfaceView the service
        // added as an overlay gets surfaceCreated called by hand, which lets recording proceed.
        for (View overlay : windows.getViews()) {
            if (overlay instanceof SurfaceView) {
                ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(overlay)).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                    callback.surfaceCreated(holder);
                }
            }
        }
        setRunningServices(PlayVideoService.class);
        // The row already exists while recording: status 0, signed-in user 1, and a path under
        // external storage in _CAQI_/VIDEOS.
        TableVideosObject video = TableVideos.with(app).getVideos().get(0);
        assertTrue(video.getVideosLabel().matches("10_3171_PRJ-AQ_R-100_\\d+\\.mp4"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "_CAQI_/VIDEOS/" + video.getVideosLabel()).getPath(), video.getVideosPath());
        assertEquals("1", video.getUserID());
        assertEquals(0, video.getVideosStatus());

        // The main looper is advanced two seconds so the popup clock leaves 00:00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the elapsed time", new Callable<Boolean>() {
            public Boolean call() {
                return !((TextView) popup.findViewById(R.id.LtextTimeVideos)).getText().toString().equals("00:00:00");
            }
        });

        // Stop must ask the service to stop. Destroying it is what sets status 1 and a stop time.
        popup.findViewById(R.id.btn_StopVideos).performClick();
        assertEquals(PlayVideoService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        setRunningServices();
        assertEquals(1, video.getVideosStatus());
        assertFalse(video.getVideosCreateStop().isEmpty());
        // A status 1 row offers compression and hides the play, sync and delete actions.
        View row = row((ListView) activity.findViewById(R.id.listViewVideos));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ly_compress).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ly_action).getVisibility());
    }

    @Test
    public void timersStopWithThePopupAndTheScreen() throws Exception {
        MainVideosActivity activity = openVideos();
        activity.findViewById(R.id.play_videos).performClick();
        // A second tap on play replaces the popup and must cancel the first clock timer.
        Timer first = activity.taskVideoTime;
        activity.findViewById(R.id.play_videos).performClick();
        assertCancelled(first);
        // Stop with no recording running still closes the popup's clock.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_StopVideos).performClick();
        assertCancelled(activity.taskVideoTime);

        Timer location = activity.taskLocation;
        controllerOf(activity).pause().stop().destroy();
        assertCancelled(location);
    }

    @Test
    public void disabledGpsShowsAlertAndClosesTheVideos() throws Exception {
        MainVideosActivity activity = openVideos();
        // The GPS goes off while ticks queue up unhandled for two seconds.
        setGpsEnabled(false);
        Thread.sleep(2100);
        assertGpsAlertClosesTheScreen(activity);
    }

    @Test
    public void failedCompressAndSyncLeaveTheVideosUsable() throws Exception {
        // The recorded file is gone, so compressing fails.
        TableVideos.with(app).insertVideos("5100", "gone.mp4", new File(app.getCacheDir(), "gone.mp4").getPath(), "5100", "9100",
                1, 0, "1", "10", "100", "31", "3171", "-6.2", "106.8166");
        useMissingApi();
        MainVideosActivity activity = openVideos();
        ListView list = activity.findViewById(R.id.listViewVideos);
        View row = row(list);
        row.findViewById(R.id.compressVideos).performClick();
        // The failed compress must hide the progress bar again.
        assertEquals(View.GONE, row.findViewById(R.id.progressVideosUpload).getVisibility());
        ShadowToast.reset();
        // A second attempt must show no toast, and the status stays 1.
        row.findViewById(R.id.compressVideos).performClick();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, TableVideos.with(app).getVideoByDate("5100").getVideosStatus());

        row.findViewById(R.id.btn_sycn).performClick();
        // With the API missing, the upload fails, the wait dialog must still close, and upload
        // status stays 0.
        waitForProgressToClose("Please Wait");
        assertEquals(0, TableVideos.with(app).getVideoByDate("5100").getVideosUploadStatus());
    }

    @Test
    public void videoIsCompressedPlayedSyncedAndDeleted() throws Exception {
        String label = "10_3171_PRJ-AQ_R-100_5000.mp4";
        File recorded = AppHelper.getOutputMediaFile(app, "VIDEOS", label);
        FileOutputStream out = new FileOutputStream(recorded);
        // 2048 zero bytes, and 2048 / 1024 gives the "2 KB" the row shows.
        out.write(new byte[2048]);
        out.close();
        TableVideos.with(app).insertVideos("5000", label, recorded.getPath(), "5000", "9000", 1, 0, "1", "10", "100",
                "31", "3171", "-6.2", "106.8166");
        final TableVideosObject video = TableVideos.with(app).getVideoByDate("5000");
        MainVideosActivity activity = openVideos();
        ListView list = activity.findViewById(R.id.listViewVideos);
        assertEquals("2 KB", ((TextView) row(list).findViewById(R.id.textKb)).getText().toString());

        // Compressing sets status 2, removes the recorded file and leaves a file of all 2048 bytes
        // under compress/ with the same label.
        row(list).findViewById(R.id.compressVideos).performClick();
        assertEquals(2, video.getVideosStatus());
        assertFalse(recorded.exists());
        assertEquals(2048, new File(video.getVideosPath()).length());
        assertTrue(video.getVideosPath().endsWith("/_CAQI_/VIDEOS/compress/" + label));
        View row = row(list);
        // At status 2 the action layout is shown.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ly_action).getVisibility());

        row.findViewById(R.id.btn_play).performClick();
        PopupWindow player = shadowOf(app).getLatestPopupWindow();
        assertTrue(player.isShowing());
        assertTrue(player.getContentView().findViewById(R.id.videoPreview) instanceof VideoView);
        player.getContentView().findViewById(R.id.btn_close_play).performClick();
        assertFalse(player.isShowing());

        // The condition reads the same row object until its upload status reaches 1. The server
        // then holds VideoStatus 2 and an uploaded copy of 2048 bytes.
        row.findViewById(R.id.btn_sycn).performClick();
        waitFor("the upload", new Callable<Boolean>() {
            public Boolean call() {
                return video.getVideosUploadStatus() == 1;
            }
        });
        assertEquals("2", server.getVideos().get("5000").get("VideoStatus"));
        assertEquals(2048, new File("target/backend-test-uploads/videos/" + label).length());

        row(list).findViewById(R.id.btn_delete).performClick();
        // Confirming the delete dialog must empty TableVideos and the list.
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(TableVideos.with(app).getVideos().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }
}
