/*
 * Fragment that shows a View handed to it through setData, which must be called before its view is
 * created. onCreateView returns that stored view instead of inflating one, and returns null if
 * setData was never called.
 */
package com.sylelor.candidate.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class MediaItemPageFragment extends Fragment {

    View view;

    public void setData(View view) {
        this.view = view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return view;
    }
}
