/*
 * Shows one region. onCreate reads the region id from the launching intent, loads that region and
 * its basic trails from the application's trail repository, and hands both to a RegionAdapter
 * shown in a vertical RecyclerView. The loaded region is kept in a field so the share menu action
 * can build its subject and text from it. VHHeader fills the region detail card and reveals
 * optional rows only when their data is present, while VHItem shows one trail's title and
 * difficulty icon. Views are injected in onCreate and cleared in onDestroy.
 */
package com.garrivia.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.apache.commons.lang3.StringUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.model.BasicTrail;
import com.garrivia.android.model.Region;
import com.garrivia.android.ui.model.TrailType;
import com.garrivia.android.ui.widget.RegionStatistics;
import com.garrivia.android.ui.widget.RegionTrailDifficulties;
import com.garrivia.android.util.DifficultyResources;
import com.garrivia.android.util.TextFormatter;

import java.util.List;

public class RegionActivity extends BaseActivity {

  /**
   * Stores the region id under REGION_ID_KEY, the same key onCreate reads it back from.
   */
  public static Intent newIntent(final Context context, final String regionId) {
    Intent intent = new Intent(context, RegionActivity.class);
    intent.putExtra(RegionIntentKeys.REGION_ID_KEY, regionId);
    return intent;
  }
  /**
   * Set in onCreate and read again in onOptionsItemSelected for the share subject and text.
   */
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
    // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
    // finishes the activity.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setContentView(R.layout.activity_region);
    // Must follow setContentView: recycler_view has to exist in the inflated layout, or the
    // required lookup fails.
    ButterKnife.inject(this);

    String regionId = getIntent().getStringExtra(RegionIntentKeys.REGION_ID_KEY);

