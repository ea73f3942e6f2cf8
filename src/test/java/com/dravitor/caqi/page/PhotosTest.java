/*
 * Exercises the photo capture screen end to end under Robolectric. Each test signs in with a
 * seeded respondent and opens the screen for project 10 and respondent 100. takePhoto then acts as
 * the camera app by writing four bytes to the content Uri the screen hands out, so a stored file
 * of length 4 shows it is the file the camera wrote. One test delivers the camera result to a
 * recreated screen. The other follows one photo through listing, preview, upload to the test
 * server and deletion.
 */
package com.dravitor.caqi.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravitor.caqi.AppTestCase;
import com.dravitor.caqi.R;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableImagesObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class PhotosTest extends AppTestCase {

    @Before
    public void setUp() throws ReflectiveOperationException {
        signInWithRespondent();
        // FileProvider keeps the first storage root it was given, and each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it is made accessible and then read with a
        // null instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * These are the extras the screen reads. Project id 10 and respondent code R-100 reappear in
     * the label pattern the tests assert.
     */
    private MainCaptureImagesActivity openPhotos() {
        return start(MainCaptureImagesActivity.class, new Intent(app, MainCaptureImagesActivity.class)
                .putExtra("ExecuteType", "EXE_IMAGES").putExtra("ProjectID", "10").putExtra("RepondenID", "100"));
    }

    /** Taps capture; the camera app writes the photo to the Uri it is handed. */
    private Intent takePhoto(Activity activity) throws IOException {
        // Clicking capture must start the camera for a result; the shadow records that start
        // instead of running any camera.
        activity.findViewById(R.id.capture_images).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content Uri from FileProvider rather than a file path, which is why
        // setUp empties the provider's cache.
        assertEquals("content", output.getScheme());
        OutputStream out = app.getContentResolver().openOutputStream(output);
        // Exactly four bytes are written so later assertions can tell the stored file by its
        // length alone.
        out.write(new byte[]{1, 2, 3, 4});
        out.close();
        return camera.intent;
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsStored() throws Exception {
        MainCaptureImagesActivity activity = openPhotos();
        takePhoto(activity);
        // The first instance's location timer is kept so the test can check that recreation
        // cancels it; an uncancelled Timer would keep running for a destroyed screen.
        Timer location = activity.taskLocation;
        MainCaptureImagesActivity recreated = controllerOf(activity).recreate().get();
        assertCancelled(location);
        // The result reaches only the new instance, with request code 100 and no data. The photo
        // can be stored only if the output location chosen before recreation is still known there.
        recreated.onActivityResult(100, Activity.RESULT_OK, null);
        TableImagesObject photo = TableImages.with(app).getImages().get(0);
        // The label joins project id 10, a respondent value, project code PRJ-AQ, respondent code
        // R-100 and a numeric suffix, ending in .jpg.
        assertTrue(photo.getImagesLabel().matches("10_3171_PRJ-AQ_R-100_\\d+\\.jpg"));
        assertEquals(4, new File(photo.getImagesPath()).length());
    }

    @Test
    public void photoIsTakenListedPreviewedSyncedAndDeleted() throws Exception {
        MainCaptureImagesActivity activity = openPhotos();
        assertEquals("R-100", text(activity, R.id.LtextRespondenCodeImages));
        assertEquals("Warung Sari", text(activity, R.id.LtextRespondenLabelImages));
        assertEquals("Jl. Merdeka 1", text(activity, R.id.LtextRespondenAddressImages));
        assertEquals("1.23KM", text(activity, R.id.LtextDistanceImages));

        // receiveResult matches the result to the camera intent that takePhoto returned, so the
        // screen gets its own request code.
        shadowOf(activity).receiveResult(takePhoto(activity), Activity.RESULT_OK, null);

        final TableImagesObject photo = TableImages.with(app).getImages().get(0);
        assertTrue(photo.getImagesLabel().matches("10_3171_PRJ-AQ_R-100_\\d+\\.jpg"));
        assertEquals(4, new File(photo.getImagesPath()).length());
        final String code = photo.getImagesCode();
        ListView list = activity.findViewById(R.id.listViewImages);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(photo.getImagesLabel(), ((TextView) row.findViewById(R.id.LtextFileImages)).getText().toString());

        // Preview opens a popup whose ImageView must hold a drawable loaded from the stored file,
        // and its close button must dismiss it.
        row.findViewById(R.id.btn_preview).performClick();
        PopupWindow preview = shadowOf(app).getLatestPopupWindow();
        assertTrue(preview.isShowing());
        assertNotNull(((ImageView) preview.getContentView().findViewById(R.id.imagesPreview)).getDrawable());
        preview.getContentView().findViewById(R.id.btn_close_preview).performClick();
        assertFalse(preview.isShowing());

        row.findViewById(R.id.btn_sycn_images).performClick();
        // The upload finishes asynchronously, so the condition reads the row anew from TableImages
        // on each check until its upload status is 1.
        waitFor("the upload", new Callable<Boolean>() {
            public Boolean call() {
                return TableImages.with(app).getImage(code).getImagesUploadStatus() == 1;
            }
        });
        // The server record must carry the signed-in user id 1, and the uploaded copy must keep
        // all 4 bytes.
        assertEquals("1", server.getImages().get(code).get("UserID"));
        assertEquals(4, new File("target/backend-test-uploads/images/" + photo.getImagesLabel()).length());
        // The row is rebuilt so it reflects the new upload status, which hides the sync button.
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.btn_sycn_images).getVisibility());

        row.findViewById(R.id.btn_delete_images).performClick();
        assertEquals("Are you sure delete this videos !", alertMessage());
        // Confirming the dialog must remove the table row, the file on disk and the list entry
        // together.
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(TableImages.with(app).getImages().isEmpty());
        assertFalse(new File(photo.getImagesPath()).exists());
        assertEquals(0, list.getAdapter().getCount());
    }
}
