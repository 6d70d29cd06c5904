/*
 * Headless fragment that starts a DataLoadTask for the Roboto font and routes its callback to the
 * attached activity. Because it is retained, onCreate runs only once across configuration changes,
 * so the task starts only once. After a restart, onAttach points the running task at the new
 * activity.
 */
package com.garrivia.android.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.garrivia.android.loader.DataLoadTask;
import com.garrivia.android.loader.LoadCallback;

public class FontLoadFragment extends Fragment {

    static final String TAG = FontLoadFragment.class.getSimpleName();

    public DataLoadTask loaderTask;

    public static FontLoadFragment newInstance() {
        return new FontLoadFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (loaderTask != null) {
            // The activity must implement LoadCallback, or this cast throws ClassCastException.
            loaderTask.setListener((LoadCallback) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);

        loaderTask = new DataLoadTask(getActivity().getApplicationContext());
        loaderTask.setListener((LoadCallback) getActivity());
        loaderTask.execute("fonts/Roboto.ttf");
    }
}
