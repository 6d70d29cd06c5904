/*
 * Checks that starting the app with a signing certificate it doesn't recognise logs that
 * fingerprint under the "Crashlytics" tag, and that start-up still completes. The expected
 * fingerprint is the SHA-1 of the test certificate's bytes in Base64.
 */
package com.garrivia.android.ui;

import static org.junit.Assert.*;

import android.util.Base64;

import com.garrivia.android.HostApplication;
import com.garrivia.android.R;
import com.garrivia.android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class CertificateVerifierTest {
    @Test
    public void anUnknownSigningCertificateIsReportedAndStartUpGoesOn() throws Exception {
        String fingerprint = Base64.encodeToString(MessageDigest.getInstance("SHA-1")
                .digest(HostApplication.TEST_CERTIFICATE.toByteArray()), Base64.NO_WRAP);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            // Any one matching entry is enough; the message ends in "---".
            reported |= item.msg.equals("Invalid cert fingerprint: " + fingerprint + "---");
        }
        // On failure, the message lists every entry logged under the tag.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").toString(), reported);

        Application app = (Application) RuntimeEnvironment.getApplication();
        // First-run and pending-showcase state show that start-up went on past the check.
        assertTrue(app.isFirstRun());
        assertTrue(app.isShowcasePending(R.id.shot_side_menu));
    }
}
