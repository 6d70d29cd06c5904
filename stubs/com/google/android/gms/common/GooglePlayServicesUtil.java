/*
 * Stand-in for Google Play services' GooglePlayServicesUtil (the client library needs the Play
 * services app on the device): the static form of GoogleApiAvailability's error dialog.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;

public final class GooglePlayServicesUtil {
  private GooglePlayServicesUtil() {
  }

  public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
    return GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, requestCode);
  }
}
