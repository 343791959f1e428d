/*
 * Dagger member injector for EventJobsSearchCardsFragment. It holds one Provider each for the core
 * API executor, the photos manager and the passed-jobs manager. injectMembers calls each provider
 * once and writes the result into the fragment's matching field, in that order. create is the
 * static factory for building the injector, and the static inject methods set a single field
 * directly. The fragment's fields must stay non-private for these assignments to compile.
 */
package com.sylelor.candidate.events;

import com.sylelor.candidate.di.jobs.PassedJobsManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class EventJobsSearchCardsFragment_MembersInjector implements MembersInjector<EventJobsSearchCardsFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<PassedJobsManager> mPassedJobsManagerProvider;

  public EventJobsSearchCardsFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mPassedJobsManagerProvider = mPassedJobsManagerProvider;
  }

  public static MembersInjector<EventJobsSearchCardsFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<PassedJobsManager> mPassedJobsManagerProvider) {
    return new EventJobsSearchCardsFragment_MembersInjector(
        mCoreApisExecutorProvider, mPhotosManagerProvider, mPassedJobsManagerProvider);
  }

  @Override
  public void injectMembers(EventJobsSearchCardsFragment instance) {
    // Every call to injectMembers calls get() again, so whether fragments share an instance
    // depends on the provider's scope.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMPassedJobsManager(instance, mPassedJobsManagerProvider.get());
  }

  public static void injectMCoreApisExecutor(EventJobsSearchCardsFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMPhotosManager(EventJobsSearchCardsFragment instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMPassedJobsManager(EventJobsSearchCardsFragment instance,
      PassedJobsManager mPassedJobsManager) {
    instance.mPassedJobsManager = mPassedJobsManager;
  }
}
