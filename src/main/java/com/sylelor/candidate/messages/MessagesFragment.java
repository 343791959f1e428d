/*
 * List screen of application message threads, with pull-to-refresh and a polling loop.
 * onCreateView loads the first page behind a blocking loader and starts polling. Every
 * Constants.REFRESHMENT seconds the poll refetches while the app is in the foreground and
 * refreshes the unseen-message count. Each result goes through setMessagesApplicationsResult,
 * which shows an empty view or creates or updates the adapter. A footer row is added when a page
 * looks full. The adapter calls updateSize after each extra page, so later refreshes fetch every
 * loaded row from offset 0. isActive and isPolling tie the loop to the pause, resume and detach
 * lifecycle.
 */
package com.sylelor.candidate.messages;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.lifecycle.ApplicationLifeCycleListener;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.MessageApllication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MessagesFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener, RetryConnection {

    public static final String TAG = MessagesFragment.class.getName() + "_TAG";
    View jobApplications;
    LinearLayout listContainer;
    ViewGroup container;
    FragmentManager fragmentManager;
    /**
     * Never changed here, so every fragment request reloads from the first row.
     */
    int start = 0;
    /**
     * Grows by 20 each time the adapter loads another page. After one extra page a refresh asks
     * for 40 rows from offset 0.
     */
    int pageSize = 20;
    ApplicationsMessagesListAdapter adapter = null;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    ApplicationLifeCycleListener mApplicationLifeCycleListener;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;

    private ProgressDialog loader;
    /**
     * False from onPause or onDetach until onResume. It stops results from being shown and stops
     * the polling loop from rescheduling itself.
     */
    private boolean isActive = true;
    /**
     * Mirrors isActive as it was at the last poll scheduling. When it is false, onResume knows no
     * poll is pending and starts a new loop.
     */
    private boolean isPolling = false;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplicationDependencyInjector.inject(getActivity(), this);
        jobApplications = inflater.inflate(R.layout.fragment_job_applications, container, false);

        if (getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDefaultDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setTitle(getString(R.string.messages));
            }
        }

        // The inflated layout is wrapped in the swipe layout, which becomes the fragment's root
        // view.
        mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(getActivity().getApplicationContext());
        mSwipeRefreshLayout.addView(jobApplications, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));


        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green,
                R.color.orange, R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        TextView label = jobApplications.findViewById(R.id.jobApplicationsTypeMessage);
        label.setVisibility(View.GONE);
        listContainer = jobApplications.findViewById(R.id.jobApplicationsViewContainer);
        this.container = container;
        // The first load is forced with showLoader true, so it runs even when the app is not
        // reported as in the foreground.
        requestMessagesApplications(true);
        updateMessages();
        isActive = true;
        return mSwipeRefreshLayout;
    }

    private void requestMessagesApplications(boolean showLoader) {
        // Polls and swipe refreshes pass false, so they fetch only while the app is in the
        // foreground. Passing true always fetches.
        if (mApplicationLifeCycleListener.isAppInForeground() || showLoader) {
            getApplicationMessages();
        }
    }

    private void getApplicationMessages() {
        // The blocking dialog is shown for every request, including background polls and swipe
        // refreshes.
        showLoader();
        mCoreApisExecutor.getApplicationMessages(start, pageSize, new ApiCallback<List<MessageApllication>, ApiError>() {
            @Override
            public void onSuccess(List<MessageApllication> applications) {
                loader.dismiss();
                setMessagesApplicationsResult(new ArrayList<>(applications));
            }

            @Override
            public void onError(ApiError error) {
                loader.dismiss();
                ErrorConnectionHandler.noInternetConnection(MessagesFragment.this.getActivity(), () -> {
                    getApplicationMessages();
                });
            }
        });
    }

    /**
     * Dismisses any dialog still showing, so at most one loader is visible. Nothing is created
     * while the fragment has no activity.
     */
    private void showLoader() {
        if (getActivity() != null) {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
            loader = new ProgressDialog(getActivity());
            loader.setMessage(getString(R.string.loading));
            loader.setCancelable(false);
            loader.show();
        }
    }

    public void updateSize() {
        pageSize += 20;
    }

    /**
     * Each run schedules the next one after REFRESHMENT * 1000 ms. If the fragment becomes
     * inactive, the pending run still performs its request but schedules nothing further and
     * leaves isPolling false.
     */
    private void updateMessages() {
        isPolling = isActive;
        if (isActive) {
            new Handler().postDelayed(() -> {
                requestMessagesApplications(false);
                updateMessages();
                mMessagesCountUpdateManager.getUnSeenMessagesCount();
            }, Constants.REFRESHMENT * 1000);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Prevents two polling loops when a scheduled run is still pending from before the pause.
        if (!isPolling) {
            updateMessages();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    public void setMessagesApplicationsResult(ArrayList<MessageApllication> applications) {
        if (isActive) {
            // A null or empty result replaces the container's contents with the empty-state view.
            if (applications == null || applications.size() == 0) {
                LayoutInflater li = LayoutInflater.from(getActivity());
                View promptsView = li.inflate(R.layout.empy_view, container, false);
                listContainer.removeAllViewsInLayout();
                listContainer.addView(promptsView);
                listContainer.setVisibility(View.VISIBLE);

            } else {
                // Example: with pageSize 20, a result of 19 or more rows gets a footer row with id
                // -1 so the adapter can page further. Fewer rows means the list is complete.
                if (applications.size() >= pageSize - 1) {
                    MessageApllication loading = new MessageApllication();
                    loading.setApplication_id(-1);
                    applications.add(loading);
                }
                // The adapter is created once. Later results replace its backing list.
                if (adapter == null) {
                    adapter = new ApplicationsMessagesListAdapter(fragmentManager, getActivity(),
                            this, applications);
                    setListAdapter(adapter);
                } else {
                    adapter.updateApplications(applications);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Stops the pull-to-refresh spinner whether or not the result was shown.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onAttach(Context activity) {
        // Read before super.onAttach. If there is no activity yet, fragmentManager keeps its
        // previous value.
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(activity);
    }

    /**
     * A direction of -1 checks whether the list can scroll toward its top.
     */
    private static boolean canListViewScrollUp(ListView listView) {
        return ViewCompat.canScrollVertically(listView, -1);
    }

    @Override
    public void onRefresh() {
        // Not forced, so nothing is fetched while the app is in the background.
        requestMessagesApplications(false);
        mMessagesCountUpdateManager.getUnSeenMessagesCount();
    }

    @Override
    public void retryRequest() {
        // Stops the spinner, then forces a reload behind the loader.
        mSwipeRefreshLayout.setRefreshing(false);
        requestMessagesApplications(true);

    }

    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {

        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        /**
         * A pull starts a refresh only when the visible list is already at its top. A hidden list
         * counts as unable to scroll, so pulling always refreshes.
         */
        @Override
        public boolean canChildScrollUp() {
            final ListView listView = getListView();
            if (listView.getVisibility() == View.VISIBLE) {
                return canListViewScrollUp(listView);
            } else {
                return false;
            }
        }

    }

}
