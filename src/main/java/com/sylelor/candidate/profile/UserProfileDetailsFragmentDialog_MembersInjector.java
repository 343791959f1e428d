/*
 * Implements Dagger's MembersInjector for UserProfileDetailsFragmentDialog, holding three
 * Providers for a PhotosManager, a CoreApisExecutor and a CoreReaderApisExecutor. injectMembers
 * takes one value from each provider and assigns it to the matching package-visible field on the
 * dialog, in the order photos manager, core executor, reader executor. The create factory and the
 * three static inject helpers let callers build the injector or set a single field directly. The
 * dialog must share this package, since the fields are assigned without setters.
 */
package com.sylelor.candidate.profile;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileDetailsFragmentDialog_MembersInjector implements MembersInjector<UserProfileDetailsFragmentDialog> {
  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  /**
   * The constructor only stores the providers; no value is fetched until injectMembers runs.
   */
  public UserProfileDetailsFragmentDialog_MembersInjector(
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
  }

  public static MembersInjector<UserProfileDetailsFragmentDialog> create(
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    return new UserProfileDetailsFragmentDialog_MembersInjector(mPhotosManagerProvider, mCoreApisExecutorProvider, mCoreReaderApisExecutorProvider);
  }

  @Override
  public void injectMembers(UserProfileDetailsFragmentDialog instance) {
    // Calls get on each provider once per injection, so scoping is left to the providers
    // themselves.
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
  }

  /**
   * Each helper sets one field and leaves the other two unchanged.
   */
  public static void injectMPhotosManager(UserProfileDetailsFragmentDialog instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMCoreApisExecutor(UserProfileDetailsFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMCoreReaderApisExecutor(UserProfileDetailsFragmentDialog instance,
      CoreReaderApisExecutor mCoreReaderApisExecutor) {
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }
}
