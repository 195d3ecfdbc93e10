/*
 * Gets one position fix and records it. start first takes the newest last-known location among
 * enabled providers. If there is none, it asks the network provider, or else GPS, for a single
 * update on the main looper. onLocation stores the coordinates, then on a new thread looks up an
 * address in the Chinese locale, stores city and province, sends them through HomeBiz and posts
 * true. Paths that give up before a fix post false on the same event.
 */
package com.hl.nianliao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bririra.storage.Key;
import com.bririra.storage.Storage;
import com.hl.nianliao.biz2.home.HomeBiz;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;
import java.util.Locale;

/** Finds the device's position once, stores latitude/longitude (and city/province when they can be looked up, reporting
 * them to the server) and posts "get_local_suc". */
public class LocationUtil {
    /**
     * A single instance, replaced by getInstance when a different application context is passed
     * in.
     */
    private static LocationUtil instance;
    private final Context context;

    private LocationUtil(Context context) {
        // Only the application context is held, so neither the singleton nor the geocoding thread
        // keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new LocationUtil(context);
        return instance;
    }

    /**
     * Permission is not checked beforehand. A missing permission shows up as the SecurityException
     * caught at the end, which posts false.
     */
    @SuppressLint("MissingPermission")
    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            LiveEventBus.get("get_local_suc").post(false);
            return;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                // The newest fix wins by timestamp, so a network fix from a minute ago beats a GPS
                // fix from an hour ago.
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best != null) {
                onLocation(best);
                return;
            }
            // Network is preferred over GPS, and with neither enabled no request is made.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                LiveEventBus.get("get_local_suc").post(false);
                return;
            }
            // A single-update request delivers at most one location to this listener, on the main
            // looper.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    onLocation(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(@NonNull String p) {
                }

                @Override
                public void onProviderDisabled(@NonNull String p) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            LiveEventBus.get("get_local_suc").post(false);
        }
    }

    private void onLocation(Location location) {
        // Coordinates are narrowed to float before storing, which keeps about seven significant
        // digits.
        Storage.instance().set(Key.LAT, (float) location.getLatitude());
        Storage.instance().set(Key.LNG, (float) location.getLongitude());
        // Geocoding can block, so it runs off the main thread, and the result event is posted from
        // that thread as well.
        new Thread(() -> {
            if (Geocoder.isPresent()) {
                try {
                    List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        if (a.getLocality() != null) Storage.instance().set(Key.CITY, a.getLocality());
                        if (a.getAdminArea() != null) Storage.instance().set(Key.PROVINCE, a.getAdminArea());
                        // The server is told only when a city is known, and the province passed
                        // along may be null.
                        if (a.getLocality() != null) HomeBiz.getInstance().updateLocation(a.getAdminArea(), a.getLocality(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // True is posted even when geocoding fails or finds no address, because the
            // coordinates were already stored.
            LiveEventBus.get("get_local_suc").post(true);
        }).start();
    }
}
