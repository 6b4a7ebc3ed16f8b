/*
 * Stores the most recent AMap location in one static field that any screen can read, and turns
 * epoch milliseconds into text with a pattern the caller gives.
 */
package com.ride.app.util;

import com.amap.api.location.AMapLocation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the latest AMap location result for screens that need the passenger's position later,
 * and formats location times.
 */
public class LocationHelper {

    /**
     * The last result handed to saveLocation, or null before the first one.
     */
    public static volatile AMapLocation location;

    private LocationHelper() {
    }

    public static void saveLocation(AMapLocation aMapLocation) {
        // The volatile field makes this write visible to readers on other threads; a null argument
        // is stored as given.
        location = aMapLocation;
    }

    /**
     * Epoch milliseconds in the given pattern, e.g. "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
