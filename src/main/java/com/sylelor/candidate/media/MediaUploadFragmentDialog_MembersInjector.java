/*
 * Dagger members injector for MediaUploadFragmentDialog: it holds a provider of CoreApisExecutor
 * and, on each injectMembers call, takes one instance and writes it straight into the dialog's
 * package-visible field.
 */
package com.sylelor.candidate.media;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaUploadFragmentDialog_MembersInjector implements MembersInjector<MediaUploadFragmentDialog> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  public MediaUploadFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
  }

  public static MembersInjector<MediaUploadFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider) {
    return new MediaUploadFragmentDialog_MembersInjector(mCoreApisExecutorProvider);
  }

  @Override
  public void injectMembers(MediaUploadFragmentDialog instance) {
    // get() is called on every injection, so whether dialogs share one executor depends on the
    // provider's scope.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(MediaUploadFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }
}
