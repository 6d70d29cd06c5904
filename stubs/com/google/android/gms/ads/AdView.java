/*
 * Stand-in for Google Mobile Ads' AdView (the ads client library needs the Play services app on the
 * device): an empty view (no ad service is built, so it never loads or shows an ad); the pause,
 * resume and destroy it is told of go to the log under the tag Ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener adListener) {
  }

  public void pause() {
    Log.i("Ads", "pause");
  }

  public void resume() {
    Log.i("Ads", "resume");
  }

  public void destroy() {
    Log.i("Ads", "destroy");
  }
}
