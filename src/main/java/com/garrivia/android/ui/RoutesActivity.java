/*
 * Lists routes. onCreate injects the recycler view and gives it a vertical layout, a RoutesAdapter
 * and a divider decoration. It then passes the route list from the application's trail repository
 * to that adapter. VHItem shows one result's difficulty icon, title and location, and onDestroy
 * clears the injected view.
 */
package com.garrivia.android.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;
import com.garrivia.android.ui.model.Result;
import com.garrivia.android.util.DifficultyResources;

public class RoutesActivity extends BaseActivity {

  @InjectView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  /**
   * Kept in a field so the results can be passed to it after it is attached to the view.
   */
  private RoutesAdapter adapter;

  @Override protected String getScreenName() {
    return getString(R.string.screen_name_routes);
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.generic_list);
    // Runs after setContentView so recycler_view exists in the generic_list layout.
    ButterKnife.inject(this);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new RoutesAdapter(this);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, 0));

    adapter.setResults(((Application) getApplication()).getTrailRepository().getRouteList());
  }

  @Override protected void onDestroy() {
    ButterKnife.reset(this);
    super.onDestroy();
  }

  /**
   * Unlike the region row, this holder keeps no activity and also shows a location line.
   */
  static class VHItem extends RecyclerView.ViewHolder {
      @InjectView(android.R.id.icon1)
      ImageView mDifficulty;

      @InjectView(android.R.id.text2)
      TextView mLocation;

      @InjectView(android.R.id.text1)
      TextView mTitle;

      /**
       * The icon and location are made visible once here, so bind only has to set content.
       */
      public VHItem(final View itemView) {
          super(itemView);
          ButterKnife.inject(this, itemView);

          mDifficulty.setVisibility(View.VISIBLE);
          mLocation.setVisibility(View.VISIBLE);
      }

      /**
       * The title is parsed as HTML, while the location is set as plain text.
       */
      public void bind(Result result) {
          mDifficulty.setImageResource(DifficultyResources.getDifficultyIcon(result.getDifficulty()));
          mTitle.setText(Html.fromHtml(result.getTitle()));
          mLocation.setText(result.getLocation());
      }

  }
}
