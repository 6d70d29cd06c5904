/*
 * Process-wide application object that, on creation, starts crash reporting, opens the APP_PREFS
 * preferences, records whether this is the first run and checks the APK signing certificate. It
 * then hands out lazily created shared helpers: the trail repository, the analytics tracker and
 * cached package info. The preference-backed methods (first-run and showcase flags) depend on
 * onCreate having assigned preferences first.
 */
package com.garrivia.android.app;

import io.fabric.sdk.android.Fabric;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.garrivia.android.database.TrailDao;
import com.garrivia.android.util.ErrorLogger;

import java.util.List;

public class Application extends android.app.Application {
    private static final String TAG = Application.class.getSimpleName();
    private TrailDao repository;
    private PackageInfo packageInfo;
    private boolean firstRun;
    private SharedPreferences preferences;
    private Tracker tracker;

    /**
     * Looks the package up once and caches it. If the lookup fails, the error is logged, null is
     * returned and the next call tries again.
     */
    private PackageInfo loadPackageInfo() {
        if (packageInfo == null) {
            try {
                packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLogger.logError(TAG, "Unable to find package info", e);
            }
        }

        return packageInfo;
    }

    /**
     * Persists the flag synchronously but leaves the firstRun field read in onCreate unchanged, so
     * isFirstRun keeps its old value until the process restarts.
     */
    public void markFirstRunComplete() {
        preferences.edit().putBoolean("FIRST_RUN", false).commit();
    }

    public void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        boolean playStoreAvailable = false;
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (resolveInfo.activityInfo != null && "com.android.vending".equals(resolveInfo.activityInfo.packageName)) {
                playStoreAvailable = true;
                break;
            }
        }

        String url = playStoreAvailable
                ? "market://details?id="
                : "http://play.google.com/store/apps/details?id=";

        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url + getPackageName())));
    }

    //region Derived properties

    public boolean isShowcasePending(int showcaseId) {
        // Pending until markShowcaseShown stores true for this id; ids never marked count as
        // pending.
        return !preferences.getBoolean("SHOT_TAKEN_" + showcaseId, false);
    }

    //endregion

    public TrailDao getTrailRepository() {
        // Created on the first call and reused afterwards, so every caller shares one repository.
        if (repository == null)
            repository = new TrailDao(this);

        return repository;
    }

    //region Showcases
    public void markShowcaseShown(int showcaseId) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // isShowcasePending sees the change immediately.
        preferences.edit().putBoolean("SHOT_TAKEN_" + showcaseId, true).apply();
    }

    //endregion

    //region Analytics

    synchronized public Tracker getAnalyticsTracker() {
        // The method is synchronized, so concurrent first calls still create only one tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
        }

        return tracker;
    }

    //endregion

    //region Application properties

    public Integer getVersionCode() {
        return loadPackageInfo() == null ? null : packageInfo.versionCode;
    }

    public String getVersionName() {
        return loadPackageInfo() == null ? null : packageInfo.versionName;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    //endregion

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());

        com.d.a.h.a(this);

        preferences = getSharedPreferences("APP_PREFS", Context.MODE_PRIVATE);
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // run.
        firstRun = preferences.getBoolean("FIRST_RUN", true);

        // Runs last. A certificate mismatch is only logged, so startup continues either way.
        new CertificateVerifier().verifySignature(this);
    }
}
