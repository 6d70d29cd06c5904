/*
 * Hashes each signing certificate of the installed package with SHA-1, Base64-encodes the digest
 * and compares it with the two accepted fingerprints. Every fingerprint is reported to Tracker,
 * and each one not on the list is logged as an error. Nothing is thrown, so the caller carries on.
 */
package com.garrivia.android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.garrivia.android.util.ErrorLogger;
import com.garrivia.android.util.Tracker;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class CertificateVerifier {
    private static final String TAG = CertificateVerifier.class.getSimpleName();
    private static final List<String> VALID_FINGERPRINTS = Arrays.asList("A72sDo+GTgdOhNcG/Iw/FoYKIvY=", "VxEZ0/x2rFmKAO+Vag1FDHstbS4=");

    public void verifySignature(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures) {
                // "SHA" is the standard provider alias for SHA-1.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // Base64.DEFAULT ends the output with a newline; trim removes it so the string can
                // match the list entries.
                String fingerprint = Base64.encodeToString(md.digest(), Base64.DEFAULT).trim();
                Tracker.track(TAG, fingerprint);

                if (!VALID_FINGERPRINTS.contains(fingerprint)) {
                    ErrorLogger.logError(TAG, "Invalid cert fingerprint: " + fingerprint + "---", null);
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // A missing package or an unavailable SHA provider aborts the whole check with a
            // single logged error.
            ErrorLogger.logError(TAG, "Unable to verify APK signature", e);
        }
    }
}
