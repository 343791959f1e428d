/*
 * Fills the four @Inject fields of BrowseJobRecyclerViewAdapter from Dagger providers. create only
 * stores the providers. injectMembers calls get on each provider once per injected instance and
 * hands the result to a static helper that assigns the field directly. Direct assignment works
 * because the adapter's fields are package-private and this class is in the same package.
 */
package com.sylelor.candidate.jobs;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseJobRecyclerViewAdapter_MembersInjector implements MembersInjector<BrowseJobRecyclerViewAdapter> {
    private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;
    private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;
    private final Provider<PhotosManager> mPhotosManagerProvider;
    private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

    public BrowseJobRecyclerViewAdapter_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
                                                        Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
                                                        Provider<PhotosManager> mPhotosManagerProvider,
                                                        Provider<PassedJobsManager> mPassedJobsManagerProvider) {
        this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
        this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
        this.mPhotosManagerProvider = mPhotosManagerProvider;
        this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
    }

    public static MembersInjector<BrowseJobRecyclerViewAdapter> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
            Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
            Provider<PhotosManager> mPhotosManagerProvider,
            Provider<PassedJobsManager> mPassedJobsManagerProvider) {
        return
                new BrowseJobRecyclerViewAdapter_MembersInjector(
                        mCoreApisExecutorProvider,
                        mMessagesCountUpdateManagerProvider,
                        mPhotosManagerProvider,
                        mPassedJobsManagerProvider);
    }

    @Override
    public void injectMembers(BrowseJobRecyclerViewAdapter instance) {
        // The fields are set in a fixed order: the API executor, the message count manager, the
        // photo manager, then the passed-jobs manager. No field depends on another here.
        injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
        injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
        injectMPhotosManager(instance, mPhotosManagerProvider.get());
        injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
    }

    /**
     * This writes the field directly and does no null check, so whatever the provider returned is
     * stored.
     */
    public static void injectMCoreApisExecutor(BrowseJobRecyclerViewAdapter instance, CoreApisExecutor mCoreApisExecutor) {
        instance.mCoreApisExecutor = mCoreApisExecutor;
    }

    /**
     * This assigns the manager the adapter calls after a draft succeeds to refresh the unseen-jobs
     * count.
     */
    public static void injectMMessagesCountUpdateManager(BrowseJobRecyclerViewAdapter instance, MessagesCountUpdateManager mMessagesCountUpdateManager) {
        instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
    }

    /**
     * This assigns the loader the adapter uses for the background and profile images on every card
     * bind.
     */
    public static void injectMPhotosManager(BrowseJobRecyclerViewAdapter instance, PhotosManager mPhotosManager) {
        instance.mPhotosManager = mPhotosManager;
    }

    /**
     * This assigns the store the adapter calls to record a job id when a card is swiped to the
     * dislike page.
     */
    public static void injectMPassedJobsManager(BrowseJobRecyclerViewAdapter instance, PassedJobsManager mPassedJobsManager) {
        instance.mPassedJobsManager = mPassedJobsManager;
    }
}
