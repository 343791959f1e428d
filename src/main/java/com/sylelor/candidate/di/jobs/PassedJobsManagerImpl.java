/*
 * Keeps passed job ids in an insertion-ordered set, loaded from shared preferences under a key
 * built from the stored user's id. Adding, removing or updating replaces the in-memory set and
 * then writes it back. getFilteredActiveJobs sends the set to the core API and keeps only the ids
 * it returns.
 */
package com.sylelor.candidate.di.jobs;

import android.content.Context;

import com.sylelor.candidate.di.ApplicationDependencyInjector;
import com.sylelor.candidate.di.net.ApiCallback;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.models.User;
import com.sylelor.candidate.utils.SylelorSharedPreferences;

import java.util.LinkedHashSet;
import java.util.List;

import javax.inject.Inject;

public class PassedJobsManagerImpl implements PassedJobsManager {
    private LinkedHashSet<Long> mPassedJobsList;
    private User mUser;

    @Inject
    CoreApisExecutor mCoreApisExecutor;

    public PassedJobsManagerImpl(Context context) {
        // Injection comes first so that mCoreApisExecutor is set before any API call.
        ApplicationDependencyInjector.inject(context, this);
        mUser = SylelorSharedPreferences.getUserData("sylelor-user", null);

        // With no stored user there is no key, so an empty set is used instead.
        if (mUser != null)
            mPassedJobsList = SylelorSharedPreferences.getUserPassJobs("passed-jobs-" + mUser.getId(), new LinkedHashSet<>());
        else
            mPassedJobsList = new LinkedHashSet<>();
    }

    @Override
    public LinkedHashSet<Long> getPassedJobs() {
        return mPassedJobsList;
    }

    @Override
    public void setPassedJobs(LinkedHashSet<Long> passedJobs){
        // Null clears the current set in place; otherwise the caller's set is adopted by
        // reference.
        if(passedJobs != null)
            mPassedJobsList = passedJobs;
        else
            mPassedJobsList.clear();
    }

    @Override
    public void updatePassedJobs(LinkedHashSet<Long> passedJobs) {
        setPassedJobs(passedJobs);

        // Looks the user up again because one may have been stored after construction; if there is
        // still none, the change stays in memory only.
        if (mUser == null) {
            mUser = SylelorSharedPreferences.getUserData("sylelor-user", null);

            if (mUser == null)
                return;
        }

        SylelorSharedPreferences.putUserPassJobs("passed-jobs-" + mUser.getId(), mPassedJobsList);
    }

    @Override
    public void addPassedJob(long jobId){
        mPassedJobsList.add(jobId);
        updatePassedJobs(mPassedJobsList);
    }

    @Override
    public void removePassedJob(long jobId){
        mPassedJobsList.remove(jobId);
        updatePassedJobs(mPassedJobsList);
    }

    @Override
    public void getFilteredActiveJobs(FilteredActiveJobsCallback filteredActiveJobsCallback) {
        mCoreApisExecutor.filterActiveJobs(mPassedJobsList, new ApiCallback<List<Long>, ApiError>() {
            @Override
            public void onSuccess(List<Long> data) {
                // For example, sending {3, 7, 9} and getting [7] back leaves {7}, which is then
                // persisted.
                mPassedJobsList = new LinkedHashSet<>(data);
                updatePassedJobs(mPassedJobsList);
                filteredActiveJobsCallback.onFilteredActiveJobsLoaded(mPassedJobsList);
            }

            @Override
            public void onError(ApiError error) {
                // Errors deliver null and leave the stored set unchanged.
                filteredActiveJobsCallback.onFilteredActiveJobsLoaded(null);
            }
        });
    }
}
