/*
 * Dagger MembersInjector for UploadFileFragment: it holds one Provider per injected executor, and
 * injectMembers takes an instance from each and writes it straight into the fragment's
 * package-private fields. The static inject methods perform the same assignment one field at a
 * time.
 */
package com.sylelor.candidate.media;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.media.MediaApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadFileFragment_MembersInjector implements MembersInjector<UploadFileFragment> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<MediaApisExecutor> mMediaApisExecutorProvider;

  public UploadFileFragment_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MediaApisExecutor> mMediaApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mMediaApisExecutorProvider = mMediaApisExecutorProvider;
  }

  public static MembersInjector<UploadFileFragment> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<MediaApisExecutor> mMediaApisExecutorProvider) {
    return new UploadFileFragment_MembersInjector(mCoreApisExecutorProvider, mMediaApisExecutorProvider);
  }

  @Override
  public void injectMembers(UploadFileFragment instance) {
    // The providers are asked again on every call, so whether a fragment gets a shared or a new
    // executor depends on how each provider is scoped.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMMediaApisExecutor(instance, mMediaApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(UploadFileFragment instance,
      CoreApisExecutor mCoreApisExecutor) {
    // A direct field write, possible because the field has package access and this class is in the
    // same package.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMMediaApisExecutor(UploadFileFragment instance,
      MediaApisExecutor mMediaApisExecutor) {
    instance.mMediaApisExecutor = mMediaApisExecutor;
  }
}
