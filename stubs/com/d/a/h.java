/*
 * Stand-in for an unidentified library whose start-up call the Application makes as
 * com.d.a.h.a(context); kept under that name, it does nothing.
 */
package com.d.a;

import android.content.Context;

public class h {
    public static void a(Context context) {
    }
}
