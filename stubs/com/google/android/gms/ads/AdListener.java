/*
 * Stand-in for Google Mobile Ads' AdListener (no ad is ever loaded here, so nothing is reported).
 */
package com.google.android.gms.ads;

public abstract class AdListener {
}
