/*
 * Binder that carries the geolocator location service instance, so an in-process client can reach
 * the service object directly.
 */
package unnamed;

import android.os.Binder;

import com.baseflow.geolocator.GeolocatorLocationService;

public final class LocationServiceBinder extends Binder
{
  public final GeolocatorLocationService service;

  public LocationServiceBinder(GeolocatorLocationService service) {
    this.service = service;
  }
}
