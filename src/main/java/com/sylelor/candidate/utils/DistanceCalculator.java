/*
 * Measures straight-line distances between coordinates with Location.distanceBetween and picks the
 * job location closest to a device position.
 */
package com.sylelor.candidate.utils;

import android.location.Location;

import com.sylelor.candidate.models.JobLocation;

public class DistanceCalculator {

    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {

        float[] results = new float[99];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);

        // results[0] is in meters and the factor scales it, so 1852 m gives about 1.0.
        return results[0] * 0.000539956803456; // Nautical miles
    }

    public static int getNearestLocation(JobLocation[] locations, Location location) {
        int ret = 0;
        // With a null location or an empty array, index 0 is returned.
        if (location != null) {
            double dist = Double.MAX_VALUE;
            for (int i = 0; i < locations.length; i++) {
                double tmp = getDistance(location.getLatitude(), location.getLongitude(), locations[i].getLatitude(), locations[i].getLongitude());
                if (tmp < dist) {
                    dist = tmp;
                    ret = i;
                }
            }
        }

        return ret;

    }
}
