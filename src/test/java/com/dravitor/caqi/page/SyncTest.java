/*
 * Tests the sync screen and the two upload services it starts. Each test stores media rows backed
 * by real files, opens SycronizeActivity and waits for its available, uploaded and status
 * counters. It then taps a sync item, and runSync runs the started service with Robolectric while
 * setRunningServices reports it as running. Once the service stops itself, the running list is
 * emptied. The test then checks the counters, the test server's records, the uploaded files and
 * each row's upload status. In the failure test, a rejected user and an unreachable API must stop
 * the service and leave rows pending.
 */
package com.dravitor.caqi.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import com.dravitor.caqi.AppTestCase;
import com.dravitor.caqi.R;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.service.SyncronizeImages;
import com.dravitor.caqi.service.SyncronizeVideos;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SyncTest extends AppTestCase {

    private String media(String type, String name) throws IOException {
        // The file is placed where AppHelper puts media of this type and holds the name's UTF-8
        // bytes, so it is non-empty; its path goes into the row.
        File file = AppHelper.getOutputMediaFile(app, type, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes("UTF-8"));
        out.close();
        return file.getPath();
    }

    private void storeVideo(String code, String userId) throws IOException {
        // The label follows the naming the app gives recordings. The row is stored with video
        // status 2, the value compressing leaves in VideosTest.
        String label = "10_3171_PRJ-AQ_R-100_" + code + ".mp4";
        TableVideos.with(app).insertVideos(code, label, media("VIDEOS", label), code, code + "9", 2, 0, userId, "10", "100",
                "31", "3171", "-6.2", "106.8166");
    }

    private void waitForCounts(final SycronizeActivity screen, final int[] ids, final String... texts) throws Exception {
        waitFor("the counts", new Callable<Boolean>() {
            public Boolean call() {
                // ids and texts are paired by index, so texts needs at least as many items as ids.
                // The check passes only when every counter shows its text.
                for (int i = 0; i < ids.length; i++) {
                    if (!((TextView) screen.findViewById(ids[i])).getText().toString().equals(texts[i])) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Taps the sync item and runs the service it starts, as the host does. */
    private Service runSync(SycronizeActivity screen, int item, Class<? extends Service> service) {
        // Robolectric records the started service instead of running it, so the intent is taken,
        // checked and used to build and start the service here.
        screen.findViewById(item).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        // Listing the service as running lets the screen's status counter show IS RUNNING while
        // the upload works.
        setRunningServices(service);
        return Robolectric.buildService(service, intent).create().startCommand(0, 1).get();
    }

    private static void waitForStop(final Service service) throws Exception {
        waitFor("the service to stop", new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
    }

    @Test
    public void imagesOfTheUserAreUploadedFromTheSyncScreen() throws Exception {
        signIn("1");
        // Two images belong to user 1 and 7003 to user 2. Only the signed-in user's rows count, so
        // the available counter reads 2.
        for (String code : new String[]{"7001", "7002"}) {
            String label = "10_3171_PRJ-AQ_R-100_" + code + ".jpg";
            TableImages.with(app).insertImages(0, code, label, media("IMAGES", label), code, 1, 0, "1", "10", "100",
                    "31", "3171", "-6.2", "106.8166");
        }
        TableImages.with(app).insertImages(0, "7003", "other.jpg", media("IMAGES", "other.jpg"), "7003", 1, 0, "2", "10", "100",
                "31", "3171", "-6.2", "106.8166");
        SycronizeActivity screen = start(SycronizeActivity.class, new Intent(app, SycronizeActivity.class));
        int[] images = {R.id.countImagesAvaliable, R.id.countImagesUploaded, R.id.countImagesStatus};
        waitForCounts(screen, images, "2", "0", "NOT RUNNING...");

        // The log is cleared so only this run's BODY_USER entries are counted.
        ShadowLog.clear();
        Service service = runSync(screen, R.id.syc_images, SyncronizeImages.class);
        // A second start while the images upload sends none of them twice.
        service.onStartCommand(null, 0, 2);
        waitForCounts(screen, new int[]{R.id.countImagesStatus}, "IS RUNNING...");
        waitForStop(service);
        // Two response bodies for two images show the second start uploaded nothing again.
        assertEquals(2, ShadowLog.getLogsForTag("BODY_USER").size());
        // Emptying the running list lets the status return to NOT RUNNING, and the counters move
        // to 0 available and 2 uploaded.
        setRunningServices();
        waitForCounts(screen, images, "0", "2", "NOT RUNNING...");
        assertEquals("10_3171_PRJ-AQ_R-100_7002.jpg", server.getImages().get("7002").get("ImagesLabel"));
        assertTrue(new File("target/backend-test-uploads/images/10_3171_PRJ-AQ_R-100_7001.jpg").exists());
        // The other user's image is left untouched.
        assertEquals(0, TableImages.with(app).getImage("7003").getImagesUploadStatus());
    }

    @Test
    public void videosOfTheUserAreUploadedFromTheSyncScreen() throws Exception {
        signIn("1");
        for (String code : new String[]{"8001", "8002", "8003"}) {
            storeVideo(code, "1");
        }
        SycronizeActivity screen = start(SycronizeActivity.class, new Intent(app, SycronizeActivity.class));
        int[] videos = {R.id.countVideoAvaliable, R.id.countVideosUploaded, R.id.countVideosStatus};
        waitForCounts(screen, videos, "3", "0", "NOT RUNNING...");

        Service service = runSync(screen, R.id.syc_videos, SyncronizeVideos.class);
        waitForStop(service);
        setRunningServices();
        waitForCounts(screen, videos, "0", "3", "NOT RUNNING...");
        for (String code : new String[]{"8001", "8002", "8003"}) {
            assertEquals("1", server.getVideos().get(code).get("UserID"));
            assertTrue(new File("target/backend-test-uploads/videos/10_3171_PRJ-AQ_R-100_" + code + ".mp4").exists());
        }
    }

    @Test
    public void failedSyncStopsTheServiceAndLeavesMediaPending() throws Exception {
        // User 99's upload comes back with success 0 in its logged body. The service must still
        // stop, and the video stays at upload status 0 with no server record.
        signIn("99");
        storeVideo("8101", "99");
        ShadowLog.clear();
        SycronizeActivity screen = start(SycronizeActivity.class, new Intent(app, SycronizeActivity.class));
        waitForStop(runSync(screen, R.id.syc_videos, SyncronizeVideos.class));
        assertTrue(ShadowLog.getLogsForTag("BODY_USER").get(0).msg.contains("\"success\":0"));
        assertEquals(0, TableVideos.with(app).getVideoByDate("8101").getVideosUploadStatus());
        assertNull(server.getVideos().get("8101"));

        // No server answers at all.
        System.setProperty("caqi.api", "http://127.0.0.1:1/index.php/api/");
        TableImages.with(app).insertImages(0, "7101", "7101.jpg", media("IMAGES", "7101.jpg"), "7101", 1, 0, "99", "10", "100",
                "31", "3171", "-6.2", "106.8166");
        waitForStop(runSync(screen, R.id.syc_images, SyncronizeImages.class));
        assertEquals(0, TableImages.with(app).getImage("7101").getImagesUploadStatus());

        // The counter timer is kept so the test can check that destroying the screen cancels it.
        Timer counts = screen.taskInfoUpdate;
        controllerOf(screen).pause().stop().destroy();
        assertCancelled(counts);
    }
}
