/*
 * Finds the device's location through Android's LocationManager on behalf of an Activity, but only
 * after the fine location permission has been granted. getLocation checks the network provider
 * first and falls back to GPS only when the network provider returned no last known fix; it
 * registers this object for updates on whichever provider it asks. The listener callbacks are
 * empty, so the stored location changes only when getLocation is called again. stopUsingGPS
 * unregisters the listener. showSettingsAlert shows a single shared dialog that opens the app's
 * details settings.
 */
package com.sylelor.candidate.services;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;

import java.util.ArrayList;
import java.util.List;

public class GPSLocationTracker extends Service implements LocationListener {

    /**
     * Application context, used for the LocationManager lookup and for the permission check in
     * stopUsingGPS; the Activity is kept separately for dialogs, strings and checkPermission.
     */
    private final Context mContext;

    // flag for GPS status
    public boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    // flag for whether any location provider is enabled
    boolean canGetLocation = false;

    /**
     * Last fix read from a provider, or null until one is found.
     */
    Location location; // location
    /**
     * Stays 0.0 until a non-null fix has been read.
     */
    double latitude; // latitude
    double longitude; // longitude

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    // Declaring a Location Manager
    protected LocationManager locationManager;
    /**
     * Needed for the dialog builder, its strings, starting the settings screen and
     * checkPermission.
     */
    private final Activity activity;
    /**
     * Static, so every instance shares it: while it is non-null, later showSettingsAlert calls
     * show no new dialog. Either button resets it to null.
     */
    static AlertDialog alert;

    public GPSLocationTracker(Activity context) {
        this.activity = context;
        this.mContext = context.getApplicationContext();
    }

    /**
     * If permission is missing, or both providers are disabled, this returns whatever the field
     * already holds, which is null on a first call.
     */
    public Location getLocation() {

        try {
            if (checkPermission(activity)) {
                locationManager = (LocationManager) mContext
                        .getSystemService(LOCATION_SERVICE);

                // getting GPS status
                isGPSEnabled = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);

                // getting network status
                isNetworkEnabled = locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // With both providers off, canGetLocation keeps its earlier value.
                if (!isGPSEnabled && !isNetworkEnabled) {
                    // no network provider is enabled
                } else {
                    // First get location from Network Provider
                    this.canGetLocation = true;
                    // requestLocationUpdates registers this listener with the 1 minute / 10 metre
                    // thresholds, and the cached fix is read straight afterwards.
                    if (isNetworkEnabled) {
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }

                    // if GPS Enabled get lat/long using GPS Services
                    if (isGPSEnabled && location == null) {
                        // Reached only when the network provider left location null; for example,
                        // network enabled with a cached fix means GPS is never asked.
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, such as a SecurityException from the LocationManager, is logged only
            // in debug mode and is otherwise swallowed, so the current field value is still
            // returned.
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
        return location;
    }

    /**
     * Stop using GPS listener Calling this function will stop using GPS in your
     * app
     */
    public void stopUsingGPS() {
        // Stays null, and so does nothing here, until getLocation has passed the permission check
        // at least once.
        if (locationManager != null) {
            // removeUpdates is only called when at least one of the fine or coarse permissions is
            // held.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.removeUpdates(GPSLocationTracker.this);
        }
    }

    /**
     * Function to get latitude
     */
    public double getLatitude() {
        // Refreshes from the stored fix when there is one; otherwise returns the last cached
        // value, 0.0 if none was ever read.
        if (location != null) {
            latitude = location.getLatitude();
        }
        return latitude;
    }

    /**
     * Function to get longitude
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     *
     * @return boolean
     */
    public boolean canGetLocation() {
        // Set only inside getLocation, once either provider is found enabled.
        return this.canGetLocation;
    }

    /**
     * Function to show settings alert dialog. Pressing the permission button
     * opens the app's details settings page
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.gps_message))
                .setTitle(activity.getString(R.string.gps_location))
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(final DialogInterface dialog) {
                        alert = null;
                    }
                })
                .setNegativeButton(activity.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    final DialogInterface dialog, final int id) {

                                dialog.dismiss();
                                alert = null;

                            }
                        })
                .setPositiveButton(activity.getString(R.string.get_permission),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog,
                                                @SuppressWarnings("unused") final int id) {
                                //Open the specific App Info page:
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package" URI naming this app's package makes the settings
                                // screen open on this app's own details page.
                                intent.setData(Uri.fromParts("package", activity.getApplicationInfo().packageName, null));
                                activity.startActivity(intent);
                                alert = null;
                            }
                        });
        // The builder is created on every call, but it is only shown when no shared dialog is
        // outstanding.
        if (alert == null) {
            alert = builder.create();
            alert.show();
        }
        Log.d(Constants.APPLICATION_LOG_TAG, "------------- NO");
    }

    /**
     * Only ACCESS_FINE_LOCATION is checked and nothing is requested. Missing permissions are
     * collected in a list, and an empty list means true.
     */
    public boolean checkPermission(Activity activity) {
        final boolean isAllPermissionGranted;
        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add((Manifest.permission.ACCESS_FINE_LOCATION));
        }

        int size = permissions.size();
        isAllPermissionGranted = size <= 0;
        return isAllPermissionGranted;
    }

    /**
     * Empty, so updates from the registered providers never change location, latitude or
     * longitude.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }
}
