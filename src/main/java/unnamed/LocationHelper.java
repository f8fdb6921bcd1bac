/*
 * Reports whether location is enabled and returns a last known position, preferring GPS and
 * falling back to the network provider. One instance is kept in a static field and holds the
 * application context. A shared static listener, whose callbacks only read the tag, is passed to
 * single network update requests.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 *定位
 */

public class LocationHelper {
    public Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public static LocationHelper instance;

    /**
     * The first call fixes the instance, and contexts passed later are ignored.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null)
            instance = new LocationHelper(context.getApplicationContext());
        return instance;
    }

    public static String tag = "z10";

    public static LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            getTag();
        }

        @Override
        public void onProviderEnabled(String provider) {
            getTag();
        }

        @Override
        public void onProviderDisabled(String provider) {
            getTag();
        }
    };

    public static String getTag() {
        return tag;
    }

    public boolean isLocationEnabled(){
        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        if(lm == null) return false;
        // True when either the GPS or the network provider is enabled; a missing manager counts as
        // disabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    public Location getLocation() {
        Location location  = null;
        try {
            if (context==null) return null;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager==null) return null;
            // With GPS enabled but no cached GPS fix, the network path is tried; any exception is
            // swallowed, and whatever location was assigned before it, possibly null, is returned.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if ((location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)) == null)
                    location = getNetworkLocation();
            } else {
                location = getNetworkLocation();
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return location;
    }

    @SuppressLint("MissingPermission")
    public final Location getNetworkLocation() {
        Location location  = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A null manager throws inside the try and yields null; with the network provider
            // disabled nothing is requested.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Requests a single network update before reading the
                // last known fix.
                locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, null);
                location =  locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return location;
    }


}
