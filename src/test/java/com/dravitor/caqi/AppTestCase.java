package com.dravitor.caqi;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import backend.BackendServer;

import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.localdb.TableImages;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableRespondent;
import com.dravitor.caqi.localdb.TableVideos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app under Robolectric against the back-end stand-in (stubs/backend), started once on a
 * free port of this machine and reached through the "caqi.api" property, as a user runs it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer server;
    protected static String api;
    protected Application app;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            // A server given with -Dcaqi.api serves the screens instead (see the README).
            api = System.getProperty("caqi.api");
            server = BackendServer.start(0, "stubs/backend/data.txt", "target/backend-test-uploads");
            if (api == null) {
                api = "http://127.0.0.1:" + server.getPort() + "/index.php/api/";
            }
        }
    }

    @Before
    public void clearData() {
        System.setProperty("caqi.api", api);
        app = RuntimeEnvironment.getApplication();
        TableImages.with(app).clearAll();
        TableVideos.with(app).clearAll();
        TableProject.with(app).clearAll();
        TableRespondent.with(app).clearAll();
    }

    /** Starts a screen as the app does; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The controller of a screen that start() opened, to destroy or recreate it. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controllerOf(T activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    // Screens left open are destroyed, which stops their timers: they would tick into the next
    // test. ButterKnife re-enables clicks in a posted runnable: without the idle, later clicks are
    // dropped.
    @After
    public void destroyScreensAndIdle() {
        for (ActivityController<? extends Activity> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the given user, stored as LoginActivity stores it. */
    protected void signIn(String userId) {
        AppHelper.SaveSharedPreferences(app, "isLogin", "true");
        AppHelper.SaveSharedPreferences(app, "users", "{\"UserID\":" + userId + ",\"ProvinsiID\":\"31\",\"CityID\":\"3171\"}");
    }

    /**
     * User 1 signed in with every permission, and project 10 and its respondent 100 stored as the
     * project and respondent lists store them.
     */
    protected void signInWithRespondent() {
        signIn("1");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TableProject.with(app).insertProject(10, "PRJ-AQ", "Air Quality Survey");
        TableRespondent.with(app).insertRespondent(100, "R-100", "Warung Sari", "Jl. Merdeka 1", "-6.2", "106.8166",
                "1.234", "10", "31", "3171", 0, 0);
    }

    /** What ActivityManager reports as running: the app asks it before starting or stopping. */
    protected void setRunningServices(Class<?>... services) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    /** Idles the main looper, where Retrofit's callbacks arrive, until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the GPS alert; its OK closes the screen. */
    protected static void assertGpsAlertClosesTheScreen(Activity screen) throws Exception {
        waitFor("the GPS alert", new Callable<Boolean>() {
            public Boolean call() {
                return "GPS Disabled, please on gps !".equals(alertMessage());
            }
        });
        clickAlert(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    /** Switches both location providers on or off. */
    protected void setGpsEnabled(boolean enabled) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    /** Fails unless the timer was cancelled: a cancelled Timer takes no more tasks. */
    protected static void assertCancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
        } catch (IllegalStateException cancelled) {
            return;
        }
        timer.cancel();
        fail("the timer still runs");
    }

    /** Waits until the wait dialog with this text has been shown and closed again. */
    protected static void waitForProgressToClose(final String text) throws Exception {
        waitFor("the \"" + text + "\" dialog to close", new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                TextView shown = dialog == null ? null : (TextView) dialog.findViewById(R.id.progress_text);
                return shown != null && shown.getText().toString().equals(text) && !dialog.isShowing();
            }
        });
    }

    /** Points the app at a path the server doesn't serve, so every call gets HTTP 404. */
    protected static void useMissingApi() {
        System.setProperty("caqi.api", api.replace("/index.php/api/", "/missing/"));
    }

    protected static void clickAlert(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    protected static String alertMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