    region = ((Application) getApplication()).getTrailRepository().getRegion(regionId);
    // The stored title is HTML, so it is parsed to styled text here; the share subject later uses
    // the raw string.
    setTitle(Html.fromHtml(region.getTitle()));
    List<BasicTrail> trails = ((Application) getApplication()).getTrailRepository().getBasicTrailsByRegion(regionId);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(new RegionAdapter(this, region, trails));
    // Converts 15dp to pixels for this screen. At a density of 2.0 this gives 30, and the int cast
    // drops any fraction.
    int inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1, inset));
  }

  @Override public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.share, menu);
    return true;
  }

  @Override protected void onDestroy() {
    // Clears the injected view before the superclass teardown so the activity stops referencing
    // it.
    ButterKnife.reset(this);
    super.onDestroy();
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    // Handled items fall through to return true; any other item returns whatever the superclass
    // decides.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      case R.id.action_share:
        // Opens a system chooser for a plain-text message. The text fills share_template_region
        // with the region alias, and the subject is the raw, unparsed title.
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
        builder.setType("text/plain");
        builder.setSubject(region.getTitle());
        builder.setText(getString(R.string.share_template_region, region.getAlias()));
        builder.setChooserTitle(R.string.share_title);
        builder.startChooser();

        // track event
        trackEvent("share", "region");
        break;
      default:
        return super.onOptionsItemSelected(item);
    }

    return true;
  }

  /**
   * Holder for the region detail card. The constructor injects its views and works out a pixel
   * margin; bind then fills every row from one Region plus its trail list.
   */
  static class VHHeader extends RecyclerView.ViewHolder {

      final RegionActivity activity;

      @InjectView(R.id.description)
      TextView mDescription;

      @InjectView(R.id.description_divider)
      View mDescriptionDivider;

      @InjectView(R.id.aka)
      TextView mAka;

      @InjectView(R.id.aka_wrapper)
      LinearLayout mAkaWrapper;

      @InjectView(R.id.primary_trail_type)
      TextView mPrimaryTrailType;

      @InjectView(R.id.primary_trail_type_wrapper)
      LinearLayout mPrimaryTrailTypeWrapper;

      @InjectView(R.id.shuttleable_wrapper)
      LinearLayout mShuttleableWrapper;

      @InjectView(R.id.access_info)
      TextView mAccessInfo;

      @InjectView(R.id.access_info_wrapper)
      LinearLayout mAccessInfoWrapper;

      @InjectView(R.id.info_divider)
      View mInfoDivider;

      @InjectView(R.id.stats)
      RegionStatistics mStats;

      @InjectView(R.id.trail_difficulties)
      RegionTrailDifficulties mTrailDifficulties;

      /**
       * Top margin in pixels applied to the access row, from 10dp; at a density of 3.0 it is 30.
       */
      private final int margin;

      public VHHeader(final RegionActivity activity, final View itemView) {
          super(itemView);
          this.activity = activity;
          ButterKnife.inject(this, itemView);

          margin = (int) TypedValue
              .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics());
      }

      /**
       * bind only ever switches views to VISIBLE and never hides one, so a row keeps whatever
       * visibility it already had when its data is absent.
       */
      public void bind(Region region, List<BasicTrail> trails) {
          // description
          Spanned description = TextFormatter.toSpanned(StringUtils.defaultString(region.getDescription()));
          mDescription.setText(description);
          // A null description becomes an empty string before formatting, and the text and its
          // divider appear together only when the formatted result is non-empty.
          if (!StringUtils.isEmpty(description)) {
              mDescription.setVisibility(View.VISIBLE);
              mDescriptionDivider.setVisibility(View.VISIBLE);
          }

          // primary trail type
          TrailType primaryTrailType = TrailType.fromCode(region.getPrimaryTrailType());
          // Only these two trail types get a label; any other code leaves the row untouched.
          if (primaryTrailType == TrailType.ALL_MOUNTAIN || primaryTrailType == TrailType.CROSS_COUNTRY) {
              mPrimaryTrailType.setText(primaryTrailType.getLabelRes());
              mPrimaryTrailTypeWrapper.setVisibility(View.VISIBLE);
          }

          // shuttle
          if ("1".equals(region.getShuttle())) {
              // The constant-first equals above treats a null shuttle value the same as anything
              // other than "1".
              mShuttleableWrapper.setVisibility(View.VISIBLE);
          }

          // aka
          if (!StringUtils.isEmpty(region.getAka())) {
              mAka.setText(region.getAka());
              mAkaWrapper.setVisibility(View.VISIBLE);
          }

          // card info margin depending on other fields that are visible
          boolean infoAbove =
              mPrimaryTrailTypeWrapper.getVisibility() == View.VISIBLE || mShuttleableWrapper.getVisibility() == View.VISIBLE || mAkaWrapper
                  .getVisibility() == View.VISIBLE;

          // infoAbove reads the visibility of the three rows above, so it must be computed after
          // they are set. For example, a region with a shuttle and access info gives the access
          // row a top gap of margin, while a region with access info alone gets 0.
          if (!StringUtils.isEmpty(region.getAccessInfo())) {
              mAccessInfoWrapper.setVisibility(View.VISIBLE);
              LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mAccessInfoWrapper.getLayoutParams();
              // Changes the wrapper's existing layout params in place, altering only the top
              // margin.
              params.setMargins(0, infoAbove ? margin : 0, 0, 0);
              mAccessInfo.setText(TextFormatter.toSpanned(region.getAccessInfo()));
          }

          // The divider below the info rows shows when any of the four rows is visible.
          if (infoAbove || mAccessInfoWrapper.getVisibility() == View.VISIBLE) {
              mInfoDivider.setVisibility(View.VISIBLE);
          }

          // stats
          mStats.setRegion(region);

          // trail difficulties
          mTrailDifficulties.setTrails(trails);
      }

  }

  /**
   * Trail row holder. The constructor forces the difficulty icon visible once, and bind sets the
   * HTML-parsed title and the icon resource that DifficultyResources picks for the trail's
   * difficulty.
   */
  static class VHItem extends RecyclerView.ViewHolder {

      final RegionActivity activity;

      @InjectView(android.R.id.icon1)
      ImageView mDifficulty;

      @InjectView(android.R.id.text1)
      TextView mTitle;

      public VHItem(final RegionActivity activity, final View itemView) {
          super(itemView);
          this.activity = activity;
          ButterKnife.inject(this, itemView);

          mDifficulty.setVisibility(View.VISIBLE);
      }

      public void bind(BasicTrail item) {
          mTitle.setText(Html.fromHtml(item.getTitle()));
          mDifficulty.setImageResource(DifficultyResources.getDifficultyIcon(item.getDifficulty()));
      }

  }

}
