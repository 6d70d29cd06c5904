/*
 * Stand-in for Google Mobile Ads' AdView: an empty view; no ad service is built, so it never loads
 * or shows an ad, and pausing, resuming or destroying it, or its listener, change nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener adListener) {
  }

  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
  }
}
