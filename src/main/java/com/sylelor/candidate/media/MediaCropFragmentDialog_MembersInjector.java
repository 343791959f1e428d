/*
 * Fills the CoreApisExecutor field of a MediaCropFragmentDialog for Dagger's MembersInjector
 * contract. create wraps a provider in a new injector. The static injectMCoreApisExecutor writes
 * the package-private field directly, which requires this class to sit in the same package as the
 * dialog.
 */
package com.sylelor.candidate.media;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaCropFragmentDialog_MembersInjector implements MembersInjector<MediaCropFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public MediaCropFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<MediaCropFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new MediaCropFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(MediaCropFragmentDialog instance) {
    // The provider is queried on each injection, so its scoping decides whether dialogs share one
    // executor.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(MediaCropFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
