/*
 * Stand-in for Fabric's Kit (the SDK is not published as a Maven package): a component that
 * Fabric.with starts.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
