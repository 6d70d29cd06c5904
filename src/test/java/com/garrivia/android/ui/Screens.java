package com.garrivia.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivia.android.R;

import java.util.ArrayList;
import java.util.List;

/** What the region, routes and segment screens' tests read and do alike. */
final class Screens {
    private Screens() {
    }

    /** The visible texts under a view, trimmed, joined by "|". */
    static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText().toString().trim() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = shown(((ViewGroup) view).getChildAt(i));
            sb.append(sb.length() > 0 && !child.isEmpty() ? "|" : "").append(child);
        }
        return sb.toString();
    }

    /** The name of the resource a view's image (or else its background) was made from. */
    static String image(View view) {
        Object drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
        return view.getResources().getResourceEntryName(shadowOf((android.graphics.drawable.Drawable) drawable).getCreatedFromResId());
    }

    /** Each row of a list that has an icon (or a section header's colour): that and its visible texts. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View icon = row.findViewById(R.id.color) != null ? row.findViewById(R.id.color) : row.findViewById(android.R.id.icon1);
            if (icon != null) {
                rows.add(image(icon) + " " + shown(row));
            }
        }
        return rows;
    }

    /** Picks Share from the action bar's menu and checks the text its chooser offers. */
    static void assertShares(Activity screen, String subject, String text) {
        assertTrue(((Toolbar) screen.findViewById(R.id.action_bar)).getMenu().performIdentifierAction(R.id.action_share, 0));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shared.getType());
        assertEquals(subject, shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Checks that the screen ended with RESULT_OK, handing back a segment's type and id. */
    static void assertReturned(Activity screen, int type, int id) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(type + "," + id, result.getIntExtra("SEGMENT_TYPE", -1) + "," + result.getIntExtra("SEGMENT_ID", -1));
    }

    /** Taps the action bar's Up button and checks that the screen ends. */
    static void assertUpFinishes(Activity screen) {
        Toolbar bar = screen.findViewById(R.id.action_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
