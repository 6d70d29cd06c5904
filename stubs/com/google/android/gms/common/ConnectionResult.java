/*
 * Stand-in for Google Play services' ConnectionResult (the client library needs the Play services
 * app on the device): why a GoogleApiClient could not connect, and the resolution to start if the
 * user can resolve it. The stand-in client always connects, so none is made.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class ConnectionResult {
  public static final int SUCCESS = 0;

  private int errorCode;
  private PendingIntent resolution;

  public int getErrorCode() {
    return errorCode;
  }

  public boolean hasResolution() {
    return errorCode != SUCCESS && resolution != null;
  }

  public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    if (hasResolution()) {
      activity.startIntentSenderForResult(resolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }
  }
}
