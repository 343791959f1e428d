/*
 * Shows a paged, pull-to-refresh list of job search results and keeps the search filter in step
 * with the stored user's primary location, positions and passed jobs. onCreateView builds the
 * filter and calls requestJobs for the first page. Each page of results goes through
 * setJobsSearchResult, which appends cards to jobsCards and keeps one trailing card with id -1
 * while more hits remain. requestNextPage moves start forward by pageSize and moves it back if the
 * request fails. Refresh, retry and detail actions go back through requestJobs or removeFromList,
 * and an empty result shows the noMoreJobs text and sends an analytics event.
 */
package com.sylelor.candidate.jobs;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobFilterData;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.PlaceLocation;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.models.UserLocation;
import com.sylelor.candidate.models.UserLocationDetails;
import com.sylelor.candidate.tips.TipsFragmentDialog;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.segment.analytics.Properties;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Implements RetryConnection so connection-error handling can call retryRequest, and
 * OnRefreshListener so the swipe gesture calls onRefresh.
 */
public class BrowseJobsRecyclerListFragment extends Fragment implements RetryConnection, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = BrowseJobsRecyclerListFragment.class.getName() + "_TAG";

    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    @Inject
    PassedJobsManager mPassedJobsManager;
    FragmentManager fragmentManager;
    /**
     * Stays null until the first non-empty page arrives, which is how the error and empty handling
     * tell whether a list has been shown yet.
     */
    BrowseJobRecyclerViewAdapter adapter = null;
    User user;
    RecyclerView recyclerView;
    /**
     * start is the offset of the most recently requested page, and pageSize is sent as the size on
     * every request, so pages begin at 0, 10, 20 and so on.
     */
    private int start = 0, pageSize = 10;
    private JobFilterData jobFilterData;
    private JobSearchFilter jobSearchFilter;
    /**
     * Cards in display order, handed to the adapter. The list may end with one placeholder Job
     * whose id is -1, standing for the next page still to load.
     */
    private ArrayList<Job> jobsCards;
    private TextView noMoreJobs;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public BrowseJobsRecyclerListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity != null) {
            this.fragmentManager = getActivity().getSupportFragmentManager();
        }
        // Injection has to happen here because onCreateView uses the injected managers and
        // executor straight away.
        ApplicationDependencyInjector.inject(getContext(), this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_browse_job_recycler_list, container, false);

        prepareActionBar();
        // initView loads the stored user, so it must run before the location and position lookups
        // below, which read user.
        initView(rootView);
        mMessagesCountUpdateManager.getUnseenJobsCount();
        // Filters passed in through setFilters before the view is built are kept; otherwise an
        // empty filter is started.
        if (jobSearchFilter == null) {
            jobSearchFilter = new JobSearchFilter();
            jobFilterData = new JobFilterData();
        }


        // retrieve user location and set it on selected place
        String keyPref = user != null ? user.getEmailAddress() + "_LOCATION" : null;
        // Only the first entry marked primary is used. Its name is "city, country", or just
        // whichever of the two is present, and its latitude and longitude go into the search
        // filter as two strings.
        UserLocation userLocation = keyPref != null ? SylelorSharedPreferences.getUserLocation(keyPref, null) : null;
        if (userLocation != null &&
                userLocation.getUser_location() != null) {
            for (UserLocationDetails userLocationDetails : userLocation.getUser_location()) {
                if (userLocationDetails != null && userLocationDetails.isPrimary()) {

                    PlaceLocation placeLocation = new PlaceLocation();
                    String cityGetName = "";
                    if (userLocationDetails.getCity() != null) {
                        cityGetName = userLocationDetails.getCity().getName();
                    }
                    if (userLocationDetails.getCountry() != null) {

                        if (!cityGetName.isEmpty()) {
                            cityGetName += ", " + userLocationDetails.getCountry().getName();
                        } else {
                            cityGetName = userLocationDetails.getCountry().getName();
                        }
                    }
                    placeLocation.setName(cityGetName);
                    placeLocation.setLat(userLocationDetails.getLatitude());
                    placeLocation.setLog(userLocationDetails.getLongitude());

                    jobFilterData.setLocation(placeLocation);

                    // Latitude first, then longitude, each turned into text by string
                    // concatenation.
                    ArrayList<String> userLoc = new ArrayList<>();
                    userLoc.add(placeLocation.getLat()+"");
                    userLoc.add(placeLocation.getLog()+"");

                    jobSearchFilter.setLocations(userLoc);

                    break;
                }

            }
        }

        // Position names from the stored basic info become the filter's positions, while the full
        // PositionType objects go to the filter data.
        ArrayList<String> positions = new ArrayList<>();
        UserBasicInfo userBasicInfo = null;
        if (user != null) {
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills("" + user.getEmailAddress(), null);
        }
        if (userBasicInfo != null) {
            jobFilterData.setPositionTypes(userBasicInfo.getPositions());
            for (PositionType positionType : userBasicInfo.getPositions()) {
                positions.add(positionType.getName());
            }
            jobSearchFilter.setPositions(positions);
        }

        // Jobs the user has passed on are left out of the search through the ignore list.
        jobSearchFilter.setIgnoreList(mPassedJobsManager.getPassedJobs());
        requestJobs();


        return rootView;
    }

    private void initView(View rootView) {
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        noMoreJobs = (TextView) rootView.findViewById(R.id.noMoreJobs);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            AnalyticsTracker.trackView(getActivity(), "List_view");
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Only replaces the stored filters and requests nothing. onCreateView keeps these instead of
     * making new ones when they are non-null.
     */
    public void setFilters(JobSearchFilter jobSearchFilter, JobFilterData jobFilterData) {
        this.jobSearchFilter = jobSearchFilter;
        this.jobFilterData = jobFilterData;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_search) {
            openJobFilterFragment();
        }

        // Returns true for every item, so the menu event counts as consumed even when it is not
        // the search action.
        return true;
    }

    private void prepareActionBar() {
        setHasOptionsMenu(true);
    }

    private void openJobFilterFragment() {

        if (getActivity() != null) {

            SearchJobsListFragmentDialog jobFilterFragmentDialog = new SearchJobsListFragmentDialog();
            jobFilterFragmentDialog.show(getActivity().getSupportFragmentManager(), "");
        }

    }

    /**
     * Starts over from offset 0 with a new empty jobsCards. This makes setJobsSearchResult take
     * its first-page branch and replace the adapter's contents.
     */
    public void requestJobs() {
        start = 0;
        jobsCards = new ArrayList<>();

        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);

        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper jobsSearchWrapper) {
                setJobsSearchResult(jobsSearchWrapper.getHits(), jobsSearchWrapper.getJobs());
            }

            @Override
            public void onError(ApiError apiError) {
                // A failed first page shows noMoreJobs only if no list has been shown yet; an
                // existing list stays on screen.
                if (getActivity() != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (adapter == null) {
                        noMoreJobs.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    /**
     * Moves start forward one page. For example, with start at 10 the request asks for jobs 20 to
     * 29.
     */
    public void requestNextPage() {

        start += pageSize;
        final int requestedStart = start;

        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);
        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper jobsSearchWrapper) {
                setJobsSearchResult(jobsSearchWrapper.getHits(), jobsSearchWrapper.getJobs());
            }

            @Override
            public void onError(ApiError apiError) {
                // Rolls start back only when no other request has changed it since; for example, a
                // refresh that reset it to 0 keeps 0. The trailing placeholder is then dropped,
                // and the adapter is told that its position, now equal to the list size, is gone.
                if (start == requestedStart) {
                    start -= pageSize;
                    if (jobsCards != null && !jobsCards.isEmpty() && jobsCards.get(jobsCards.size() - 1).getId() == -1) {
                        jobsCards.remove(jobsCards.size() - 1);
                        adapter.notifyItemRemoved(jobsCards.size());
                    }
                }
            }
        });
    }

    /**
     * total is the number of hits the server reports and jobs is one page. The page is appended,
     * and a placeholder with id -1 is added while fewer cards than total have been received. For
     * example, with total 25 and pages of 10: after the first page there are 10 cards plus a
     * placeholder; after the second the placeholder becomes 10 more cards and a new placeholder;
     * after the third there are 25 cards and no placeholder.
     */
    public void setJobsSearchResult(int total, ArrayList<Job> jobs) {
        // Results that arrive after the fragment is detached are not applied to the list.
        if (getActivity() != null) {
            if (jobsCards == null) {
                jobsCards = new ArrayList<>();
            }
            // An empty jobsCards means this is a first page, either from requestJobs or from a
            // refresh.
            if (jobsCards.size() == 0) {
                if (jobs.size() == 0) {
                    showEmpty();
                } else {

                    // a job with id -1 marks the loading item for the next page
                    if (jobs.size() < total) {
                        Job job = new Job();
                        job.setId(-1L);
                        jobs.add(job);
                    }

                    jobsCards.addAll(jobs);

                    // The layout manager and adapter are set only once; later first pages just
                    // swap the list in.
                    if (adapter == null) {
                        adapter = new BrowseJobRecyclerViewAdapter(getActivity(), jobsCards, this);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView.setAdapter(adapter);

                        noMoreJobs.setVisibility(View.INVISIBLE);
                    } else {
                        adapter.setJobs(jobsCards);
                        adapter.notifyDataSetChanged();
                        noMoreJobs.setVisibility(View.INVISIBLE);
                    }

                }
            } else {
                // remove last item if is a loading view

                if (jobsCards.get(jobsCards.size() - 1).getId() == -1) {
                    // The old placeholder is dropped before the new page is appended, so the
                    // placeholder only ever sits at the end.
                    Job removedLoadingCard = jobsCards.remove(jobsCards.size() - 1);
                    long id = removedLoadingCard.getId();
                }
                // This count adds the cards already shown to this page, unlike the first-page
                // branch, which compares the page alone.
                if (jobsCards.size() + jobs.size() < total) {
                    Job job = new Job();
                    job.setId(-1L);
                    jobs.add(job);
                }

                jobsCards.addAll(jobs);
                adapter.setJobs(jobsCards);
                adapter.notifyDataSetChanged();


            }
        }
        // The refresh spinner is stopped even when the fragment is detached.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        start = 0;
        requestJobs();
        mMessagesCountUpdateManager.getUnseenJobsCount();
    }

    /**
     * Any non-zero action removes the job with this id from the list. Action 2 also records it as
     * passed, so searches built later in onCreateView ignore it. Action 0 only refreshes the
     * unseen count.
     */
    public void setDetailsAction(int action, long id) {
        mMessagesCountUpdateManager.getUnseenJobsCount();
        if (action != 0) {
            removeFromList(id);
        }
        if (action == 2) {
            mPassedJobsManager.addPassedJob(id);
        }

    }

    @Override
    public void retryRequest() {
        mSwipeRefreshLayout.setRefreshing(false);
        requestJobs();
    }

    /**
     * Pushes the current list to an existing adapter so removed cards disappear, then shows the
     * no-more-jobs text and logs the empty view.
     */
    public void showEmpty() {
        if (adapter != null) {
            adapter.setJobs(jobsCards);
            adapter.notifyDataSetChanged();
        }
        noMoreJobs.setVisibility(View.VISIBLE);
        sendEmptyViewAnalytics();
    }

    /**
     * Builds the empty-view event: user_id is added only when a user is stored, and
     * selected_positions holds the stored position names joined by commas, such as "A,B", or an
     * empty string when there are none.
     */
    private void sendEmptyViewAnalytics() {
        Properties jobAnalyticsEvent = new Properties();

        if (user != null)
            jobAnalyticsEvent.put("user_id", "" + user.getId());
        UserBasicInfo userBasicInfo = null;

        if (user != null) {
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills("" + user.getEmailAddress(), null);
        }
        String jobPositions = "";
        if (userBasicInfo != null) {
            for (PositionType positionType : userBasicInfo.getPositions()) {
                if (jobPositions.isEmpty()) {
                    jobPositions = positionType.getName();
                } else {
                    jobPositions = String.format("%s,%s", jobPositions, positionType.getName());
                }
            }
        }

        jobAnalyticsEvent.put("selected_positions", "" + jobPositions);

        AnalyticsTracker.trackView("Empty_Jobs_View", jobAnalyticsEvent);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Posts the tips dialog to the handler so it is added after the current work.
     * commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
     * state, and a detached fragment adds nothing.
     */
    private void goToTipsTutorial() {
        Handler mainHandler = new Handler();
        Runnable myRunnable = () -> {

            if (getActivity() != null) {
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                TipsFragmentDialog tipsDialog = new TipsFragmentDialog();
                fragmentTransaction.add(tipsDialog, TipsFragmentDialog.class.toString());
                fragmentTransaction.commitAllowingStateLoss();
            }

        };
        mainHandler.post(myRunnable);
    }

    /**
     * Removes each card whose id matches, telling the adapter that position is gone, and falls
     * back to the empty view once no cards remain.
     */
    public void removeFromList(long id) {

        for (int i = 0; i < jobsCards.size(); i++) {
            Job job = jobsCards.get(i);
            if (job.getId() == id) {
                jobsCards.remove(job);
                adapter.notifyItemRemoved(i);
            }

        }
        if (jobsCards.isEmpty()) {
            showEmpty();
        }
    }
}
