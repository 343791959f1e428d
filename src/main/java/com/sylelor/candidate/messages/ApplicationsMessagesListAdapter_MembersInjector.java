/*
 * Dagger members injector for ApplicationsMessagesListAdapter. It holds one provider each for the
 * core API executor and the photos manager. injectMembers asks each provider for a value at call
 * time and writes it straight into the adapter's package-visible @Inject fields through the static
 * helpers. The helpers can also be called one field at a time.
 */
package com.sylelor.candidate.messages;

import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationsMessagesListAdapter_MembersInjector
    implements MembersInjector<ApplicationsMessagesListAdapter> {
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  public ApplicationsMessagesListAdapter_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
  }

  public static MembersInjector<ApplicationsMessagesListAdapter> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider) {
    return new ApplicationsMessagesListAdapter_MembersInjector(mCoreApisExecutorProvider, mPhotosManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationsMessagesListAdapter instance) {
    // Each call to injectMembers takes fresh values from the providers. Whether the instances are
    // shared depends on how those providers are scoped.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
  }

  public static void injectMCoreApisExecutor(ApplicationsMessagesListAdapter instance,
      CoreApisExecutor mCoreApisExecutor) {
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMPhotosManager(ApplicationsMessagesListAdapter instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }
}
