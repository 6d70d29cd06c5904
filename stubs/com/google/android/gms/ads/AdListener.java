/*
 * Stand-in for Google Mobile Ads' AdListener (the ads client library needs the Play services app on
 * the device; no ad is ever loaded here, so nothing is reported).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
