/*
 * Settings are kept as strings in one private preferences file, and getUserInfo parses the "users"
 * entry of that file as JSON. A permission request goes through a fragment with no view that is
 * added to the caller's activity, which passes the answer to a RequestPermissions callback and
 * then removes itself. A position comes from the fused location provider's last known fix, or else
 * from a single high-accuracy update delivered on the main looper. Media files go into a folder on
 * external storage, and a FileProvider authority built from the package name gives out content:
 * Uris for them.
 */
package com.dravitor.caqi.liblary;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dravitor.caqi.actions.OnLocation;
import com.dravitor.caqi.actions.RequestPermissions;
import com.dravitor.caqi.page.SycronizeActivity;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the screens and services: stored settings, the signed-in user,
 * permissions, the device position and the media files.
 */
public class AppHelper {
    /**
     * The single preferences file that every Get and Save call uses, so a value saved by one is
     * read back by the other.
     */
    private static final String PREFERENCES = "caqi";

    /**
     * checkPermissionsGps is true only when both location permissions are granted.
     */
    private static final String[] PERMISSIONS_GPS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * The recorder needs all three of these, and they are checked and requested together.
     */
    private static final String[] PERMISSIONS_VIDEOS = {
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Private constructor: the class has static members only.
     */
    private AppHelper() {
    }

    public static String GetSharedPreferences(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key was never saved.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void SaveSharedPreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // Get right after this in the same process sees the new value.
        editor.apply();
    }

    /**
     * The user stored under "users" at sign-in. Empty when nobody signed in, so getString on it
     * throws JSONException as the callers expect.
     */
    public static JSONObject getUserInfo(Context context) {
        try {
            // The "{}" default gives an empty object when nothing is stored, and stored text that
            // isn't valid JSON also ends in the catch and an empty object.
            return new JSONObject(GetSharedPreferences(context, "users", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static boolean checkPermissionsGps(Context context) {
        return hasPermissions(context, PERMISSIONS_GPS);
    }

    public static void requestPermissionGps(FragmentActivity activity, RequestPermissions action) {
        requestPermissions(activity, PERMISSIONS_GPS, action);
    }

    public static boolean checkPermissionsVideos(Context context) {
        return hasPermissions(context, PERMISSIONS_VIDEOS);
    }

    public static void requestPermissionVideos(FragmentActivity activity, RequestPermissions action) {
        requestPermissions(activity, PERMISSIONS_VIDEOS, action);
    }

    /**
     * Returns false at the first permission that is not granted. An empty array returns true.
     */
    private static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // The screens don't handle permission results themselves, so a fragment without a view asks
    // and receives the answer.
    private static void requestPermissions(FragmentActivity activity, String[] permissions, RequestPermissions action) {
        PermissionFragment fragment = new PermissionFragment();
        // The callback lives in a plain field, not in the arguments, so a fragment the system
        // recreates has a null action, which the result handler checks.
        fragment.action = action;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's onCreate, and with it the
        // request, follow right away instead of on a later pass of the main loop.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    /**
     * Public and static, so the framework can rebuild it with its no-argument constructor.
     */
    public static class PermissionFragment extends Fragment {
        RequestPermissions action;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation: a fragment restored from saved state does not ask a second
            // time.
            if (savedInstanceState == null) {
                // Request code 1 is fixed, and the result handler does not look at it.
                requestPermissions(getArguments().getStringArray("permissions"), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts true only when there are results, so an empty array counts as denied. For
            // example, [GRANTED, DENIED] gives true & false, which is false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removes itself before calling back. commitAllowingStateLoss lets this run even when
            // the result arrives after the activity saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (action == null) {
                return;
            }
            if (granted) {
                action.OnPermission();
            } else {
                action.OnDeniedPermission();
            }
        }
    }

    /**
     * One position: the last known one, else the next fix.
     */
    public static void getCurrentPotition(Context context, final OnLocation onLocation) {
        // Held final so that the fallback can ask the same client for a fresh update.
        final FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        client.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                Location location = task.getResult();
                if (location != null) {
                    onLocation.updateLocation(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                    return;
                }
                // With no cached position, it asks for one new fix.
                LocationRequest request = new LocationRequest();
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // One update ends the request, so the callback fires once and no update needs
                // removing.
                request.setNumUpdates(1);
                client.requestLocationUpdates(request, new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult result) {
                        Location fix = result.getLastLocation();
                        onLocation.updateLocation(String.valueOf(fix.getLatitude()), String.valueOf(fix.getLongitude()));
                    }
                }, Looper.getMainLooper());
            }
        });
    }

    /** This app's page in the system settings, where denied permissions can be granted. */
    public static void openSettings(Context context) {
        // The "package:<name>" Uri selects this app's details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The flag is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String CurrentTimeMillis() {
        // The current time in milliseconds as a decimal string, used for codes and timestamps.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * <external storage>/_CAQI_/<type>/<name>, its folder made when missing; null when it can't be.
     */
    public static File getOutputMediaFile(Context context, String type, String name) {
        // For example, type "VIDEOS" and name "a.mp4" give <external storage>/_CAQI_/VIDEOS/a.mp4.
        File dir = new File(Environment.getExternalStorageDirectory(), "_CAQI_/" + type);
        // mkdirs runs only when the folder is missing, and a failed mkdirs gives null.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name);
    }

    /** A content: Uri that the camera app may write to. */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        // The authority must match a FileProvider declared under the same name, or else
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        // Delegates to the check on SycronizeActivity.
        return SycronizeActivity.isMyServiceRunning(context, serviceClass);
    }
}
