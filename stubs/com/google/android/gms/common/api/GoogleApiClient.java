/*
 * Stand-in for Google Play services' GoogleApiClient (the client library needs the Play services
 * app on the device): the services are in-process stand-ins, so connect() always posts
 * onConnected(null) to the main looper (unless disconnect() comes first).
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {
  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener { void onConnectionFailed(ConnectionResult result); }

  public static final class Builder {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

    public Builder(Context context) { this.context = context; }

    public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
      callbacks.add(listener);
      return this;
    }

    /**
     * The listener is dropped and never called, unlike the real builder, which registers it to
     * hear of a failed connection.
     */
    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

    /**
     * The API is not recorded here, while the real builder adds it to the client it builds.
     */
    public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) { return this; }

    public GoogleApiClient build() {
      return new GoogleApiClient(context, callbacks) {
      };
    }
  }

  private final Context context;
  private final List<ConnectionCallbacks> callbacks;
  private boolean connecting;
  private boolean connected;

  GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
    this.context = context;
    this.callbacks = new ArrayList<>(callbacks);
  }

  public Context getContext() { return context; }

  public void connect() {
    if (!connecting && !connected) {
      connecting = true;
      new Handler(Looper.getMainLooper()).post(() -> {
        if (connecting) {
          connecting = false;
          connected = true;
          for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
          }
        }
      });
    }
  }

  public void disconnect() {
    connecting = false;
    connected = false;
  }

  public boolean isConnected() { return connected; }
}
