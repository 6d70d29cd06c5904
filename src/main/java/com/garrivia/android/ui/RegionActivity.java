package com.garrivia.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.bi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.Region;

import java.util.List;

public class RegionActivity extends BaseActivity {

  /**
   * Builds the only intent this screen reads: it expects a region id under REGION_ID_KEY and looks
   * it up in onCreate.
   */
  public static Intent newIntent(final Context context, final String regionId) {
    Intent intent = new Intent(context, RegionActivity.class);
    intent.putExtra(RegionIntentKeys.REGION_ID_KEY, regionId);
    return intent;
  }
  private Region region;
  @InjectView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  @Override
  public void finish() {
    super.finish();
  }

  @Override protected String getScreenName() {
    return getString(R.string.screen_name_region);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    g().a(true);
    setContentView(R.layout.activity_region);
    ButterKnife.inject(this);

    String regionId = getIntent().getStringExtra(RegionIntentKeys.REGION_ID_KEY);

    // The region is looked up by the id from the launching intent; its title is read right away,
    // so a missing or unknown id fails here before any list is shown.
    region = ((Application) getApplication()).getTrailRepository().getRegion(regionId);
    setTitle(Html.fromHtml(region.getTitle()));
    List<BasicTrail> trails = ((Application) getApplication()).getTrailRepository().getRegionTrails(regionId);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(new RegionAdapter(this, region, trails));
    // 15 dp converted to pixels for the divider inset, e.g. 30 px on a screen with density 2.0.
    int inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    mRecyclerView.a(new DividerItemDecoration(this, 1, 1, inset));
  }

  @Override public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.share, menu);
    return true;
  }

  /**
   * Clears the injected views before the activity goes away, so no view references are held after
   * destroy.
   */
  @Override protected void onDestroy() {
    ButterKnife.reset(this);
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_share:
        bi builder = bi.a(this);
        builder.a("text/plain");
        builder.b(region.getTitle());
        // The share text is filled from the region alias; the title above is the raw value, not
        // the HTML-decoded one shown in the action bar.
        builder.b((CharSequence) getString(R.string.share_template_region, region.getAlias()));
        builder.a(R.string.share_title);
        builder.c();

        // track event
        trackEvent("share", "region");
        break;
      // Unhandled items go to the superclass so its own menu handling still runs.
      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

}
