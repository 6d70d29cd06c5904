/*
 * Stand-in for Google Play services' maps CameraPosition (the client library needs the Play
 * services app on the device): the camera's target, zoom, tilt and bearing, parcelable so that it
 * can be kept in a saved instance state.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    target.writeToParcel(dest, flags);
    dest.writeFloat(zoom);
    dest.writeFloat(tilt);
    dest.writeFloat(bearing);
  }

  public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
    @Override
    public CameraPosition createFromParcel(Parcel in) {
      return new CameraPosition(LatLng.CREATOR.createFromParcel(in), in.readFloat(), in.readFloat(), in.readFloat());
    }

    @Override
    public CameraPosition[] newArray(int size) { return new CameraPosition[size]; }
  };
}
