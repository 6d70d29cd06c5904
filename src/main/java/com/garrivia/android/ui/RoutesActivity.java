package com.garrivia.android.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garrivia.android.R;
import com.garrivia.android.app.Application;

public class RoutesActivity extends BaseActivity {

  @InjectView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  private RoutesAdapter adapter;

  @Override protected String getScreenName() {
    return getString(R.string.screen_name_routes);
  }

  /**
   * Fills a generic list with every route from the repository in one go.
   */
  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.generic_list);
    ButterKnife.inject(this);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new RoutesAdapter(this);
    mRecyclerView.setAdapter(adapter);
    // Divider without an inset, unlike the region screen's 15 dp.
    mRecyclerView.a(new DividerItemDecoration(this, 1, 0, 0));

    adapter.setResults(((Application) getApplication()).getTrailRepository().getRoutes());
  }

  @Override protected void onDestroy() {
    ButterKnife.reset(this);
    super.onDestroy();
  }

}
