/*
 * Fills the CoreApisExecutor and PhotosManager fields of an ApplicationResumeFragment from two
 * Dagger providers. The constructor or create keeps the providers. injectMembers asks each
 * provider for a value when it is called and passes it to the matching static setter, which writes
 * the fragment's field directly.
 */
package com.sylelor.candidate.jobs.apply;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationResumeFragment_MembersInjector implements MembersInjector<ApplicationResumeFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  public ApplicationResumeFragment_MembersInjector(Provider<CoreApisExecutor> mCoreApisExecutorProvider, Provider<PhotosManager> mPhotosManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;  
    this.mPhotosManagerProvider = mPhotosManagerProvider;  
  }

  public static MembersInjector<ApplicationResumeFragment> create(Provider<CoreApisExecutor> mCoreApisExecutorProvider, Provider<PhotosManager> mPhotosManagerProvider) { 
    return new ApplicationResumeFragment_MembersInjector(mCoreApisExecutorProvider, mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationResumeFragment instance) {
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  public static void injectMCoreApisExecutor(ApplicationResumeFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMPhotosManager(ApplicationResumeFragment instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
