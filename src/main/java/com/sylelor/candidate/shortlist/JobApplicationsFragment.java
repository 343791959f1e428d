/*
 * Shows one tab's list of job applications inside a pull-to-refresh layout, or an empty
 * placeholder when the list is null or empty. The parent ManageJobsApplicationsFragment must pass
 * its reference and the data through setData before the view is created, and it pushes later lists
 * through update. A pull-down calls back into the parent's refresh. The adapter's form-start
 * requests go to JobApplicationFormActivity with the parent attached.
 */
package com.sylelor.candidate.shortlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.R;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.jobs.apply.JobApplicationFormActivity;
import com.sylelor.candidate.jobs.apply.JobsApplicationsListAdapter;
import com.sylelor.candidate.jobs.apply.StartActivityCallback;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.JobApplicationForm;

import java.util.ArrayList;

public class JobApplicationsFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener, StartActivityCallback {

    /**
     * Groups of job applications shown in the tabs.
     * <p><b>ALL</b> - all the job applications</p>
     * <p><b>SHORTLISTED</b> - the jobs that are neither applied to nor invited</p>
     * <p><b>APPLIED</b> - the jobs that the candidate applied to</p>
     * <p><b>INVITED</b> - all the invitations</p>
     */
    public enum JobApplicationsFilter {
        /**
         * The uppercased name of each constant, such as "APPLIED", is the key
         * ManageJobsApplicationsFragment uses in its map of lists, so renaming a constant changes
         * that key.
         */
        ALL,
        SHORTLISTED,
        APPLIED,
        INVITED
    }

    /**
     * adapter that shows the job applications
     */
    JobsApplicationsListAdapter adapter;
    /**
     * The list currently shown; null or empty means the empty view is displayed instead of an
     * adapter.
     */
    ArrayList<JobApplication> applications;
    /**
     * Holds the empty view when there is nothing to show, and is hidden again once update receives
     * a non-empty list.
     */
    LinearLayout listContainer;
    View emptyView;
    FragmentManager fragmentManager;

    View jobApplications;
    /**
     * Target of refresh and form-launch calls; it stays null until setData, so onRefresh and
     * startActivity depend on setData having run.
     */
    private ManageJobsApplicationsFragment manageJobsApplicationsFragment;

    /** Pull down to refresh action **/
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Must run before onCreateView, which reads both values to choose between the empty view and a
     * new adapter.
     */
    public void setData(ManageJobsApplicationsFragment manageJobsApplicationsFragment, ArrayList<JobApplication> applications) {
        this.applications = applications;
        this.manageJobsApplicationsFragment = manageJobsApplicationsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplicationDependencyInjector.inject(getContext(), this);

        jobApplications = inflater.inflate(R.layout.fragment_job_applications, container, false);

        ActionBar actionBar = null;
        if (getActivity() != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDefaultDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // The custom subclass is the returned root view, so a pull-down anywhere over the inflated
        // layout starts a refresh; getActivity() has to be non-null here.
        mSwipeRefreshLayout = new ListFragmentSwipeRefreshLayout(getActivity().getApplicationContext());
        mSwipeRefreshLayout.addView(jobApplications, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSwipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.blue,
                R.color.green,
                R.color.orange,
                R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // the container of the job applications list
        listContainer = jobApplications.findViewById(R.id.jobApplicationsViewContainer);
        // empty list view
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empy_view, container, false);
        // disable it in order to catch the click on empty view
        emptyView.setEnabled(false);
        // no click listener on the empty view
        emptyView.setOnClickListener(null);
        // consume the empty view's touch
        emptyView.setOnTouchListener((v, event) -> true);
        if (applications == null || applications.size() == 0) {
            listContainer.removeAllViewsInLayout();
            listContainer.addView(emptyView);
            listContainer.setVisibility(LinearLayout.VISIBLE);
        } else {
            // No adapter is created on the empty path, which is why update checks adapter for null
            // before reusing it.
            adapter = new JobsApplicationsListAdapter(manageJobsApplicationsFragment, getActivity(), applications, mSwipeRefreshLayout, this);
            setListAdapter(adapter);
        }

        return mSwipeRefreshLayout;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
    }

    private class ListFragmentSwipeRefreshLayout extends SwipeRefreshLayout {

        public ListFragmentSwipeRefreshLayout(Context context) {
            super(context);
        }

        @Override
        public boolean canChildScrollUp() {
            final ListView listView = getListView();
            // The refresh gesture is allowed only when this returns false, meaning the list is
            // hidden or already at its top; a visible list that is scrolled down scrolls up first.
            return listView.getVisibility() == View.VISIBLE && canListViewScrollUp(listView);
        }
    }

    private static boolean canListViewScrollUp(ListView listView) {
        // Direction -1 asks whether content can move toward the top, so it returns true once the
        // first rows are scrolled out of view.
        return ViewCompat.canScrollVertically(listView, -1);
    }

    /**
     * on refresh call
     **/
    @Override
    public void onRefresh() {
        // The parent reloads every tab and later stops this spinner through the layout it receives
        // here.
        manageJobsApplicationsFragment.refresh(mSwipeRefreshLayout);
    }

    /**
     * Needs onCreateView to have run, because it uses listContainer and emptyView. Example: a tab
     * first shown empty has no adapter, so a new list of two items takes the creation branch, and
     * a later list of three goes to adapter.update.
     */
    public void update(ArrayList<JobApplication> applications) {
        if (applications == null || applications.size() == 0) {
            this.applications = applications;
            listContainer.removeAllViewsInLayout();
            listContainer.addView(emptyView);
            listContainer.setVisibility(LinearLayout.VISIBLE);
        } else {
            listContainer.setVisibility(LinearLayout.GONE);
            if (this.applications == null || adapter == null) {
                this.applications = applications;
                // Without an activity no adapter is made, and adapter stays null so the next
                // non-empty update tries again.
                if (getActivity() != null) {
                    adapter = new JobsApplicationsListAdapter(manageJobsApplicationsFragment, getActivity(), this.applications, mSwipeRefreshLayout, this);
                    setListAdapter(adapter);
                }
            } else {
                this.applications = applications;
                adapter.update(applications);
            }
        }
    }


    @Override
    public void startActivity(long jobId, long jobApplicationId, String positionName, JobApplicationForm form) {
        // The parent fragment, not this tab, is handed to the launcher.
        JobApplicationFormActivity.launch(
                form, jobId, jobApplicationId, positionName, manageJobsApplicationsFragment
        );
    }
}
