package com.garrivia.android;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garrivia.android.app.Application;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertFalse(app.getTrailRepository().hasTrails());
        assertTrue(app.getResources().getString(R.string.difficulty_easy).equals("Easy"));
    }
}
