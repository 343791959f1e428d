/*
 * Fills the four @Inject fields of BrowseJobsFragment from Dagger providers. It mirrors the
 * adapter's injector with the same four dependency types. create stores the providers, and
 * injectMembers calls get on each provider once per fragment and assigns the result through a
 * static helper that writes the field directly. The fragment's fields must not be private, since
 * this class in the same package writes them.
 */
package com.sylelor.candidate.jobs;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.home.navigation.MessagesCountUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowseJobsFragment_MembersInjector implements MembersInjector<BrowseJobsFragment> {
    private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;
    private final Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider;
    private final Provider<PhotosManager> mPhotosManagerProvider;
    private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

    /**
     * The constructor only keeps the providers; no provider's get is called until injectMembers
     * runs.
     */
    public BrowseJobsFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
            Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
            Provider<PhotosManager> mPhotosManagerProvider,
            Provider<PassedJobsManager> mPassedJobsManagerProvider) {
        this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
        this.mMessagesCountUpdateManagerProvider = mMessagesCountUpdateManagerProvider;
        this.mPhotosManagerProvider = mPhotosManagerProvider;
        this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
    }

    public static MembersInjector<BrowseJobsFragment> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider,
            Provider<MessagesCountUpdateManager> mMessagesCountUpdateManagerProvider,
            Provider<PhotosManager> mPhotosManagerProvider,
            Provider<PassedJobsManager> mPassedJobsManagerProvider) {
        return
                new BrowseJobsFragment_MembersInjector(
                        mCoreApisExecutorProvider,
                        mMessagesCountUpdateManagerProvider,
                        mPhotosManagerProvider,
                        mPassedJobsManagerProvider);
    }

    @Override
    public void injectMembers(BrowseJobsFragment instance) {
        // Each call fetches fresh values from the providers, so injecting the same fragment again
        // overwrites all four fields.
        injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
        injectMMessagesCountUpdateManager(instance, mMessagesCountUpdateManagerProvider.get());
        injectMPhotosManager(instance, mPhotosManagerProvider.get());
        injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
    }

    /**
     * This plain field write is exposed as a static method so the fields can also be set one at a
     * time without a provider.
     */
    public static void injectMCoreApisExecutor(BrowseJobsFragment instance, CoreApisExecutor mCoreApisExecutor) {
        instance.mCoreApisExecutor = mCoreApisExecutor;
    }

    public static void injectMMessagesCountUpdateManager(BrowseJobsFragment instance, MessagesCountUpdateManager mMessagesCountUpdateManager) {
        instance.mMessagesCountUpdateManager = mMessagesCountUpdateManager;
    }

    /**
     * This sets the photo manager field directly from the value passed in, with no check on it.
     */
    public static void injectMPhotosManager(BrowseJobsFragment instance, PhotosManager mPhotosManager) {
        instance.mPhotosManager = mPhotosManager;
    }

    public static void injectMPassedJobsManager(BrowseJobsFragment instance, PassedJobsManager mPassedJobsManager) {
        instance.mPassedJobsManager = mPassedJobsManager;
    }
}
