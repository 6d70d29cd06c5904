/*
 * Stand-in for Google Play services' common Api (the client library needs the Play services app on
 * the device): names an API that a GoogleApiClient is built with (here LocationServices.API).
 */
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
  public interface ApiOptions {
    interface NotRequiredOptions extends ApiOptions { }

    interface NoOptions extends NotRequiredOptions { }
  }
}
