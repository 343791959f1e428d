/*
 * Splash screen fragment that only inflates its layout and, each time it starts, draws the host
 * window edge to edge with sticky immersive mode and semi-transparent status and navigation bars.
 * Every window change sits inside one try block, so a failure stops the remaining steps.
 * Exceptions are logged only when debug mode is on. It does no navigation itself.
 */
package com.sylelor.candidate.launcher;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;

/**
 * @class : SplashScreenFragment
 *
 * This class belongs to package com.sylelor.candidate.launcher
 *
 * This class provides design to the fragment screen(fragment_splash_screen)
 *
 */

public class SplashScreenFragment extends Fragment {

    /**
     * Assigned on each onStart from the host activity.
     */
    FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_splash_screen, container, false);
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // getSupportFragmentManager does not return null on an attached FragmentActivity, so in
        // practice this check depends on getActivity() alone.
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
            try {
                // The first call replaces every system UI flag with the layout flags; the second
                // reads them back and adds IMMERSIVE_STICKY, so the two calls must stay in this
                // order.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        getActivity().getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                // Both bars get the same color resource so the content drawn behind them shows
                // through evenly.
                getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.transparent30));
                getActivity().getWindow().setNavigationBarColor(getResources().getColor(R.color.transparent30));
            } catch (Exception e) {
                // In release builds the exception is dropped silently and the splash screen shows
                // with whatever window flags were already set.
                if (Constants.DEBUG_MODE_ENABLED) {
                    Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                }

            }

        }

    }


}
