/*
 * Shows a full-screen search dialog: the user types a phrase, the jobs search API is queried one
 * page at a time, and the results fill a RecyclerView. The fields start, pageSize, jobsCards,
 * adapter and searchKey hold the search state shared by all methods. The Enter key, retry and
 * swipe-refresh reset the offset and call requestJobs. requestJobs clears the list, so
 * setJobsSearchResult treats the response as a first page. Later pages come through the public
 * requestNextPage, which appends to the same list. A trailing Job with id -1 marks that more hits
 * exist than are shown. While shown, the dialog hides the activity's container view and shows it
 * again in onStop.
 */
package com.sylelor.candidate.jobs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylelor.candidate.R;
import com.sylelor.candidate.connection.RetryConnection;
import com.sylelor.candidate.data.Constants;
import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;
import com.sylelor.candidate.models.Job;
import com.sylelor.candidate.models.JobSearchFilter;
import com.sylelor.candidate.models.JobsSearchWrapper;
import com.sylelor.candidate.models.PositionType;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.models.UserBasicInfo;
import com.sylelor.candidate.utils.AnalyticsTracker;
import com.sylelor.candidate.utils.SylelorSharedPreferences;
import com.sylelor.candidate.utils.KeyboardController;
import com.sylelor.candidate.views.ui.ClearableEditText;
import com.segment.analytics.Properties;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchJobsListFragmentDialog extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener, RetryConnection {
    RecyclerView recyclerView;
    BrowseJobRecyclerViewAdapter adapter = null;
    @Inject
    CoreApisExecutor mCoreApisExecutor;
    @Inject
    MessagesCountUpdateManager mMessagesCountUpdateManager;
    User user;
    @Inject
    PassedJobsManager mPassedJobsManager;
    FragmentManager fragmentManager;
    private ClearableEditText jobsSearchKey;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayList<Job> jobsCards;
    /**
     * start is the offset sent with the next request. It is advanced by pageSize as soon as a
     * request is sent, not when the response arrives.
     */
    private int start = 0, pageSize = 10;
    private TextView noMoreJobs;
    /**
     * Holds the last submitted phrase. requestNextPage, onRefresh and showEmpty read it, and it is
     * saved with the instance state.
     */
    private String searchKey = "";
    View brwoseList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.SylelorActionBarTheme);
        // Injection runs in onCreate, so the executor and managers are set before onCreateView and
        // any request uses them.
        ApplicationDependencyInjector.inject(getContext(),this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        brwoseList = inflater.inflate(R.layout.dialog_fragment_browse_job_recycler_list, container, false);
        if (getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
        }
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        // initView must run first because it assigns noMoreJobs, which the key listener and the
        // lines below use.
        initView(brwoseList);
        jobsSearchKey = (ClearableEditText) brwoseList.findViewById(R.id.jobsSearchKey);
        jobsSearchKey.requestFocus();
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_IMPLICIT);
            imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_FORCED);
            imm.showSoftInputFromInputMethod(jobsSearchKey.getWindowToken(), InputMethodManager.SHOW_IMPLICIT);

        }
        // Runs on a key release of Enter or of key code 84. It runs only when the trimmed text is
        // non-blank, and then starts a fresh search from offset 0. The blank-field check below
        // runs for every key event, including key-down. Returning false lets the edit text still
        // handle the key itself.
        jobsSearchKey.setOnKeyListener((v, keyCode, event) -> {
           if (event.getAction() == KeyEvent.ACTION_UP &&
                    (keyCode == KeyEvent.KEYCODE_ENTER|| keyCode == 84)){

               if (!jobsSearchKey.getText().toString().trim().equals("")) {
                   searchKey = jobsSearchKey.getText().toString().trim();
                   start = 0;
                   requestJobs(searchKey);
                   KeyboardController.closeKB(jobsSearchKey);
               }
            }
            if (jobsSearchKey.getText().toString().trim().isEmpty()){
                noMoreJobs.setText(getActivity().getString(R.string.search_message));
            }
            return false;
        });
        // Initial state before any query: the search prompt with a search icon above it.
        noMoreJobs.setText(getString(R.string.search_message));
        noMoreJobs.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_gray, 0, 0);
        noMoreJobs.setVisibility(View.VISIBLE);
        ImageButton closeDialog = (ImageButton) brwoseList.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(v -> {
            KeyboardController.closeKB(jobsSearchKey);
            dismiss(); }
        );
       showKB();
        return brwoseList;
    }


    private void showKB(){
        // Any exception from the input-method calls is ignored, so the dialog still opens even if
        // the keyboard cannot be shown.
        try {
            if(getActivity() !=null) {
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInput(jobsSearchKey, InputMethodManager.SHOW_IMPLICIT);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        }catch (Exception ignore){}
    }

    /**
     * Besides finding the views, registers this dialog as the refresh listener, so a pull-down
     * gesture calls onRefresh.
     */
    private void initView(View brwoseList) {
        user = SylelorSharedPreferences.getUserData("sylelor-user", null);
        noMoreJobs = (TextView) brwoseList.findViewById(R.id.noMoreJobs);
        recyclerView = (RecyclerView) brwoseList.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) brwoseList.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue, R.color.green,
                R.color.orange, R.color.red);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Resize mode makes the window shrink above the soft keyboard, so the keyboard does
            // not cover the results list.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Makes the window fill the screen in both directions and hides the activity's
            // container view; onStop shows it again. If any of this throws, for example when
            // getDialog() returns null, the exception is only logged, and only in debug mode.
            if(getDialog().getWindow() != null) {
                Window w = getDialog().getWindow();
                WindowManager.LayoutParams params = w.getAttributes();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                w.setAttributes(params);
                if (getActivity() != null) {
                    getActivity().findViewById(R.id.container).setVisibility(View.GONE);
                }
                w.setStatusBarColor(getResources().getColor(R.color.transparent30));
            }
        } catch (Exception e) {
            if (Constants.DEBUG_MODE_ENABLED) {
                Log.e(Constants.APPLICATION_LOG_TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
        AnalyticsTracker.trackView(getActivity(), "Search_view");
    }

    /**
     * A blank phrase only stops the refresh spinner. Otherwise the adapter and list are cleared so
     * that setJobsSearchResult takes the response as a first page. The current start is used, so
     * callers set it to 0 first. Jobs the user has passed are sent as an ignore list.
     */
    private void requestJobs(String search) {
        if (search == null || search.trim().isEmpty()) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        adapter = null;
        recyclerView.setAdapter(null);
        jobsCards = new ArrayList<>();
        JobSearchFilter jobSearchFilter = new JobSearchFilter();
        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);
        jobSearchFilter.setSearchPhrase(search);
        jobSearchFilter.setIgnoreList(mPassedJobsManager.getPassedJobs());

        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper jobsResult) {
                setJobsSearchResult(jobsResult.getHits(), jobsResult.getJobs());
            }

            @Override
            public void onError(ApiError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                noMoreJobs.setVisibility(View.VISIBLE);
            }
        });
        // With pageSize 10, a first query at start 0 leaves start at 10, ready for
        // requestNextPage.
        start = start + pageSize;
        Properties properties = new Properties();
        properties.put("Search_keyword", search);

        if (getActivity() != null) {
            AnalyticsTracker.trackView("Search_keyword", properties);
        }
    }

    /**
     * Not called in this file. It snapshots the current list object and offset before sending the
     * request. A callback acts only if jobsCards is still that same object, meaning no new search
     * or refresh has replaced the list in the meantime. On failure, start rolls back to the
     * snapshot. For example, a request at 10 moves start to 20, and a failure sets it back to 10
     * so that page can be requested again.
     */
    public void requestNextPage() {
        JobSearchFilter jobSearchFilter = new JobSearchFilter();
        jobSearchFilter.setStart(start);
        jobSearchFilter.setSize(pageSize);
        jobSearchFilter.setSearchPhrase(searchKey);
        jobSearchFilter.setIgnoreList(mPassedJobsManager.getPassedJobs());
        final ArrayList<Job> requestCards = jobsCards;
        final int requestStart = start;

        mCoreApisExecutor.jobsSearch(jobSearchFilter, new ApiCallback<JobsSearchWrapper, ApiError>() {
            @Override
            public void onSuccess(JobsSearchWrapper jobsResult) {
                // Reference comparison on purpose: requestJobs and onRefresh assign a new list,
                // which makes a late response from an older search be dropped.
                if (requestCards == jobsCards) {
                    setJobsSearchResult(jobsResult.getHits(),jobsResult.getJobs());
                }
            }

            @Override
            public void onError(ApiError error) {
                if (requestCards == jobsCards) {
                    start = requestStart;
                }
            }
        });
        start = start + pageSize;
    }

    @Override
    public void onAttach(Context activity) {
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        super.onAttach(activity);
    }


    @Override
    public void onDestroy() {
        // Hides the keyboard tied to the search field before the fragment is destroyed.
        KeyboardController.closeKB(jobsSearchKey);
        super.onDestroy();
    }

    /**
     * With an empty list, the response is the first page. For example, hits 25 and 10 jobs: a
     * placeholder is added, giving 11 entries. Otherwise the old placeholder is removed first and
     * added again only if the count is still short. With 10 held and 10 new, 20 < 25 adds it. With
     * 20 held and 5 new, 25 is not < 25, so none is added. The placeholder is appended to the
     * caller's jobsList.
     */
    public void setJobsSearchResult(int hits, ArrayList<Job> jobsList) {
        if (getActivity() != null) {
            if (jobsCards == null) {
                jobsCards = new ArrayList<>();
            }
            // A first page with no jobs shows the empty-result view instead of the list.
            if (jobsCards.size() == 0 ) {
                if (jobsList.size() == 0){
                    showEmpty();
                }else {
                    // placeholder entry (id -1) marks that more results are available
                    if (jobsList.size() < hits){
                        Job emptyJob = new Job();
                        emptyJob.setId(-1L);
                        jobsList.add(emptyJob);
                    }
                    jobsCards.addAll(jobsList);

                    // requestJobs sets adapter to null, so each new search builds a fresh adapter
                    // and layout manager; an existing adapter is reused.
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
                // Dropping the placeholder before appending keeps it only at the end of the list.
                if (jobsCards.get(jobsCards.size()-1).getId() == -1L){
                    int index = jobsCards.size()-1;
                    Job job = jobsCards.remove(index);
                    long id = job.getId();
                }
                if (jobsList.size() + jobsCards.size() < hits){
                    Job emptyJob = new Job();
                    emptyJob.setId(-1L);
                    jobsList.add(emptyJob);
                }
                jobsCards.addAll(jobsList);
                // The adapter already exists here, because the list only becomes non-empty through
                // the first-page branch, which creates it.
                adapter.setJobs(jobsCards);
                adapter.notifyDataSetChanged();
            }
        }
        // The spinner is stopped even when the activity is gone and the results were not applied.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        if(getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(jobsSearchKey);
        }
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Shows again the container view that onStart hid.
        if(getActivity() != null) {
            KeyboardController.initInputManeger(getActivity());
            KeyboardController.closeKB(jobsSearchKey);
            getActivity().findViewById(R.id.container).setVisibility(View.VISIBLE);
        }
        super.onStop();
    }

    /**
     * Re-reads the field text instead of using the saved searchKey, and restarts from offset 0.
     */
    @Override
    public void retryRequest() {
        mSwipeRefreshLayout.setRefreshing(false);
        searchKey = jobsSearchKey.getText().toString().trim();
        start = 0;
        requestJobs(searchKey);
    }

    /**
     * Clears the list and shows the no-results message with the searched phrase in bold.
     */
    public void showEmpty() {
        recyclerView.setAdapter(null);
        noMoreJobs.setText(Html.fromHtml(getString(R.string.search_no_more) + "\n\"<b>" + searchKey + "</b>\""));
        noMoreJobs.setVisibility(View.VISIBLE);
        sendEmptyViewAnalytics();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the phrase survives recreation; the loaded results are not saved.
        outState.putString("SEARCH_KEY", searchKey);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            searchKey = savedInstanceState.getString("SEARCH_KEY");
        }
    }

    /**
     * Joins the user's stored position names with commas, so positions A and B give "A,B". With no
     * user or no stored info, user_id is left out and selected_positions is an empty string.
     */
    private void sendEmptyViewAnalytics() {
        Properties properties = new Properties();
        String positions = "";
        if (user != null) {
            properties.put("user_id", user.getId() + "");
        }

        UserBasicInfo userBasicInfo = null;
        if (user != null) {
            userBasicInfo = SylelorSharedPreferences.getUserPositionSkills(user.getEmailAddress() + "", null);
        }
        if (userBasicInfo != null) {
            for (PositionType positionType : userBasicInfo.getPositions()) {
                if (positions.isEmpty()) {
                    positions = positionType.getName();
                } else {
                    positions = String.format("%s,%s", positions, positionType.getName());
                }
            }
        }

        properties.put("selected_positions", positions);
        AnalyticsTracker.trackView("Empty_Jobs_View", properties);
    }

    /**
     * Resets the offset and list, then re-runs the last phrase; a blank phrase ends the refresh at
     * once inside requestJobs. Also asks for the unseen message count to be updated.
     */
    @Override
    public void onRefresh() {
        start = 0;
        jobsCards = new ArrayList<>();
        requestJobs(searchKey);
        mMessagesCountUpdateManager.getUnSeenMessagesCount();
    }
    /**
     * Action 0 keeps the job in the list. Any other value removes it. Action 2 also records the
     * job as passed, so later searches send it in the ignore list.
     */
    public void setDetailsAction(int action, long jobID) {
        mMessagesCountUpdateManager.getUnSeenMessagesCount();
        if (action != 0) {
            removeFromList(jobID);
        }
        if (action == 2) {
            mPassedJobsManager.addPassedJob(jobID);
        }
    }

    /**
     * Each matching entry is removed and its position reported to the adapter. When no entries
     * remain, the empty view is shown.
     */
    public void removeFromList(long jobID) {
        for (int i = 0; i < jobsCards.size(); i++) {
            Job job = jobsCards.get(i);
            if (job.getId() == jobID) {
                jobsCards.remove(job);
                adapter.notifyItemRemoved(i);
            }
        }
        if (jobsCards.isEmpty()) {
            showEmpty();
        }
    }

}
