/*
 * Tests the project list and the respondent list it leads to. Before each test, user "1" is signed
 * in and both location permissions are granted. Project tests check how server rows merge with
 * rows already in TableProject, how the search box filters, and the hand-off to
 * RespondentActivity. Respondent tests set the position through the shadowed LocationManager. They
 * then check distances and ordering, search, the screen opened for an execute type, timer
 * cancellation, the permission prompt, a failing API and a disabled GPS.
 */
package com.dravitor.caqi.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravitor.caqi.AppTestCase;
import com.dravitor.caqi.R;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localdb.TableVideos;

import java.util.Timer;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ProjectRespondentTest extends AppTestCase {
    /**
     * Both location permissions are granted or denied as a pair; the request test expects fine
     * location first.
     */
    private static final String[] GPS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void signInAndGrantGps() {
        signIn("1");
        shadowOf(app).grantPermissions(GPS);
    }

    private void setPosition(double latitude, double longitude) {
        // The GPS provider is enabled before the fix is simulated, and the fix is stamped with the
        // current time.
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(location);
    }

    private static void waitForRows(final ListView list, final int rows) throws Exception {
        waitFor(rows + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the first data arrives, so it is checked before
                // counting rows.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
    }

    private static String text(ListView list, int position, int id) {
        // A fresh row view is built for the position on each call and one TextView is read from
        // it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private RespondentActivity startRespondents(String type) {
        // The execute type decides the next screen: EXE_VIDEOS leads to MainVideosActivity below.
        Intent intent = new Intent(app, RespondentActivity.class)
                .putExtra("ExecuteType", type).putExtra("ProjectID", "10");
        return start(RespondentActivity.class, intent);
    }

    @Test
    public void projectsAreListedStoredFilteredAndOpenRespondents() throws Exception {
        // Project 10 is stored first with code OLD, so loading must update that row rather than
        // add one. After the load there are 2 projects and id 10 carries PRJ-AQ.
        TableProject.with(app).insertProject(10, "OLD", "Old label");
        ProjectActivity activity = start(ProjectActivity.class,
                new Intent(app, ProjectActivity.class).putExtra("ExecuteType", "EXE_IMAGES"));
        ListView list = activity.findViewById(R.id.listViewProject);
        waitForRows(list, 2);
        assertEquals("Air Quality Survey", text(list, 0, R.id.textProjectLabel));
        assertEquals("PRJ-AQ", TableProject.with(app).getProject(10).getProjectCode());
        assertEquals(2, TableProject.with(app).getProjects().size());

        // Reloading keeps the count at 2, so rows that already exist are not duplicated.
        activity.onReloadProject();
        waitForRows(list, 2);
        assertEquals(2, TableProject.with(app).getProjects().size());

        EditText search = activity.findViewById(R.id.editSearchProject);
        // The lower-case code still finds Water Sampling, so matching ignores case. Adding words
        // the project lacks leaves no rows.
        search.setText("prj-ws water");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Water Sampling", text(list, 0, R.id.textProjectLabel));
        search.setText("prj-ws water sampling and more");
        assertEquals(0, list.getAdapter().getCount());
        // Clearing the search restores the full list, so row 0 is project 10 again when its button
        // is clicked.
        search.setText("");

        list.getAdapter().getView(0, null, list).findViewById(R.id.InProject).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RespondentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("10", next.getStringExtra("ProjectID"));
        assertEquals("EXE_IMAGES", next.getStringExtra("ExecuteType"));
    }

    @Test
    public void refusedWritesLeaveTheStoreWritable() throws Exception {
        TableProject.with(app).insertProject(10, "OLD", "Old label");
        // A second insert for id 10 is refused with IllegalArgumentException. Each update of an id
        // or code that is not stored throws NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> TableProject.with(app).insertProject(10, "NEW", "New label"));
        assertThrows(NullPointerException.class, () -> TableProject.with(app).updateProject(99, "NEW", "New label"));
        assertThrows(NullPointerException.class, () -> TableRespondent.with(app).updateRespondent(999, "R-999", "Label",
                "Alamat", "-6.2", "106.8", "1.0", "10", "31", "3171", 0, 0));
        assertThrows(NullPointerException.class, () -> TableImages.with(app).updateImagesUploadStatus("none", 1));
        assertThrows(NullPointerException.class, () -> TableVideos.with(app).updateVideosPath("none", "/none.mp4"));
        // None of the refused calls changed project 10 or the count of 1.
        assertEquals("OLD", TableProject.with(app).getProject(10).getProjectCode());
        assertEquals(1, TableProject.with(app).getProjects().size());

        // The project list still stores what the server sends.
        ListView list = start(ProjectActivity.class, new Intent(app, ProjectActivity.class).putExtra("ExecuteType", "EXE_IMAGES"))
                .findViewById(R.id.listViewProject);
        // Even after the refused calls, a server load still writes: project 10 gets PRJ-AQ.
        waitForRows(list, 2);
        assertEquals("PRJ-AQ", TableProject.with(app).getProject(10).getProjectCode());
    }

    @Test
    public void serverErrorClosesTheRespondentsWaitDialog() throws Exception {
        setPosition(-6.2000, 106.8166);
        // With the API missing, the respondent request fails, and the Please Wait dialog must
        // close anyway.
        useMissingApi();
        startRespondents("EXE_IMAGES");
        waitForProgressToClose("Please Wait");
    }

    @Test
    public void respondentsFollowThePositionAndOpenTheChosenScreen() throws Exception {
        // R-100 reads 0.00 KM here, so this position is its own location.
        setPosition(-6.2000, 106.8166);
        RespondentActivity activity = startRespondents("EXE_VIDEOS");
        ListView list = activity.findViewById(R.id.listViewResponden);
        waitForRows(list, 3);
        assertEquals("R-100", text(list, 0, R.id.textRespondenCode));
        // The list shows two decimals with KM, while the table keeps three decimals, "0.000".
        assertEquals("0.00 KM", text(list, 0, R.id.textDistance));
        assertEquals("0.000", TableRespondent.with(app).getRespondent(100).getDistance());

        ((EditText) activity.findViewById(R.id.editSearchResponden)).setText("r-101 toko");
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(R.id.InResponden).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainVideosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("RepondenID"));
        // The location timer is kept so the test can check that destroying the screen cancels it.
        Timer location = activity.taskLocation;
        controllerOf(activity).pause().stop().destroy();
        assertCancelled(location);

        // Elsewhere, the same respondents come back nearer or farther, and their rows are updated.
        setPosition(-6.1800, 106.8300);
        list = startRespondents("EXE_IMAGES").findViewById(R.id.listViewResponden);
        waitForRows(list, 3);
        assertEquals("R-102", text(list, 0, R.id.textRespondenCode));
        assertEquals("2.672", TableRespondent.with(app).getRespondent(100).getDistance());
        // Still 3 respondents: the rows coming back are updated in place, not added.
        assertEquals(3, TableRespondent.with(app).getRespondents().size());
    }

    @Test
    public void locationPermissionIsAskedAndItsAnswerFollowed() throws Exception {
        // Permissions are denied first so the screen has to request them.
        shadowOf(app).denyPermissions(GPS);
        setPosition(-6.2000, 106.8166);
        RespondentActivity granted = startRespondents("EXE_IMAGES");
        ShadowActivity.PermissionsRequest request = shadowOf(granted).getLastRequestedPermission();
        assertEquals(GPS[0], request.requestedPermissions[0]);
        // The permissions are granted before the answer is passed in, so the shadowed state agrees
        // with the granted results.
        shadowOf(app).grantPermissions(GPS);
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitForRows((ListView) granted.findViewById(R.id.listViewResponden), 3);

        shadowOf(app).denyPermissions(GPS);
        RespondentActivity denied = startRespondents("EXE_IMAGES");
        request = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Camera needs few permissions to work properly. Grant them in settings.", alertMessage());
        // Earlier starts are cleared so the next started activity is the one the alert launches.
        shadowOf(app).clearNextStartedActivities();
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(app).getNextStartedActivity();
        // The positive button opens the settings page for this app's package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dravitor.caqi", settings.getData().toString());
    }

    @Test
    public void disabledGpsShowsAlertAndClosesTheList() throws Exception {
        setGpsEnabled(false);
        assertGpsAlertClosesTheScreen(startRespondents("EXE_IMAGES"));
    }
}
