/* Stand-in for the geolocator plugin's location service: binding to it hands out the service itself. */
package com.baseflow.geolocator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.LocationServiceBinder;

public class GeolocatorLocationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new LocationServiceBinder(this);
    }
}
