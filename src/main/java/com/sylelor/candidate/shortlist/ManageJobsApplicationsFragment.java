/*
 * Loads the candidate's job applications from the core API and splits them into ALL, APPLIED,
 * INVITED and SHORTLISTED lists keyed by JobApplicationsFilter names. It then feeds that map to a
 * tabbed ViewPager. The first successful load builds the pager adapter and picks the starting tab.
 * Later loads, from pull-to-refresh, retry or a returning activity, update the same adapter and
 * stop the refresh spinner. Constants.JOBS_EXPIRATION_SORT decides whether requests ask for
 * ascending expiry order, and the flag is cleared once the pager is built.
 */
package com.sylelor.candidate.shortlist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.ErrorConnectionHandler;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.JobApplication;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.views.ui.SlidingTabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

public class ManageJobsApplicationsFragment extends Fragment implements RetryConnection {

    public static final String TAG = ManageJobsApplicationsFragment.class.getName() + "_TAG";

    ViewPager applicationsTabsPager;
    SlidingTabLayout slidingTabLayout;
    ManageJobsApplicationsPagerAdapter adapter;
    /**
     * Static, so one value is shared by all instances; onCreateView resets it to 1 and
     * onPageSelected overwrites it. It picks the start tab only when there are no invitations.
     */
    public static int selectedPage = 1;
    /**
     * Keys are JobApplicationsFilter names such as "INVITED"; a value is null when that group got
     * no entries.
     */
    Map<String, ArrayList<JobApplication>> applications = new HashMap<>();
    ActionBar actionBar;
    User user;

    /**
     * Pull down to refresh action
     **/
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    @Inject
    PassedJobsManager mPassedJobsManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ApplicationDependencyInjector.inject(getActivity(), this);
        View v = inflater.inflate(R.layout.fragment_manage_jobs_applications, container, false);
        applicationsTabsPager = (ViewPager) v.findViewById(R.id.applicationsTabsPager);

        if (getActivity() != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            user = SylelorSharedPreferences.getUserData("sylelor-user", null);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDefaultDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(getActivity().getString(R.string.manage_job_shortlist));
        }
        slidingTabLayout = (SlidingTabLayout) v.findViewById(R.id.slidingTabs);
        // A rebuilt view starts on page 1 unless invitations choose the start tab instead.
        selectedPage = 1;


