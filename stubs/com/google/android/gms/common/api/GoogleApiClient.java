/*
 * Stand-in for Google Play services' GoogleApiClient: connect() binds to the Play services app's
 * service and calls onConnected(null) once the device reports the binding (unless disconnect()
 * comes first); disconnect() unbinds.
 */
package com.google.android.gms.common.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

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

    public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) { return this; }

    public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) { return this; }

    public GoogleApiClient build() {
      return new GoogleApiClient(context, callbacks) {
      };
    }
  }

  private static final String SERVICE = "com.google.android.gms.common.service.START";

  private final Context context;
  private final List<ConnectionCallbacks> callbacks;
  private boolean connecting;
  private boolean connected;
  private final ServiceConnection service = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      if (connecting) {
        connecting = false;
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
          callback.onConnected(null);
        }
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      connected = false;
    }
  };

  GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
    this.context = context;
    this.callbacks = new ArrayList<>(callbacks);
  }

  public Context getContext() { return context; }

  public void connect() {
    if (!connecting && !connected) {
      connecting = context.bindService(new Intent(SERVICE).setPackage("com.google.android.gms"), service,
          Context.BIND_AUTO_CREATE);
    }
  }

  public void disconnect() {
    if (connecting || connected) {
      context.unbindService(service);
    }
    connecting = false;
    connected = false;
  }

  public boolean isConnected() { return connected; }
}
