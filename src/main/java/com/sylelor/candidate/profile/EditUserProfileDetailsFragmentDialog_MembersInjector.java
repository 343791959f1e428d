/*
 * Injects the edit profile dialog's five dependencies: two API executors, the photos manager, the
 * user information manager and the account manager. Each Provider is held for the injector's
 * lifetime, and every injectMembers call pulls one value from each and writes it to the matching
 * package-private field on the dialog through a static setter. The static setters can also be
 * called on their own to set a single field.
 */
package com.sylelor.candidate.profile;

import com.sylelor.candidate.di.account.AccountManager;
import com.sylelor.candidate.di.net.core.CoreApisExecutor;
import com.sylelor.candidate.di.net.corereader.CoreReaderApisExecutor;
import com.sylelor.candidate.di.photos.PhotosManager;
import com.sylelor.candidate.di.user.UserInformationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditUserProfileDetailsFragmentDialog_MembersInjector implements MembersInjector<EditUserProfileDetailsFragmentDialog> {
  /**
   * Each Provider is stored as given; nothing is fetched until injectMembers runs.
   */
  private final Provider<CoreApisExecutor> mCoreApisExecutorProvider;

  private final Provider<PhotosManager> mPhotosManagerProvider;

  private final Provider<UserInformationManager> mUserInformationManagerProvider;

  private final Provider<AccountManager> mAccountManagerProvider;

  private final Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider;

  public EditUserProfileDetailsFragmentDialog_MembersInjector(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    this.mCoreApisExecutorProvider = mCoreApisExecutorProvider;
    this.mPhotosManagerProvider = mPhotosManagerProvider;
    this.mUserInformationManagerProvider = mUserInformationManagerProvider;
    this.mAccountManagerProvider = mAccountManagerProvider;
    this.mCoreReaderApisExecutorProvider = mCoreReaderApisExecutorProvider;
  }

  /**
   * Factory with the same argument order as the constructor; a swap of two same-typed providers
   * would not exist here, since all five types differ.
   */
  public static MembersInjector<EditUserProfileDetailsFragmentDialog> create(
      Provider<CoreApisExecutor> mCoreApisExecutorProvider,
      Provider<PhotosManager> mPhotosManagerProvider,
      Provider<UserInformationManager> mUserInformationManagerProvider,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CoreReaderApisExecutor> mCoreReaderApisExecutorProvider) {
    return new EditUserProfileDetailsFragmentDialog_MembersInjector(mCoreApisExecutorProvider, mPhotosManagerProvider, mUserInformationManagerProvider, mAccountManagerProvider, mCoreReaderApisExecutorProvider);
  }

  @Override
  public void injectMembers(EditUserProfileDetailsFragmentDialog instance) {
    // Values are fetched and assigned one at a time in this order, so a Provider that throws
    // leaves the fields before it set and those after it unset.
    injectMCoreApisExecutor(instance, mCoreApisExecutorProvider.get());
    injectMPhotosManager(instance, mPhotosManagerProvider.get());
    injectMUserInformationManager(instance, mUserInformationManagerProvider.get());
    injectMAccountManager(instance, mAccountManagerProvider.get());
    injectMCoreReaderApisExecutor(instance, mCoreReaderApisExecutorProvider.get());
  }

  public static void injectMCoreApisExecutor(EditUserProfileDetailsFragmentDialog instance,
      CoreApisExecutor mCoreApisExecutor) {
    // Writes the field directly, which needs this class to share the dialog's package.
    instance.mCoreApisExecutor = mCoreApisExecutor;
  }

  public static void injectMPhotosManager(EditUserProfileDetailsFragmentDialog instance,
      PhotosManager mPhotosManager) {
    instance.mPhotosManager = mPhotosManager;
  }

  public static void injectMUserInformationManager(EditUserProfileDetailsFragmentDialog instance,
      UserInformationManager mUserInformationManager) {
    instance.mUserInformationManager = mUserInformationManager;
  }

  public static void injectMAccountManager(EditUserProfileDetailsFragmentDialog instance,
      AccountManager mAccountManager) {
    // Overwrites any value already in the field; injecting twice replaces all five with fresh
    // get() results.
    instance.mAccountManager = mAccountManager;
  }

  public static void injectMCoreReaderApisExecutor(EditUserProfileDetailsFragmentDialog instance,
      CoreReaderApisExecutor mCoreReaderApisExecutor) {
    instance.mCoreReaderApisExecutor = mCoreReaderApisExecutor;
  }
}