        // The load is asynchronous, and the pager is built only when the response arrives in
        // setJobsApplicationsResult.
        if (Constants.JOBS_EXPIRATION_SORT) {
            loadJobsApplications(getString(R.string.expiry), getString(R.string.asc));
        } else {
            loadJobsApplications(null, null);
        }


        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void loadJobsApplications(final String sort,
                                      final String order) {

        // sort and order are final, so the retry closure below repeats the exact same request even
        // if the expiry flag has since been cleared.
        mCoreApisExecutor.getJobsApplications(sort, order, new ApiCallback<List<JobApplication>, ApiError>() {

            @Override
            public void onSuccess(List<JobApplication> response) {
                // setJobsApplicationsResult edits and stores this copy, which leaves the
                // callback's own list untouched.
                setJobsApplicationsResult(new ArrayList<>(response));
            }

            @Override
            public void onError(ApiError error) {
                // No result is applied on error, so the tabs keep their previous data until a
                // retry succeeds.
                ErrorConnectionHandler.noInternetConnection(getActivity(), new RetryConnection() {
                    @Override
                    public void retryRequest() {
                        loadJobsApplications(sort, order);
                    }
                });
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for request code 1010 reloads the lists the same way the retry path does;
            // other codes are ignored.
            case 1010: {
                retryRequest();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
        if (getActivity() != null) {
            // Asks the activity to rebuild its options menu on every resume.
            getActivity().invalidateOptionsMenu();
        }

        AnalyticsTracker.trackView(getActivity(), "Manage_job_shortlist_view");

    }


    /**
     * This method will set the result for ShortListed, Applied, Invitations
     *
     * @param response the loaded job applications
     */
    public void setJobsApplicationsResult(ArrayList<JobApplication> response) {
        if (applications == null) {
            applications = new HashMap<>();
        }
        // A null or empty response skips the regrouping. After refresh the adapter then gets an
        // empty map, and on a first load with no data the pager is built from the initial empty
        // map.
        if (response != null && response.size() > 0) {

            // drop the applications that have no status
            ArrayList<JobApplication> responseArrayList = new ArrayList<>(response);
            // Iterating a copy lets entries with no status be removed from response without a
            // ConcurrentModificationException; ALL then holds that same trimmed list.
            for (JobApplication ja : responseArrayList) {
                if (ja.getStatus() == null)
                    response.remove(ja);
            }


            // ALL is filled and the other three keys are reset to null, so groups from an earlier
            // call do not carry over. Each group is recreated below only when it gets its first
            // entry.
            applications.put(JobApplicationsFragment.JobApplicationsFilter.ALL.toString().toUpperCase(Locale.ENGLISH), response);
            applications.put(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH), null);
            applications.put(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH), null);
            applications.put(JobApplicationsFragment.JobApplicationsFilter.SHORTLISTED.toString().toUpperCase(Locale.ENGLISH), null);
            for (JobApplication j : response) {

                // Each loaded application clears its job id from the passed-jobs manager.
                mPassedJobsManager.removePassedJob(j.getJobId());

                // isApplied is tested first, so an application that is both applied and invited
                // lands only in APPLIED. Example: A applied, B invited, C neither and D with no
                // status gives ALL [A, B, C], APPLIED [A], INVITED [B] and SHORTLISTED [C].
                if (j.isApplied()) {
                    if (applications.get(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH)) == null) {
                        ArrayList<JobApplication> jobApplications = new ArrayList<>();
                        jobApplications.add(j);
                        applications.put(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH), jobApplications);
                    } else {
                        applications.get(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH)).add(j);
                    }
                } else if (j.isInvited()) {
                    if (applications.get(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH)) == null) {
                        ArrayList<JobApplication> jobApplications = new ArrayList<>();
                        jobApplications.add(j);
                        applications.put(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH), jobApplications);
                    } else {
                        applications.get(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH)).add(j);
                    }
                } else {
                    if (applications.get(JobApplicationsFragment.JobApplicationsFilter.SHORTLISTED.toString().toUpperCase(Locale.ENGLISH)) == null) {
                        ArrayList<JobApplication> jobApplications = new ArrayList<>();
                        jobApplications.add(j);
                        applications.put(JobApplicationsFragment.JobApplicationsFilter.SHORTLISTED.toString().toUpperCase(Locale.ENGLISH), jobApplications);
                    } else {
                        applications.get(JobApplicationsFragment.JobApplicationsFilter.SHORTLISTED.toString().toUpperCase(Locale.ENGLISH)).add(j);
                    }
                }
            }
            // Only APPLIED is sorted; the other groups keep the order the server returned.
            if (applications.get(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH)) != null) {
                Comparator<JobApplication> jobApplicationComparator = (jobApplication, jobApplication2) -> {
                    String jobApplication1Date = jobApplication.getLastUpdated();
                    String jobApplication2Date = jobApplication2.getLastUpdated();

                    // Parses lastUpdated with an RFC 1123 style pattern, read in English so day
                    // and month names match whatever the device locale is.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z",
                            Locale.ENGLISH);
                    try {
                        Date date1 = dateFormat.parse(jobApplication1Date);
                        Date date2 = dateFormat.parse(jobApplication2Date);
                        // The arguments are swapped, so the later timestamp sorts first and the
                        // newest applications appear at the top.
                        return Long.compare(date2.getTime(), date1.getTime());
                    } catch (ParseException e) {
                        if (Constants.DEBUG_MODE_ENABLED) {
                            Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
                        }
                    }
                    // An unparseable date makes the pair compare equal, so the stable sort keeps
                    // their existing relative order.
                    return 0;
                };
                Collections.sort(applications.get(JobApplicationsFragment.JobApplicationsFilter.APPLIED.toString().toUpperCase(Locale.ENGLISH)), jobApplicationComparator);
            }
        }

        // adapter stays null until prepareTabsPager runs with an attached activity. The first such
        // result builds the pager, and later results update it in place.
        if (adapter == null) {
            prepareTabsPager();
        } else {
            if (applications != null) {
                adapter.updateData(applications);
                adapter.notifyDataSetChanged();
                // Only refresh sets mSwipeRefreshLayout, so loads started from onCreateView have
                // no spinner to stop.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    private void prepareTabsPager() {
        if (getActivity() != null) {
            adapter = new ManageJobsApplicationsPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), this, applications);
            applicationsTabsPager.setAdapter(adapter);
            // Keeps up to five pages on each side of the current one alive, so tab fragments are
            // not torn down while the user swipes.
            applicationsTabsPager.setOffscreenPageLimit(5);
            // With invitations present, the start tab is 1 when the expiry flag is on and 0
            // otherwise. Without invitations it is selectedPage, which is 1 after onCreateView.
            if (applications.get(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH)) != null &&
                    applications.get(JobApplicationsFragment.JobApplicationsFilter.INVITED.toString().toUpperCase(Locale.ENGLISH)).size() > 0) {

                if (Constants.JOBS_EXPIRATION_SORT) {
                    applicationsTabsPager.setCurrentItem(1);
                } else {
                    applicationsTabsPager.setCurrentItem(0);
                }

            } else {
                applicationsTabsPager.setCurrentItem(selectedPage);
            }
            slidingTabLayout.setCustomTabView(R.layout.manage_applications_tabs, R.id.tabText);
            slidingTabLayout.setDistributeEvenly(false);
            // Every tab indicator uses the same white color, whatever its position.
            slidingTabLayout.setCustomTabColorizer(position -> getResources().getColor(R.color.white));
            slidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Records the tab the user moves to; the field is public and static, so it can
                    // be read without an instance.
                    selectedPage = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            slidingTabLayout.setViewPager(applicationsTabsPager);
            // Makes expiry sorting one-shot: retries and refreshes after the pager exists request
            // the default order.
            Constants.JOBS_EXPIRATION_SORT = false;
        }
    }

    @Override
    public void retryRequest() {
        // Any exception is ignored, for example getString failing when the fragment is no longer
        // attached.
        try {
            if (mSwipeRefreshLayout != null) {
                // The reload below does not restart this spinner.
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (Constants.JOBS_EXPIRATION_SORT) {
                loadJobsApplications(getString(R.string.expiry), getString(R.string.asc));
            } else {
                loadJobsApplications(null, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * on refresh call
     **/

    public void refresh(SwipeRefreshLayout mSwipeRefreshLayout) {
        // Stored so that setJobsApplicationsResult can stop this spinner once data arrives.
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        applications = null;
        // A fresh empty map means an empty response clears every group instead of keeping the old
        // lists.
        applications = new HashMap<>();
        if (Constants.JOBS_EXPIRATION_SORT) {
            loadJobsApplications(getString(R.string.expiry), getString(R.string.asc));
        } else {
            loadJobsApplications(null, null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
