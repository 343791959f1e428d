/*
 * Shows the passed jobs as a list inside a pull-to-refresh wrapper. The first onCreateView builds
 * and caches the view, then starts requestJobs. requestJobs either shows an empty view or has the
 * injected manager filter active jobs, then fetches details for up to ten of the most recently
 * added ids. The result reaches setPassedJobsResult, which installs a list adapter and stops the
 * refresh indicator. Pull-to-refresh, retry and onResume all lead back into requestJobs.
 */
package com.sylelor.candidate.shortlist;

import android.content.Context;
import android.os.Bundle;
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
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobsList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

public class PassedJobsFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener, RetryConnection {

    /**
     * Host fragment passed to the list adapter and asked to refresh on pull-down. It stays null
     * until setData is called, which onRefresh guards against.
     */
    private ManageJobsApplicationsFragment manageJobsApplicationsFragment;
    /**
     * Non-null once the view hierarchy has been built, so it also tells onCreateView whether this
     * is the first creation.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    View jobApplications;
    private TextView message;
    LinearLayout listContainer;
    View emptyView;
    FragmentManager fragmentManager;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    PassedJobsManager mPassedJobsManager;

    public void setData(ManageJobsApplicationsFragment manageJobsApplicationsFragment) {
        this.manageJobsApplicationsFragment = manageJobsApplicationsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Inject fields are set only here, so requestJobs must not run before the first
        // onCreateView.
        ApplicationDependencyInjector.inject(getActivity(), this);
        if (mSwipeRefreshLayout == null) {
            jobApplications = inflater.inflate(R.layout.fragment_job_applications, container,
                    false);
            if (getActivity() != null) {
                final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowCustomEnabled(false);
                    actionBar.setDisplayShowTitleEnabled(true);
                    actionBar.setHomeButtonEnabled(false);
                    actionBar.setDefaultDisplayHomeAsUpEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                }
            }
            // Built with the application context, so the wrapper does not hold a reference to the
            // activity.
            mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(
                    getActivity().getApplicationContext());
            mSwipeRefreshLayout.addView(jobApplications, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.red);
            mSwipeRefreshLayout.setOnRefreshListener(this);
            message = jobApplications.findViewById(R.id.jobApplicationsTypeMessage);
            message.setText(getActivity().getString(R.string.passed_jobs));
            listContainer = jobApplications.findViewById(R.id.jobApplicationsViewContainer);
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empy_view, container, false);
            // Returning true consumes every touch on the empty view, so touches do not reach the
            // views beneath it.
            emptyView.setOnTouchListener((view, motionEvent) -> true);
            requestJobs();
        } else {
            // A View can have only one parent, so the cached wrapper is detached from its old
            // container before it is returned. Without this, the framework's addView would throw
            // IllegalStateException.
            if (mSwipeRefreshLayout.getParent() != null) {
                ((ViewGroup) mSwipeRefreshLayout.getParent()).removeView(mSwipeRefreshLayout);
            }
        }

        return mSwipeRefreshLayout;
    }

    public void requestJobs() {
        // The empty view is shown only when the manager returns a non-null, empty set and the
        // views already exist. A null set, or views not yet built, falls through to
        // filterActiveJobs.
        if (mPassedJobsManager.getPassedJobs() != null && mPassedJobsManager.getPassedJobs().size() <= 0 && message != null && listContainer != null) {
            message.setVisibility(View.INVISIBLE);
            listContainer.removeAllViewsInLayout();
            listContainer.addView(emptyView);
            listContainer.setVisibility(View.VISIBLE);
        } else {
            filterActiveJobs();
        }
    }

    private void filterActiveJobs() {
        // Details are fetched only when the callback delivers a non-null set. Otherwise nothing
        // further happens for this request.
        mPassedJobsManager.getFilteredActiveJobs(set -> {
            if (set != null) {
                getJobsDetails();
            }
        });
    }

    private void getJobsDetails() {
        JobsList jobsList = new JobsList();
        final LinkedHashSet<Long> passedJobs = mPassedJobsManager.getPassedJobs();
        // LinkedHashSet keeps insertion order, so the reversed copy lists the most recently added
        // ids first. For example, the set {5, 8, 2} becomes [2, 8, 5].
        List<Long> list = new ArrayList<>(passedJobs);
        Collections.reverse(list);
        LinkedHashSet<Long> listOfPagination;
        // At most the first ten ids of the reversed list are requested. With 25 stored ids, only
        // the ten added last are sent.
        if (list.size() >= 10) {
            listOfPagination = new LinkedHashSet<>(list.subList(0, 10));
        } else {
            listOfPagination = new LinkedHashSet<>(list);
        }
        jobsList.setJobIds(listOfPagination);

        mCoreApisExecutor.getJobsDetails(jobsList, new ApiCallback<List<Job>, ApiError>() {
            @Override
            public void onSuccess(List<Job> job) {
                setPassedJobsResult(job);
            }

            @Override
            public void onError(ApiError apiError) {
                // On any API error, the handler receives a retry action that repeats this same
                // details request.
                ErrorConnectionHandler.noInternetConnection(getActivity(), () -> getJobsDetails());
            }
        });
    }

    public void setPassedJobsResult(List<Job> jobList) {
        // A null or empty response shows the empty view instead of a list.
        if (jobList == null || jobList.isEmpty()) {
            if (listContainer != null && emptyView != null) {
                listContainer.removeAllViewsInLayout();
                listContainer.addView(emptyView);
                listContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (listContainer != null) {
                listContainer.setVisibility(View.GONE);
            }
            // A placeholder job with id -1 is appended only when the page is full (ten or more
            // results) and the manager holds more than ten ids. For example, 10 results with 14
            // stored ids give 11 rows. This mutates the list passed in, so that list must be
            // modifiable.
            if (jobList.size() >= 10 && mPassedJobsManager.getPassedJobs() != null && mPassedJobsManager.getPassedJobs().size() > 10) {
                Job job = new Job();
                job.setId(-1L);
                jobList.add(job);
            }
            if (mSwipeRefreshLayout != null && getActivity() != null) {
                PassedJobsListAdapter adapter = new PassedJobsListAdapter(manageJobsApplicationsFragment, this, getActivity().getSupportFragmentManager(), getActivity(), jobList, mSwipeRefreshLayout);
                setListAdapter(adapter);
            }
        }
        // The refresh indicator is stopped on both the empty and the filled path.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
    }

    /**
     * @return Whether the list view can scroll further up.
     */
    private static boolean canListViewScrollUp(ListView listView) {
        // A direction of -1 asks whether the list can still scroll toward its top.
        return ViewCompat.canScrollVertically(listView, -1);
    }

    @Override
    public void onRefresh() {
        // The host's refresh runs first, and then this page reloads its own jobs.
        if (manageJobsApplicationsFragment != null) {
            manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);
        }
        requestJobs();
    }

    @Override
    public void retryRequest() {
        // Requires that the view has already been built, since mSwipeRefreshLayout is used without
        // a null check.
        mSwipeRefreshLayout.setRefreshing(false);
        requestJobs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so on first display requestJobs is called both from onCreateView
        // and from here.
        requestJobs();
    }

    public void setEmptyView() {
        // Shows the same empty state as requestJobs, but does not check emptyView for null.
        if (message != null && listContainer != null) {
            message.setVisibility(View.INVISIBLE);
            listContainer.removeAllViewsInLayout();
            listContainer.addView(emptyView);
            listContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * {@link SwipeRefreshLayout} that only starts a refresh once the fragment's list is scrolled to its top.
     */
    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {

        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        /**
         * Returning true blocks the pull gesture. Refresh therefore starts only when the list is
         * visible and at its top, and it is always allowed while the list is hidden.
         */
        @Override
        public boolean canChildScrollUp() {
            final ListView listView = getListView();
            return listView.getVisibility() == View.VISIBLE && canListViewScrollUp(listView);
        }

    }

}
